/*
 * Converts the raw test score from the launching intent into an estimated brain age and a working
 * percentage, records the age through SettingsService and shows both texts on the saved background
 * colour. onCreate must set score and newAge first, since the helpers and click handlers read
 * them. The buttons share the texts, send the age to ScoreResultActivity, return to FrameActivity
 * or open the market page.
 */
package trust.bzwTest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bla.score.board.ScoreResultActivity;

import com.belmeza.utils.Utils;
import com.calvarex.facebook.components.FaceBookButton;
import com.calvarex.facebook.mvc.FacebookModel;

public class ResultActivity extends DefaultActivity {
	
	/**
	 * Extra key for the raw score; a missing extra gives 0, hence age 120.
	 */
	public static final String SCORE = "SCORE";
	
	private int score;
	private FaceBookButton fbButton;
	
	/**
	 * Age in years with a fraction, read by getHint and the submit handler.
	 */
	private double newAge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_layout);
		
		score = getIntent().getIntExtra(SCORE, 0);
		
		
		// Scores up to 13 map linearly, so 0 gives 120 and 13 gives 107. Above 13, where it falls
		// below the line, the age is 140 divided by the squared base-10 log: 100 gives 140/4 = 35,
		// and 1000 gives about 15.56.
		if (score <= 13){
			newAge = 120 - score;
		}else{
			double myLog = Math.log10(score);
			newAge = 140 / (myLog * myLog);
		}	
		// Each result is added to the stored progress list once, before the screen is built; a
		// screen rebuilt after a rotation doesn't add it again.
		if (savedInstanceState == null)
			SettingsService.getInstance(getApplicationContext()).addProgressScore(newAge);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.result_layout);
		
		rl.setBackgroundColor(SettingsService.getInstance(getApplicationContext()).getBgkColor());
		
		String text = getTextByAverage();
		TextView resultText = (TextView) findViewById(R.id.resultText);
		resultText.setText(text);
		
		TextView resultHint = (TextView) findViewById(R.id.resultTextHint);
		resultHint.setText(getHint());
		
		
		fbButton = (FaceBookButton) findViewById(R.id.facebookBtn);
		fbButton.setOnFacebookClickHandler(new FaceBookButton.IOnFacebookClickHendler() {
			
			@Override
			public void onClick() {
				FacebookModel fModel = FacebookModel.getInstance();
				fModel.setMessage(getHint() + "\n" + getTextByAverage());

				fModel.setLink("http://www.androlib.com/android.application.trust-bzwTest-jqiBD.aspx");
				fModel.setName("");
				fModel.setSource("");
				fModel.setDesc("");
				
			}
		});
		
		
		findViewById(R.id.btnSubmitRes).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ResultActivity.this, ScoreResultActivity.class);
				i.putExtra("activityPath", FrameActivity.class.getName());
				i.putExtra("GAME_ID", "mem");
				// The age goes as whole thousandths with its scale factor: 35.5 becomes 35500, and
				// 35500 × 0.001 = 35.5; further decimals are cut off.
				i.putExtra("score", (int) (newAge * 1000));
				i.putExtra("MULT_FACTOR", 0.001d);
				i.putExtra("IS_DESC", 0);
				startActivity(i);
				finish();
			}
		});
		
		
		findViewById(R.id.btn_all).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ResultActivity.this, FrameActivity.class);
				i.putExtra("MODE", Utils.MODE.START);
				startActivity(i);
				finish();
			}
		});
		
		findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=trust.bzwTest"));
				// Without an app for the market URI the exception is swallowed and the click does
				// nothing.
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {}
			}
		});
		
	}
	
	/**
	 * Turns the fraction of newAge into 30-day months and leftover days of a 365-day year: for
	 * 35.5 the fraction is 182 days, so 6 months and 2 days.
	 */
	private CharSequence getHint() {
		int months = (int) ((newAge - (int)newAge) * 365);
		months = months / 30;
		// Months stay in 1..11 and zero days become 1, so a whole age like 107.0 reads 1 month(s)
		// 1 day(s).
		if (months <= 0){
			months = 1;
		}
		if (months > 11){
			months = 11;
		}
		
		int days = (int) ((newAge - (int)newAge) * 365) % 30;
		if (days == 0){
			days = 1;
		}
		return "Estimated age of your brain: "
				+ (int) newAge + " years " + months + " month(s) " + days + " day(s)";
	}

	/**
	 * Rates the raw score, not the age: up to 2000 it is score/100 + score/1142, so 400 gives
	 * about 4.35, then 6.53 after scaling, the "Very good" tier.
	 */
	private String getTextByAverage() {
		double percent;
		
		// Any score above 2000 ends above 11 after scaling, so it always gets the first message.
		if (score > 2000){
			percent = ((double) score / 1234) + 11;  
		}else{
			percent = ((double) score / 100) + ( ((double) score / 1142));
		}
		
		
		// Scores up to 91 get 1 added before scaling: 50 gives 0.54, then 1.54, then 2.32.
		if (percent < 1){
			percent++;
		}
		
		percent *= 1.5;
		// percentage rounded down to two decimals
		String percentText = "Your brain is working at " + (((int)(percent * 100)) / 100.0) + "%! "; 

		
		// Thresholds run from high to low, so the first one exceeded picks the message; 4 or less
		// falls to the last.
		if (percent > 11){
			return percentText + "Incredible! Send an email to the developers with your photo and this message as the subject! They just have to see one who actually did it!!!"
					+ " \nEmail: support@mail.example";
		}else if (percent > 8){
			return percentText + "Terrific! Either you are not playing on your own or you have super-computer with high speed camera in your head!";
		}else if (percent > 7){
			return percentText + "Great result! It looks like you have a very good memory! Don't waste your time here, your place is in academy!";
		}else if (percent > 6){
			return percentText + "Very good result! You are part of small group of people who got this score! It's hard, but possible to do any better. Give it a try!";
		}else if (percent > 5){
			return percentText + "Good result! Check with your friends if they can beat those numbers";
		}else if (percent > 4){
			return percentText + "With a little bit more training you will definitely beat it!";
		}
		
		
		return percentText + "You should give the test another try! You definitely can do better.";

	}

}
