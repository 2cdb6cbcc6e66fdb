// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.droidsolutions.droidcharts.common.RectangleInsets;

public class NumberAxis {

	private final String label;
	private double lower = 0;
	private double upper = 1;
	private boolean autoRange = true;
	private double upperMargin = 0.05;
	private double labelAngle;
	private TickUnitSource tickUnits = new TickUnitSource(false);
	private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectangleInsets tickLabelInsets = new RectangleInsets(2, 4, 2, 4);

	public NumberAxis(String label) {
		this.label = label;
	}

	public static TickUnitSource createIntegerTickUnits() {
		return new TickUnitSource(true);
	}

	/** Fixes the range: the data no longer sets it. */
	public void setRange(double lower, double upper) {
		this.lower = lower;
		this.upper = upper;
		autoRange = false;
	}

	public void setStandardTickUnits(TickUnitSource source) {
		tickUnits = source;
	}

	/** The share of the data's span added above it when the data sets the range. */
	public void setUpperMargin(double margin) {
		upperMargin = margin;
	}

	/** Turns the axis label clockwise by this many degrees. */
	public void setLabelAngle(double angle) {
		// Canvas.rotate reads this as degrees, whereas the library's axis takes the label angle in
		// radians.
		labelAngle = angle;
	}

	public void setLabelPaint(Paint paint) {
		labelPaint = paint;
	}

	public void setTickLabelPaint(Paint paint) {
		tickLabelPaint = paint;
	}

	public void setTickLabelInsets(RectangleInsets insets) {
		tickLabelInsets = insets;
	}

	/** Sets an automatic range from the data's smallest and largest values (none: min > max). */
	public void configure(double min, double max) {
		if (!autoRange || min > max) {
			return;
		}
		if (min == max) {
			lower = min - 1;
			upper = max + 1;
		} else {
			// The lower bound is the data minimum, with no lower margin and no widening to zero,
			// unlike the library's automatic range, which by default adds a 5% lower margin and
			// includes zero.
			lower = min;
			upper = max + (max - min) * upperMargin;
		}
	}

	/** Maps a value to the screen, where start shows the lower bound and end the upper one. */
	public float valueToScreen(double value, float start, float end) {
		return (float) (start + (value - lower) / (upper - lower) * (end - start));
	}

	/** The width that a vertical axis needs beside the plot. */
	public float reserveVertical() {
		return tickLabelPaint.measureText(format(upper)) + (float) (tickLabelInsets.getLeft()
				+ tickLabelInsets.getRight()) + labelPaint.getTextSize() * 2;
	}

	/** The height that a horizontal axis needs below the plot. */
	public float reserveHorizontal() {
		return tickLabelPaint.getTextSize() + (float) (tickLabelInsets.getTop()
				+ tickLabelInsets.getBottom()) + labelPaint.getTextSize() * 2;
	}

	/** Draws a vertical axis left of the plot, with a gridline at each tick. */
	public void drawVertical(Canvas canvas, RectF plot, Paint gridPaint) {
		Paint tickPaint = fill(tickLabelPaint, Paint.Align.RIGHT);
		for (double v : ticks()) {
			float y = valueToScreen(v, plot.bottom, plot.top);
			canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
			canvas.drawText(format(v), plot.left - (float) tickLabelInsets.getRight(),
					y + tickPaint.getTextSize() / 3, tickPaint);
		}
		drawLabel(canvas, labelPaint.getTextSize(), plot.centerY());
	}

	/** Draws a horizontal axis below the plot, with a gridline at each tick. */
	public void drawHorizontal(Canvas canvas, RectF plot, Paint gridPaint) {
		Paint tickPaint = fill(tickLabelPaint, Paint.Align.CENTER);
		float y = plot.bottom + (float) tickLabelInsets.getTop() + tickPaint.getTextSize();
		for (double v : ticks()) {
			float x = valueToScreen(v, plot.left, plot.right);
			canvas.drawLine(x, plot.top, x, plot.bottom, gridPaint);
			canvas.drawText(format(v), x, y, tickPaint);
		}
		drawLabel(canvas, plot.centerX(), y + (float) tickLabelInsets.getBottom()
				+ labelPaint.getTextSize() * 1.5f);
	}

	private void drawLabel(Canvas canvas, float x, float y) {
		canvas.save();
		canvas.rotate((float) labelAngle, x, y);
		canvas.drawText(label, x, y, fill(labelPaint, Paint.Align.CENTER));
		canvas.restore();
	}

	double[] ticks() {
		double unit = tickUnits.select(upper - lower);
		double first = Math.ceil(lower / unit) * unit;
		int count = (int) Math.floor((upper - first) / unit + 1e-9) + 1;
		double[] ticks = new double[Math.max(count, 0)];
		for (int i = 0; i < ticks.length; i++) {
			ticks[i] = first + i * unit;
		}
		return ticks;
	}

	private static String format(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	private static Paint fill(Paint paint, Paint.Align align) {
		Paint p = new Paint(paint);
		p.setStyle(Paint.Style.FILL);
		p.setTextAlign(align);
		return p;
	}
}
