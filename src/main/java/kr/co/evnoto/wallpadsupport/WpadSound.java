/*
 * Plays every sound as a tone from one ToneGenerator on the system stream at volume 80 of 100.
 * Play maps a few ids to short fixed tones and passes the rest to PlayMent, which also records
 * when the ment ends so isPlayMent can be polled. StopRepeat ends both the tone and that timing
 * window. After Release no tone plays, but ment timing still works.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.util.Log;

/**
 * Click, warning and voice-prompt ("ment") sounds. There are no audio files, so every sound is a
 * tone; a ment is a tone of the ment's fixed length.
 */
public class WpadSound {
	private static final String TAG = "WpadSound";

	private ToneGenerator mTone = null;
	private long mMentEndTime = 0;

	public WpadSound(Context context) {
		try {
			mTone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
		} catch(RuntimeException e) {
			// Without a tone generator nothing is heard, but ment lengths still count.
			Log.e(TAG, "[WpadSound] ToneGenerator create failed : " + e);
		}
	}

	/**
	 * 101 click, 102 error, 104 done, 105 warning beep; any other id is played as a ment.
	 */
	public void Play(int id) {
		switch(id) {
			case 101: tone(ToneGenerator.TONE_PROP_BEEP, 80); break;
			case 102: tone(ToneGenerator.TONE_PROP_NACK, 300); break;
			case 104: tone(ToneGenerator.TONE_PROP_ACK, 300); break;
			case 105: tone(ToneGenerator.TONE_PROP_BEEP2, 200); break;
			// Ids 101 and 104 never reach PlayMent from here, because Play handles them first.
			default: PlayMent(id); break;
		}
	}

	/**
	 * Plays a voice prompt and returns how long it plays in ms, 0 for an unknown id.
	 */
	public int PlayMent(int id) {
		int length;
		switch(id) {
			case 101: length = 300; break;		// TOUCH_LATCHED
			case 104: length = 1000; break;		// END_2_MONO (done)
			case 206: length = 1500; break;		// RETRY_INPUT (wrong password)
			case 701: length = 2000; break;		// check the device
			case 702: length = 2000; break;		// home/bed guard set
			case 703: length = 2000; break;		// out guard set
			default: length = 0; break;
		}
		// An unknown id plays nothing and leaves an earlier ment's end time unchanged.
		if(length > 0) {
			tone(ToneGenerator.TONE_SUP_CONFIRM, length);
			// For id 206 played at uptime 5000 ms, isPlayMent stays true until 6500.
			mMentEndTime = SystemClock.uptimeMillis() + length;
		}
		Log.d(TAG, "[PlayMent] id [" + id + "], length [" + length + "]");
		return length;
	}

	public boolean isPlayMent() {
		return SystemClock.uptimeMillis() < mMentEndTime;
	}

	public void StopRepeat() {
		if(mTone != null) mTone.stopTone();
		mMentEndTime = 0;
	}

	public void Release() {
		if(mTone != null) {
			mTone.release();
			mTone = null;
		}
	}

	private void tone(int toneType, int ms) {
		if(mTone != null) mTone.startTone(toneType, ms);
	}
}
