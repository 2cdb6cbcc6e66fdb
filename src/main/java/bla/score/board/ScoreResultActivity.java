/*
 * Reads a game id, raw score, multiplier and sort flag from the launching intent and shows the
 * score scaled by the multiplier. Submit checks for a typed name, then a worker thread posts the
 * raw score as a form to SERVER_URL, turns the JSON array that comes back into rows, and hands
 * them to the UI thread for the list; any failure on the way ends in a single toast instead. Close
 * starts the activity named in the activityPath extra and finishes this one.
 */
package bla.score.board;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Submits a game's score under the player's name to the score board server and shows the ranking
 * that comes back.
 */
public class ScoreResultActivity extends Activity implements View.OnClickListener {

	// The address of the score board server.
	public static String SERVER_URL = "http://localhost:8080/scores";

	/**
	 * Paired by index with ROW_VIEWS: each row's place, user and score values land in the view at
	 * the same position in scores_list_item.
	 */
	private static final String[] ROW_KEYS = { "place", "user", "score" };
	private static final int[] ROW_VIEWS = { R.id.place, R.id.user, R.id.score };

	/**
	 * At most three decimals, trailing zeros dropped, so 7 times a factor of 1.5 reads 10.5 and 12
	 * times 1 reads 12.
	 */
	private final DecimalFormat mFormat = new DecimalFormat("0.###");
	private String mGameId;
	private int mScore;
	private double mMultFactor;
	private int mIsDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_result_layout);

		mGameId = getIntent().getStringExtra("GAME_ID");
		mScore = getIntent().getIntExtra("score", 0);
		// Defaults to 1, so without this extra the shown score equals the raw one.
		mMultFactor = getIntent().getDoubleExtra("MULT_FACTOR", 1);
		mIsDesc = getIntent().getIntExtra("IS_DESC", 0);

		((TextView) findViewById(R.id.score_text)).setText("Your result: "
				+ mFormat.format(mScore * mMultFactor));
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Trimmed so a name of only spaces counts as empty and is refused.
			final String name = ((EditText) findViewById(R.id.userinput)).getText().toString().trim();
			if (name.length() == 0) {
				Toast.makeText(this, "Please type your name", Toast.LENGTH_LONG).show();
				return;
			}
			// Android refuses network calls on the main thread, hence the worker thread; name is
			// final so the anonymous thread can read it.
			new Thread() {
				@Override
				public void run() {
					submit(name);
				}
			}.start();
			break;
		case R.id.close:
			startActivity(new Intent().setClassName(this, getIntent().getStringExtra("activityPath")));
			finish();
			break;
		}
	}

	/**
	 * Runs off the UI thread: posts the score and shows the ranking, or tells that the server
	 * can't be reached.
	 */
	private void submit(String name) {
		final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		try {
			// The raw integer score goes to the server, and the multiplier only affects display.
			// Game id and name are URL-encoded so an & or = in them can't split the form.
			String form = "game=" + URLEncoder.encode(mGameId, "UTF-8") + "&user="
					+ URLEncoder.encode(name, "UTF-8") + "&score=" + mScore + "&desc=" + mIsDesc;
			HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// For an HTTP error status this throws, which lands in the catch and shows the same
			// toast as an unreachable server.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Expects an array of objects with place, user and score; any other body or a missing
			// key throws a JSONException and also ends in the toast.
			JSONArray ranking = new JSONArray(body.toString("UTF-8"));
			for (int i = 0; i < ranking.length(); i++) {
				JSONObject entry = ranking.getJSONObject(i);
				HashMap<String, String> row = new HashMap<String, String>();
				row.put("place", String.valueOf(entry.getInt("place")));
				row.put("user", entry.getString("user"));
				// Other players' scores are scaled like the player's own, so 40 with a factor of
				// 0.5 shows as 20.
				row.put("score", mFormat.format(entry.getInt("score") * mMultFactor));
				rows.add(row);
			}
		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ScoreResultActivity.this, "Can not reach the score board",
							Toast.LENGTH_LONG).show();
				}
			});
			// Returning here keeps a partly built ranking from being shown.
			return;
		}
		// The adapter is set on the UI thread because views may only be touched there.
		runOnUiThread(new Runnable() {
			public void run() {
				((ListView) findViewById(R.id.scores)).setAdapter(new SimpleAdapter(
						ScoreResultActivity.this, rows, R.layout.scores_list_item, ROW_KEYS, ROW_VIEWS));
			}
		});
	}
}
