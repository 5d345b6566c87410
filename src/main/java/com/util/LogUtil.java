/*
 * Wraps android.util.Log.e in a catch-all, so a call made from an error path can never throw.
 */
package com.util;

import android.util.Log;

/**
 * Error log helper called from the catch blocks: it logs the message and the stack trace, and never throws.
 */
public class LogUtil {
	public static void errorLogInfo(String msg, String tag, Throwable t)
	{
		try
		{
			Log.e(tag, msg, t);
		}
		catch (Throwable e)
		{
			// logging must never break the caller
		}
	}
}
