package com.artncore.commons;

import android.os.Environment;

/**
 * Stand-in for the wall-pad platform library's path constants (com.artncore.commons): the Bestin
 * data folder and its visitor-video folder on external storage, each ending in "/".
 */
public class define {
	public static final String BESTIN_LOCATION = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Bestin/";
	public static final String VISITOR_VIDEO_LOCATION = BESTIN_LOCATION + "VisitorVideo/";
}
