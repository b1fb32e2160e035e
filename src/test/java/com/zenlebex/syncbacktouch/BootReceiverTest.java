/*
 * Checks that a boot-completed broadcast starts the named service only when a regular file sits at
 * the marker path, by broadcasting, draining the main looper, then reading Robolectric's recorded
 * service starts.
 */
package com.zenlebex.syncbacktouch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest
{
	@Test
	public void startsServiceOnlyWhileMarkerFileExists() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		File marker = new File(app.getFilesDir(), "2BrightSparks/SBFS/runservice");
		assertNull(boot(app));
		// A directory at the marker path must not count, so this boot still expects no service.
		marker.mkdirs();
		assertNull(boot(app));
		marker.delete();
		marker.createNewFile();
		assertEquals("com.embarcadero.services.SyncBackTouchService", boot(app).getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
	}

	private Intent boot(Application app)
	{
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling delivers the queued broadcast before the started-service queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}
}
