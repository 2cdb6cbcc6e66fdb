// Stand-in for the Airpush ad SDK's message receiver: it shows no ads.
package com.airpush.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
