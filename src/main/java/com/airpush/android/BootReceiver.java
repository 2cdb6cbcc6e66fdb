/*
 * When it receives a broadcast, this code passes a lookup address built from the package name to
 * HttpPostData.a and reads an app id and an auth key from the JSON string it returns. It then
 * schedules three alarms that later deliver both values to UserDetailsReceiver and
 * MessageReceiver. Each parse helper reparses the same reply into the shared jsonObject field. Any
 * exception in the chain is caught, and output appears only when Constants.g is true.
 */
package com.airpush.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class BootReceiver extends BroadcastReceiver 
{
	
	
	private Context appContext = null;
	private String packageName;
	private String appInfoJson;
	private JSONObject jsonObject = null;
	
	@Override
	public void onReceive(Context context, Intent intent){
		
		try{
			appContext = context;
			packageName = appContext.getPackageName();
			appInfoJson = HttpPostData.a("http://api.airpush.com/model/user/getappinfo.php?packageName=" + packageName);
		
			// If the reply is not valid JSON or lacks a key, the helpers' fallback strings are
			// sent instead, so the alarms are still scheduled.
			String appId = parseAppId(appInfoJson);
			String authKey = parseAuthKey(appInfoJson);
			
			System.out.println("BootReceiver>>>>>>>>>>>>" + appId);
			System.out.println("BootReceiver>>>>>>>>>>>>" + authKey);
			
			Intent intentUserDetails = new Intent(appContext, UserDetailsReceiver.class);
			intentUserDetails.setAction("SetUserInfo");
			intentUserDetails.putExtra("appId", appId);
			intentUserDetails.putExtra("apikey", authKey);
			PendingIntent userDetailsPending = PendingIntent.getBroadcast (appContext, 0, intentUserDetails, 0);
			AlarmManager alarmManagerUI = (AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE);
			alarmManagerUI.set(AlarmManager.RTC_WAKEUP, Constants.b, userDetailsPending);
			
			Intent intentMessage = new Intent(appContext, MessageReceiver.class);
			intentMessage.setAction("SetMessageReceiver");
			intentMessage.putExtra("appId", appId);
			intentMessage.putExtra("apikey", authKey);
			PendingIntent messagePending = PendingIntent.getBroadcast (appContext, 0, intentMessage, 0);
			AlarmManager alarmManagermessage = (AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE);
			alarmManagermessage.set(AlarmManager.RTC_WAKEUP, Constants.d, messagePending);
			// Request code 1 makes this PendingIntent distinct from messagePending, which wraps
			// the same intent. The one-shot alarm and the repeating alarm therefore don't replace
			// each other.
			PendingIntent messageUpdatePending = PendingIntent.getBroadcast (appContext, 1, intentMessage, 0);
			AlarmManager alarmManagerMessageUpdate = (AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE);
			// This alarm counts time since boot, unlike the two wall-clock alarms above, and
			// repeats inexactly so the system may batch it.
			alarmManagerMessageUpdate.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, Constants.e, Constants.c, messageUpdatePending);
			
		} catch(Exception ex){
			if(Constants.g){
				ex.printStackTrace();
				Toast.makeText(appContext, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Returns the "appid" string, or "invalid Id" when the text isn't a JSON object or has no such
	 * key.
	 */
	private String parseAppId(String ss){
		String appId;
		try{
			jsonObject = new JSONObject(ss);
			appId = jsonObject.getString("appid");
		} catch(JSONException ex){
			ex.printStackTrace();
			appId = "invalid Id";
		}
		return appId;
	}
	
	/**
	 * Works like parseAppId but reads "authkey" and falls back to "invalid key".
	 */
	private String parseAuthKey(String st){
		String authKey;
		try{
			jsonObject = new JSONObject(st);
			authKey = jsonObject.getString("authkey");
		} catch(JSONException ex){
			ex.printStackTrace();
			authKey = "invalid key";
		}
		return authKey;
	}
}
