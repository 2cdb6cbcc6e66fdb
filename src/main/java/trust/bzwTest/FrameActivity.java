/*
 * Runs one memory game. Each level lays out `balls` cells, shows a countdown and then a short
 * preview, and then waits for the cells to be tapped in index order. A correct full sequence adds
 * to the score and grows the next level by one cell. A wrong tap costs an attempt and shrinks the
 * next level. When no attempts remain, the score goes to the result screen. Progress is saved in
 * onPause and read back when the activity is started in continue mode.
 */
package trust.bzwTest;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmeza.utils.NumGenerator;
import com.belmeza.utils.SoundManager;
import com.belmeza.utils.Utils;
import com.belmeza.utils.VibratorManager;
import com.belmeza.widgets.BoardView;

import java.util.HashMap;

public class FrameActivity extends DefaultActivity implements
		View.OnClickListener, View.OnTouchListener{
	private static final int BALL_TIME=500;
	public static final int SECOND=1000;

	public static final int MINIMUM_BALLS=2;
	private static final int LAST_LEVEL=10;
	private static final int DEFAULT_TRIES_NUM=3;
	
	private Button button;
    private SettingsService mSettings;

	private BoardView board;
	private Cell[] cells;
	/**
	 * Countdown value shared by both handler stages; each stage start resets it to 3.
	 */
	int timerTime=3;
	private RefreshHandler handler;
	private int mMode;
	/**
	 * Cell count of the current level; it is also saved and restored as the message index.
	 */
	int balls=DEFAULT_TRIES_NUM;
	private int tries=DEFAULT_TRIES_NUM;
	private int totalScore;

/*---scores contains store statistics to last game ---*/
	private int firstBalls;
	/**
	 * Together with firstBalls, records the level size at each failed attempt, filling the first
	 * empty slot; third is overwritten after that.
	 */
	private int secondBalls;
	private int thirdBalls;
/*----*/

private long levelStartTime;

/*---LEvels visits contains 
			1-st level - index
			2-nd level - number of visits
------------*/
	private HashMap<Integer,Integer> visitedLevels=new HashMap<Integer,Integer>();


	public void onCreate(Bundle savedInstanceState) {
		SettingsService.initDIPs(this);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.frame);
		LinearLayout ll=(LinearLayout)findViewById(R.id.boardlayout1);

		ll.setBackgroundColor(SettingsService.getInstance(getApplicationContext()).getBgkColor());
		
	      setVolumeControlStream(AudioManager.STREAM_MUSIC);
	      mSettings = SettingsService.getInstance(getApplicationContext());
	      // Continue mode restores the level size, the failure record and the attempts left; the
	      // total score is not restored and starts at 0.
	      mMode=getIntent().getIntExtra("MODE", Utils.MODE.START);
	      
	      if(mMode==Utils.MODE.CONTINUE){
	    	  balls=mSettings.getMessageIndex();
	    	  int[] succeses=mSettings.getSucesses();
	    	  firstBalls=succeses[0];
	    	  secondBalls=succeses[1];
	    	  thirdBalls=succeses[2];
	    	  tries=mSettings.getTries();
	      }else{
	    	  balls=3;
	      }
		
		board=(BoardView)findViewById(R.id.board);
		handler=new RefreshHandler();
		
		button=(Button) findViewById(R.id.btn_Next);
		button.setOnClickListener(this);
		
		board.setOnTouchListener(this);
        button.setText(button.getText()+"  ( Attempts left: "+tries +" )");
	}
	
		/**
		 * Main logic 
		 */
	
	private Cell[] generateCells(int cellCount){
		// The number range is rounded up to the next multiple of ten: 3 cells gives 10, 12 cells
		// gives 20.
		int i=(cellCount/10+1)*10;
		NumGenerator gen=new NumGenerator(0,i);
		int regRadius=SettingsService.REG_RADIUS;
		int gap=SettingsService.GAP;
		int[] nums=gen.shufle(cellCount);
		// Reads the board's size, so this must run after layout; cells sit inset by radius+gap,
		// spaced one diameter plus a gap apart.
		Cell[] res=Utils.getCells(regRadius+gap,regRadius+gap,board.getWidth()-(regRadius+gap),board.getHeight()-(regRadius+gap),regRadius,regRadius*2+gap, cellCount);
		for(i=0;i<res.length;i++){
			res[i].num=nums[i];
			res[i].order=i;
		}
		return res;
	}
	

	
	private void startStageOne(){
		button.setEnabled(false);
		
		timerTime=3;
		currentGameState=BoardView.STATE_ONE;
		
		board.setState(currentGameState);
		
		// A zero delay makes the first countdown tick run on the next loop pass.
		handler.sleep(0);
	}
	
	public void startStageTwo(){
		timerTime=3;
		currentGameState=BoardView.STATE_TWO;
		
		if(balls>9)
			SettingsService.reinit();
		cells=generateCells(balls);
		board.setCells(cells);
		board.setState(currentGameState);
		handler.sleep(0);
		
	}	
	public void startStageThree(){
		board.setState(BoardView.STATE_THREE);
		currentGameState=BoardView.STATE_THREE;
		levelStartTime=System.currentTimeMillis();
	}	
	
	
	private class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	// Ticks show 2, 1, 0 and -1 one second apart; at -1, stage two starts about three
        	// seconds after the click.
        	if(currentGameState==BoardView.STATE_ONE){
	            board.setTimeSeconds(--timerTime);
	            if(timerTime!=-1)
	            	this.sleep(SECOND);
	            else
	            	startStageTwo();
            }else if(currentGameState==BoardView.STATE_TWO){
            	// From 3 the value drops to 0 and then to -3 over two 500 ms waits, so the preview
            	// lasts about one second whatever the ball count.
            	if(timerTime>-1){
            		timerTime-=3;
            		this.sleep(BALL_TIME);
            	}else{
            		startStageThree();
            	}
            }
        }
        
        public void sleep(long delayMillis) {
        	// Drops any queued tick first, so only one timer message is pending at a time.
        	this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };
    



	/**
	 * Starts at a value that matches no board state, so touches are ignored until the first level
	 * starts.
	 */
	private int currentGameState=-100;
	public void onClick(View v) {
		findViewById(R.id.howto_text).setVisibility(View.INVISIBLE);
		
		switch(v.getId()){
			case R.id.btn_Next:
				// With no attempts left, the same button ends the game instead of starting a
				// level.
				if(tries==0){
					finishGame();
				}else{
					SoundManager.getInstance(getApplicationContext()).playSound(SoundManager.START_LEVEL, 0);
					startStageOne();
				}
			break;
		}
	}
	
	
	public boolean onTouch(View v, MotionEvent e) {
		boolean handled=false;
		
		
		switch(v.getId()){
		case R.id.board:
			if(currentGameState==BoardView.STATE_THREE&&e.getAction()==MotionEvent.ACTION_DOWN)
				processClick(e);
			// Every board event is consumed, though only a down event in stage three is acted on.
			handled=true;
			break;
		}
		return handled;
	}

	private void processClick(MotionEvent e){
		if(cells!=null){
			for(int i=0;i<cells.length;i++){
				if(cells[i].contains(e.getX(),e.getY())){
					// A tap on an already shown cell returns without a redraw; after a level ends,
					// all cells are shown, so later taps stop here.
					if(cells[i].isVisible())
						return;
					// A cell is accepted only when it is the first one or the cell before it is
					// already shown, which enforces index order.
					if(i==0||cells[i-1].isVisible()){
						cells[i].setVisible(true);
						VibratorManager.getInstance(getApplicationContext()).vibrate(VibratorManager.SHORT);
						SoundManager.getInstance(getApplicationContext()).playSound(SoundManager.RIGHT_TOUCH, 0);
						if(i==cells.length-1){
							endLevel();
						}
					}else{
						VibratorManager.getInstance(getApplicationContext()).vibrate(VibratorManager.LONG);
						SoundManager.getInstance(getApplicationContext()).playSound(SoundManager.SHOW_ERROR, 0);
						cells[i].setVisible(true);
						cells[i].setFailed(true);
						endFailedLevel();
					}
				}
			}
			board.invalidate();	
		}
	}

	private void endFailedLevel(){
		button.setEnabled(true);
		for(int i=0;i<cells.length;i++){
			cells[i].setVisible(true);
		}
		// The first empty slot gets this level's size; a later failure overwrites the third slot.
		if(firstBalls==0)
			firstBalls=balls;
		else if(secondBalls==0)
			secondBalls=balls;
		else
			thirdBalls=balls;
		
		if(--tries<=0){
			button.setText("Summary");
		}else{
			button.setText("Continue");
		}
		
		// The next level shrinks by one cell but never below MINIMUM_BALLS: 3 becomes 2, and 2
		// stays 2.
		if(balls>MINIMUM_BALLS)
			balls--;
        button.setText(button.getText()+"  ( Attempts left: "+tries +" )");
	}
	
	private void finishGame(){
		Intent i=new Intent(this,ResultActivity.class);
		i.putExtra(ResultActivity.SCORE, totalScore);
		i.putExtra("SIZE", LAST_LEVEL);
		startActivity(i);
		finish();
	}
	
	private void endLevel(){
		int maxScore= getLevelMaxScore();
		// Whole-period integer division makes the time bonus all or nothing: with 3 balls, a
		// finish under 3000 ms gives a factor of 0 or less and the full score, while a longer
		// finish keeps only 65%.
		long timeFactor= (System.currentTimeMillis()-levelStartTime)- BALL_TIME * balls;
		timeFactor=timeFactor/(BALL_TIME * balls);
		
		double levelScore= 0.35*maxScore*(timeFactor<=0?1:(1-timeFactor<0?0:1-timeFactor))+ 0.65*maxScore;
		
		// The compound add truncates the double score to an int.
		totalScore+=levelScore;
		balls++;
		
		button.setText("Next level ");
		button.setText(button.getText()+"  ( Attempts left: "+tries +" )");
		button.setEnabled(true);
	}
	



    protected void onPause() {
        super.onPause();

        mSettings.saveMessageIndex(balls);
        
        // When no attempts remain, the saved values go back to their defaults, so a later continue
        // starts fresh.
        if(tries<=0){
        	mSettings.saveMessageIndex(DEFAULT_TRIES_NUM);
            mSettings.saveSuccessCount(0,0,0);
            mSettings.saveTries(DEFAULT_TRIES_NUM);
        }else{
        	mSettings.saveMessageIndex(balls);
            mSettings.saveSuccessCount(firstBalls, secondBalls, thirdBalls);
            mSettings.saveTries(tries);
        }
    }




	private int getLevelMaxScore(){
		int res=1;
		// Base value is 3 to the power (balls - 2): 2 balls gives 1, 3 gives 3, and 5 gives 27.
		for(int i=MINIMUM_BALLS;i<balls;i++){
			res*=3;
		}
		// Each earlier visit at this size takes off 20%: one prior visit turns 27 into 21. Calling
		// this method records a visit, so call it once per finished level; the visits are kept
		// only in memory.
		Integer visits=visitedLevels.get(balls);
		if(visits!=null){
			res=(int)(res-res*0.2*visits);
		}
		if(visits==null)
			visitedLevels.put(balls, 1);
		else
			visitedLevels.put(balls, visits+1);
		
		return res;
	}
}
