/*
 * Robolectric tests that a boot-completed broadcast makes the app fetch its app id and key from
 * the ad server and schedule alarms carrying them. Every plain HTTP request goes to a local
 * HttpServer set as this JVM's proxy, which records the request URI in asked and replies with a
 * fixed JSON body; boot then reads each scheduled alarm back as one comparable line.
 */
package trust.bzwTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.airpush.android.Constants;
import com.airpush.android.MessageReceiver;
import com.airpush.android.UserDetailsReceiver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	private HttpServer adServer;
	private final List<String> asked = new ArrayList<String>();

	/** The ad server, reached through this machine as the HTTP proxy, answers with answer. */
	private void adServerAnswers(final String answer) throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for the proxy
		// setting.
		adServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		adServer.createContext("/", exchange -> {
			// Through a proxy the request line carries the absolute URL, so the full address with
			// host and query string is what gets recorded.
			asked.add(exchange.getRequestURI().toString());
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		adServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(adServer.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		// Clearing the proxy properties keeps later tests from sending requests to this server
		// once it is stopped.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		adServer.stop(0);
	}

	/** Boots, and gives the app id and key of each alarm set, by the receiver it wakes. */
	private List<String> boot() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper runs the boot receiver and whatever it posts before the alarms
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> alarms = new ArrayList<String>();
		AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// Each line reads receiver class, action, appId, apikey and repeat interval, which is
			// 0 for a one-shot alarm. getShortClassName gives the full name here because the
			// receivers live outside the app's package.
			alarms.add(intent.getComponent().getShortClassName() + " " + intent.getAction() + " "
					+ intent.getStringExtra("appId") + " " + intent.getStringExtra("apikey") + " " + alarm.getIntervalMs());
		}
		// Sorting removes any dependence on scheduling order and puts the MessageReceiver alarms
		// ahead of the UserDetailsReceiver one.
		alarms.sort(null);
		return alarms;
	}

	@Test
	public void bootFetchesTheAppIdAndKeyAndSchedulesBothAlarms() throws Exception {
		adServerAnswers("{\"appid\":\"4711\",\"authkey\":\"k3y\"}");
		List<String> alarms = boot();
		assertEquals("http://api.airpush.com/model/user/getappinfo.php?packageName=trust.bzwTest", asked.get(0));
		assertEquals(3, alarms.size());
		assertEquals(MessageReceiver.class.getName() + " SetMessageReceiver 4711 k3y 0", alarms.get(0));
		assertEquals(MessageReceiver.class.getName() + " SetMessageReceiver 4711 k3y " + Constants.c, alarms.get(1));
		assertEquals(UserDetailsReceiver.class.getName() + " SetUserInfo 4711 k3y 0", alarms.get(2));
	}

	@Test
	public void anAnswerWithoutIdAndKeyGivesTheirInvalidMarks() throws Exception {
		adServerAnswers("{\"status\":\"unknown package\"}");
		List<String> alarms = boot();
		// Only the repeating alarm and the user-info alarm are checked; both carry the fallback
		// marks when the answer lacks appid and authkey.
		assertEquals(MessageReceiver.class.getName() + " SetMessageReceiver invalid Id invalid key " + Constants.c, alarms.get(1));
		assertEquals(UserDetailsReceiver.class.getName() + " SetUserInfo invalid Id invalid key 0", alarms.get(2));
	}
}
