/*
 * Draws one of three screens on top of its children, chosen by setState: a countdown number inside
 * a circle, the numbered cells, or the cells with hidden ones shown as empty outlines. Callers
 * supply cells through setCells and the count through setTimeSeconds. One Paint and two RectF
 * objects are reused on every draw.
 */
package com.belmeza.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import trust.bzwTest.Cell;
import trust.bzwTest.SettingsService;

/**
 * Custom board view class, which draw either counter(loading)
 * or table with number as a cell.
 */
public class BoardView extends LinearLayout {
	
	public static int SIDE_HEIGHT = 40;
	/**
	 * -100 matches no state constant, so nothing extra is drawn until setState is called.
	 */
	private int state = -100;
	private Paint paint = new Paint();
	private int bigElipseWidth = SettingsService.BIG_ELIPSE_WIDTH;
	private float bigTextSize = SettingsService.BIG_TEXT_SIZE;
	private float regTextSize = SettingsService.REG_TEXT_SIZE;
	private RectF rect;
	private RectF numRect;
	private int textXOffset = SettingsService.X_TEXT_OFFSET;
	private int yTextOffset = SettingsService.Y_TEXT_OFFSET;
	private Cell[] cells;
	private int timeSeconds;
	
	//possible states of view
	public static final int STATE_ONE = 0;
	public static final int STATE_TWO = 1;
	public static final int STATE_THREE = 2;
	
	
	public BoardView(Context context, AttributeSet attrs){
		super(context, attrs);
	  paint.setColor(Color.YELLOW);
	  paint.setAntiAlias(true);
	  
	  rect = new RectF();
	  numRect = new RectF();
	}
	
	public void setTimeSeconds(int sec){
		this.timeSeconds = sec;
		// Only the countdown screen shows the time, so other states skip the redraw.
		if (state == STATE_ONE) {
			this.invalidate();//we need to repaint view
		}
	}
	
	public void setState (int state) {
		this.state = state;
		
		this.invalidate();//we need to repaint view
	}
	
	/**
	 * Set cells to be stored in board,
	 * there is existed method:
	 * @see com.belmeza.utils.Utils#getCells
	 * @param cells
	 */
	public void setCells(Cell cells[]) {
		// Doesn't invalidate, so new cells appear on the next redraw, for example after setState.
		this.cells = cells;
	}

	/**
	 * Overriding dispatchDraw and calling super first puts this drawing above the child views.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (state == STATE_ONE) {
			// A square of side 2*bigElipseWidth centred in the view, which turns the oval into a
			// circle.
			rect.set(getWidth()/2-bigElipseWidth, getHeight()/2-bigElipseWidth, 
					getWidth()/2+bigElipseWidth, getHeight()/2+bigElipseWidth);
			paint.setStyle(Style.STROKE);
			paint.setTextSize(bigTextSize);
			paint.setStrokeWidth(2f);
			canvas.drawOval(rect, paint);

			paint.setStyle(Style.FILL);
			// Places the text relative to the circle's corner. For example, a bigTextSize of 60
			// draws at left+35.3 and top+72.
			canvas.drawText(String.valueOf(timeSeconds), rect.left+bigTextSize/1.7f, rect.top+bigTextSize*1.2f, paint);
		} else if (state == STATE_TWO) {
			//board
			if (cells != null) {
				paint.setStyle(Style.FILL);
				paint.setTextSize(regTextSize);
				for (int i = 0; i < cells.length; i++) {
					canvas.drawText(String.valueOf(cells[i].getNum()), 
							cells[i].x+(cells[i].getNum()<10? textXOffset:textXOffset*1.8f), 
							cells[i].y+yTextOffset,paint);
					
				}
			}
 		} else if (state == STATE_THREE) {
 			if (cells != null) {
				paint.setTextSize(regTextSize);
				for (int i = 0; i < cells.length; i++) {
 					if (cells[i].isVisible()) {
 						//filled
 						paint.setStyle(Style.FILL);
 						canvas.drawText(String.valueOf(cells[i].getNum()), 
								cells[i].x+(cells[i].getNum()<10? textXOffset:textXOffset*1.8f), 
								cells[i].y+yTextOffset,paint);
 					} else {
 						//unfilled
 						paint.setStyle(Style.STROKE);
 						// The outline uses each cell's own l, t, r and b bounds rather than its x
 						// and y.
 						numRect.set(cells[i].l, cells[i].t, cells[i].r, cells[i].b);
 						canvas.drawOval(numRect, paint);
 					}
 					
				}
			}
 		}
	}
}
