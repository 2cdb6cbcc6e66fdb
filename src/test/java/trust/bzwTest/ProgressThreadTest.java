/*
 * Runs ProgressThread at a 20 ms interval for about 300 ms, sets STATE_DONE, and checks that it
 * ends within a second and that its messages carried the totals 0, 1, 2 and onward in order.
 */
package trust.bzwTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressThreadTest {

	@Test
	public void reportsItsRunningTotalEachIntervalUntilDone() throws Exception {
		final List<Integer> totals = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				totals.add(msg.getData().getInt("total"));
			}
		};
		ProgressThread thread = new ProgressThread(handler, RuntimeEnvironment.getApplication());
		thread.setUpdateInterval(20);
		thread.start();
		Thread.sleep(300);
		// Setting STATE_DONE is what ends the thread's loop; join then waits up to one second for
		// it.
		thread.setState(ProgressThread.STATE_DONE);
		thread.join(1000);
		assertTrue(!thread.isAlive());
		// The messages were posted to the main looper and arrive only now, after the thread has
		// stopped.
		shadowOf(Looper.getMainLooper()).idle();
		// At least 3 allows for a slow scheduler, where 300 ms at 20 ms could give about 15.
		assertTrue(totals.size() >= 3);
		for (int i = 0; i < totals.size(); i++) {
			assertEquals(i, (int) totals.get(i));
		}
	}
}
