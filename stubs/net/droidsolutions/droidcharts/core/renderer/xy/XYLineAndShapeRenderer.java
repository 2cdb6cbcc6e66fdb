// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core.renderer.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.HashMap;

import net.droidsolutions.droidcharts.core.axis.NumberAxis;
import net.droidsolutions.droidcharts.core.data.XYDataset;

public class XYLineAndShapeRenderer {

	private final HashMap<Integer, Paint> seriesPaints = new HashMap<Integer, Paint>();

	public void setSeriesPaint(int series, Paint paint) {
		seriesPaints.put(series, paint);
	}

	/** Draws one series as a line through its points, with a dot on each point. */
	public void drawSeries(Canvas canvas, XYDataset dataset, int series, NumberAxis domainAxis,
			NumberAxis rangeAxis, RectF plot) {
		Paint paint = seriesPaints.containsKey(series) ? new Paint(seriesPaints.get(series))
				: new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(Math.max(2f, paint.getStrokeWidth()));
		Path line = new Path();
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < dataset.getItemCount(series); i++) {
			float x = domainAxis.valueToScreen(dataset.getXValue(series, i), plot.left, plot.right);
			float y = rangeAxis.valueToScreen(dataset.getYValue(series, i), plot.bottom, plot.top);
			if (i == 0) {
				line.moveTo(x, y);
			} else {
				line.lineTo(x, y);
			}
			canvas.drawCircle(x, y, 3 * paint.getStrokeWidth(), paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(line, paint);
	}
}
