// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.droidsolutions.droidcharts.awt.Rectangle2D;
import net.droidsolutions.droidcharts.core.plot.XYPlot;

public class JFreeChart {

	private final String title;
	private final XYPlot plot;
	private Paint borderPaint = new Paint();
	private Paint backgroundPaint = new Paint();

	public JFreeChart(String title, XYPlot plot) {
		this.title = title;
		this.plot = plot;
		backgroundPaint.setColor(0xFFFFFFFF);
		borderPaint.setColor(0xFF000000);
	}

	public XYPlot getXYPlot() {
		return plot;
	}

	public void setBorderPaint(Paint paint) {
		borderPaint = paint;
	}

	public void setBackgroundPaint(Paint paint) {
		backgroundPaint = paint;
	}

	/**
	 * Draws the background, the border, the title in the border's colour, and the plot below it.
	 */
	public void draw(Canvas canvas, Rectangle2D area) {
		RectF r = new RectF((float) area.getX(), (float) area.getY(),
				(float) (area.getX() + area.getWidth()), (float) (area.getY() + area.getHeight()));
		canvas.drawRect(r, XYPlot.styled(backgroundPaint, Paint.Style.FILL));
		Paint border = XYPlot.styled(borderPaint, Paint.Style.STROKE);
		float half = border.getStrokeWidth() / 2;
		canvas.drawRect(r.left + half, r.top + half, r.right - half, r.bottom - half, border);

		Paint titlePaint = XYPlot.styled(borderPaint, Paint.Style.FILL);
		titlePaint.setTextSize(borderPaint.getTextSize() * 1.5f);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		float titleHeight = titlePaint.getTextSize() * 1.5f;
		canvas.drawText(title, r.centerX(), r.top + titleHeight, titlePaint);

		plot.draw(canvas, new RectF(r.left, r.top + titleHeight * 1.3f, r.right, r.bottom));
	}
}
