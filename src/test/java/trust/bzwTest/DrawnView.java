/*
 * Records what a view draws through drawText, drawOval and drawPath instead of painting it, so
 * tests can read it back; other drawing calls still reach the backing bitmap.
 */
package trust.bzwTest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What a view draws, as a player would see it: its texts with their places, its circles, and the
 * colours of its lines.
 */
public class DrawnView extends Canvas {

	public final List<String> texts = new ArrayList<String>();
	/**
	 * Holds the x and y of each entry in texts, at the same index.
	 */
	public final List<float[]> places = new ArrayList<float[]>();
	public int circles;
	public final List<Integer> lineColors = new ArrayList<Integer>();

	public DrawnView(View view) {
		// At least 1 by 1 because Bitmap.createBitmap throws for a zero size, which a view not yet
		// laid out has.
		super(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888));
		// Java initialises the list fields before this body runs, so they are ready when the
		// view's draw calls arrive.
		view.draw(this);
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		texts.add(text);
		places.add(new float[] { x, y });
	}

	@Override
	public void drawOval(RectF oval, Paint paint) {
		circles++;
	}

	@Override
	public void drawPath(Path path, Paint paint) {
		lineColors.add(paint.getColor());
	}
}
