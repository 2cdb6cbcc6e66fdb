// Stand-in for the Airpush ad SDK's user-details receiver: it sends nothing.
package com.airpush.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserDetailsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
