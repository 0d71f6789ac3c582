/*
 * Shows a long toast with a fixed text for every broadcast this receiver gets, whatever the
 * intent's action is.
 */
package com.milalix.youxt.tvbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ScreenLockStateBroadcaseReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction();
		Toast.makeText(context, "screen On",
				Toast.LENGTH_LONG).show();
	}
}
