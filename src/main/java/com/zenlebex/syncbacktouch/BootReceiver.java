/*
 * Starts the touch service after the device boots, but only when a marker file exists as a regular
 * file in the app's files directory, using the foreground start call on Android 8.0 and later.
 */
package com.zenlebex.syncbacktouch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.File;

public class BootReceiver extends BroadcastReceiver
{
	final static String TAG = "BootReceiver";
	// The service is only started on boot while this marker file exists
	private boolean signalFileExists(Context context)
	{
		boolean resultOk = false;
		File signalFile = new File(context.getFilesDir() + "/2BrightSparks/SBFS/runservice");
		// A directory at that path counts as absent.
		if (signalFile.exists() && !signalFile.isDirectory())
		{
			Log.d(TAG, "Service startup on boot");
			resultOk = true;
		}
		else
			Log.d(TAG, "Service suspended on boot");
		return resultOk;
	}

    @Override
    public void onReceive(Context context, Intent intent)
	{
		Log.d(TAG, "onBootReceive");
        // Because of short-circuiting, the marker file is checked only for boot broadcasts.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && signalFileExists(context))
        {
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName(context, "com.embarcadero.services.SyncBackTouchService");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				// From API 26, this call requires the started service to call startForeground
				// promptly.
				context.startForegroundService(serviceIntent);
			}
			else
			{
				context.startService(serviceIntent);
			}
			Log.d(TAG, "Service started");
        }
    }
}
