package trust.bzwTest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What a view draws, as a player would see it: its texts with their places, and its circles.
 */
public class DrawnBoard extends Canvas {

	public final List<String> texts = new ArrayList<String>();
	public final List<float[]> places = new ArrayList<float[]>();
	public int circles;

	public DrawnBoard(View view) {
		super(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888));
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
}
