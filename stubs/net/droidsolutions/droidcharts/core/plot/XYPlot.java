// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.droidsolutions.droidcharts.core.axis.NumberAxis;
import net.droidsolutions.droidcharts.core.data.XYDataset;
import net.droidsolutions.droidcharts.core.renderer.xy.XYLineAndShapeRenderer;

public class XYPlot {

	private final XYDataset dataset;
	private final NumberAxis domainAxis;
	private final NumberAxis rangeAxis;
	private XYLineAndShapeRenderer renderer;
	private Paint backgroundPaint = new Paint();
	private Paint domainGridlinePaint = new Paint();
	private Paint rangeGridlinePaint = new Paint();
	private String noDataMessage;
	private Paint noDataMessagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public XYPlot(XYDataset dataset, NumberAxis domainAxis, NumberAxis rangeAxis,
			XYLineAndShapeRenderer renderer) {
		this.dataset = dataset;
		this.domainAxis = domainAxis;
		this.rangeAxis = rangeAxis;
		this.renderer = renderer;
		backgroundPaint.setColor(0xFFFFFFFF);
		domainGridlinePaint.setColor(0xFFC0C0C0);
		rangeGridlinePaint.setColor(0xFFC0C0C0);
	}

	public NumberAxis getDomainAxis() {
		return domainAxis;
	}

	public NumberAxis getRangeAxis() {
		return rangeAxis;
	}

	public void setRenderer(XYLineAndShapeRenderer renderer) {
		this.renderer = renderer;
	}

	public void setBackgroundPaint(Paint paint) {
		backgroundPaint = paint;
	}

	public void setDomainGridlinePaint(Paint paint) {
		domainGridlinePaint = paint;
	}

	public void setRangeGridlinePaint(Paint paint) {
		rangeGridlinePaint = paint;
	}

	public void setNoDataMessage(String message) {
		noDataMessage = message;
	}

	public void setNoDataMessagePaint(Paint paint) {
		noDataMessagePaint = paint;
	}

	/**
	 * Draws the plot background, both axes with their gridlines, and the series, kept inside the
	 * plot; with no dataset, the no-data message instead of the series.
	 */
	public void draw(Canvas canvas, RectF area) {
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; dataset != null && s < dataset.getSeriesCount(); s++) {
			for (int i = 0; i < dataset.getItemCount(s); i++) {
				minX = Math.min(minX, dataset.getXValue(s, i));
				maxX = Math.max(maxX, dataset.getXValue(s, i));
				minY = Math.min(minY, dataset.getYValue(s, i));
				maxY = Math.max(maxY, dataset.getYValue(s, i));
			}
		}
		domainAxis.configure(minX, maxX);
		rangeAxis.configure(minY, maxY);

		float pad = area.width() / 30;
		RectF plot = new RectF(area.left + rangeAxis.reserveVertical(), area.top,
				area.right - pad, area.bottom - domainAxis.reserveHorizontal());
		canvas.drawRect(plot, styled(backgroundPaint, Paint.Style.FILL));
		rangeAxis.drawVertical(canvas, plot, styled(rangeGridlinePaint, Paint.Style.STROKE));
		domainAxis.drawHorizontal(canvas, plot, styled(domainGridlinePaint, Paint.Style.STROKE));

		// Only a null dataset brings up the no-data message here, whereas the library's plot also
		// shows it for a dataset with no items.
		if (dataset == null) {
			if (noDataMessage != null) {
				Paint p = styled(noDataMessagePaint, Paint.Style.FILL);
				p.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(noDataMessage, plot.centerX(), plot.centerY(), p);
			}
			return;
		}
		canvas.save();
		canvas.clipRect(plot);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			renderer.drawSeries(canvas, dataset, s, domainAxis, rangeAxis, plot);
		}
		canvas.restore();
	}

	/** A copy of the paint in the given style, so that the caller's paint stays as it is. */
	public static Paint styled(Paint paint, Paint.Style style) {
		Paint p = new Paint(paint);
		p.setStyle(style);
		return p;
	}
}
