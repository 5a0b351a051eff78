/*
 * Robolectric tests that send a boot-completed broadcast and then check two system settings: unset
 * values end as autobrightness 0 and rotation 1, while stored values stay unchanged.
 */
package com.samsung.Brightness;

import static android.provider.Settings.System.*;
import static org.junit.Assert.*;

import android.content.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {
	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	private void boot() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Delivery is queued on the main looper, so without idling it the receiver would not run
		// before the assertions.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void firstBoot() {
		boot();
		assertEquals(0, getInt(cr, "autobrightness", -1));
		assertEquals(1, getInt(cr, ACCELEROMETER_ROTATION, -1));
		// The test expects the sysfs file to be absent here, so a FileNotFoundException must be
		// logged under the "Brightness" tag.
		assertTrue(ShadowLog.getLogsForTag("Brightness").toString().contains("FileNotFoundException: /sys/class/lightsensor/switch_cmd/lightsensor_file_cmd"));
	}

	@Test
	public void storedSettingStays() {
		putInt(cr, "autobrightness", 1);
		putInt(cr, ACCELEROMETER_ROTATION, 0);
		boot();
		assertEquals(1, getInt(cr, "autobrightness", -1));
		assertEquals(0, getInt(cr, ACCELEROMETER_ROTATION, -1));
	}
}
