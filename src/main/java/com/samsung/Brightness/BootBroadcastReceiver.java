/*
 * On boot completion, reads the auto-brightness system setting, seeds it and accelerometer
 * rotation when absent, then writes a matching switch byte to the light sensor's sysfs command
 * file.
 */
package com.samsung.Brightness;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BootBroadcastReceiver extends BroadcastReceiver {
	private Context mContext = null;
	private final String mLSFd = "/sys/class/lightsensor/switch_cmd/lightsensor_file_cmd";

	@Override
	public void onReceive(Context context, Intent intent) {
		OutputStream out = null;
		byte[] curCmd = new byte[100];
		mContext = context;
		ContentResolver cr = null;
		int autobrightness = -1;

		Log.i("Brightness", "Broadcast Boot Complete");

		cr = mContext.getContentResolver();

		autobrightness = Settings.System.getInt(cr, "autobrightness", -1);

		// The default of -1 means the key has never been stored, so brightness is stored as off
		// and rotation as on.
		if (autobrightness == -1) {
			Settings.System.putInt(cr, "autobrightness", 0);
			Settings.System.putInt(cr, Settings.System.ACCELEROMETER_ROTATION,	1);
			autobrightness = 0;
		}

		// Light sensor switch command: '0' when auto brightness is off, '1' when on
		if (autobrightness == 0) {
			curCmd[0] = 0x30;
		} else if (autobrightness == 1) {
			curCmd[0] = 0x31;
		}

		try {
			out = new FileOutputStream(new File(mLSFd));
		} catch (FileNotFoundException e) {
			Log.e("Brightness", "IOException : " + e);
		}

		if (out != null) {
			// Try-with-resources closes the stream even when the write fails.
			try (OutputStream o = out) {
				// Writes the whole 100-byte buffer, so the command byte is followed by zero bytes.
				o.write(curCmd);
			} catch (IOException e) {
				Log.e("Brightness", "IOException : " + e);
			}
		}
	}
}
