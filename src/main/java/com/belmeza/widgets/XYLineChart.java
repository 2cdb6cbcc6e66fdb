/*
 * Draws a line chart of saved progress scores using the droidcharts library, rebuilding the
 * dataset and the chart on every onDraw. Colors are read from resources once in init, and
 * createChart reuses those Paint objects on each build. repaint posts invalidate to the Handler of
 * the thread that constructed the view, so it can be called from another thread.
 */
package com.belmeza.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import net.droidsolutions.droidcharts.awt.Rectangle2D;
import net.droidsolutions.droidcharts.common.RectangleInsets;
import net.droidsolutions.droidcharts.core.ChartFactory;
import net.droidsolutions.droidcharts.core.JFreeChart;
import net.droidsolutions.droidcharts.core.axis.NumberAxis;
import net.droidsolutions.droidcharts.core.data.XYDataset;
import net.droidsolutions.droidcharts.core.data.xy.XYSeries;
import net.droidsolutions.droidcharts.core.data.xy.XYSeriesCollection;
import net.droidsolutions.droidcharts.core.plot.PlotOrientation;
import net.droidsolutions.droidcharts.core.plot.XYPlot;
import net.droidsolutions.droidcharts.core.renderer.xy.XYLineAndShapeRenderer;

import trust.bzwTest.R;
import trust.bzwTest.SettingsService;

public class XYLineChart extends View {

    /**
     * Reused on each draw to receive the clip bounds, avoiding a new allocation.
     */
    private final Rect mRect = new Rect();
    private final Handler mHandler = new Handler();
    private final Paint bkgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint plotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XYLineChart(final Context context) {
        super(context);

        // Initialize the colors for the chart
        init();
    }
    
    public XYLineChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Initialize the colors for the chart
        init();
    }

    public XYLineChart(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Initialize the colors for the chart
        init();
    }

    /**
     * Every constructor calls this, so the paints are colored before the first draw.
     */
    private void init() {
        bkgPaint.setColor(getContext().getResources().getColor(R.color.color_chart_plot));
        plotPaint.setColor(getContext().getResources().getColor(R.color.color_chart_plot));
        dataPaint.setColor(getContext().getResources().getColor(R.color.color_red));
        labelPaint.setColor(getContext().getResources().getColor(R.color.color_yellow));
        axisPaint.setColor(getContext().getResources().getColor(R.color.color_yellow));
        borderPaint.setColor(getContext().getResources().getColor(R.color.color_yellow));
    }

    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The clip bounds supply the width and height of the area to fill.
		canvas.getClipBounds(mRect);

		// With no saved scores this is null, and the plot shows its no-data message instead of a
		// line.
		XYDataset dataset = createDataset();
		JFreeChart chart = createChart(dataset);

		// The chart is drawn from the origin and covers the clip's width and height.
		chart.draw(canvas, new Rectangle2D.Double(0.0, 0.0, mRect.width(), mRect.height()));
    }

	public void repaint()
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                invalidate();
            }
        });

    }
	
    /**
     * Creates the dataset from the saved progress scores,
     * or null if there are none.
     */
    private XYDataset createDataset() {
        final XYSeries series = new XYSeries("Last Scores");
        
        ArrayList<Double> scores = SettingsService.getInstance(getContext()).getProgressScore();
        for (int i=0; i<scores.size(); ++i) {
            // X values are 1-based game numbers. For example, scores [70.0, 65.5] become points
            // (1, 70.0) and (2, 65.5).
            series.add((i+1), scores.get(i));
        }

        if (series.isEmpty()) {
            return null;
        }

        final XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(series);

        return dataset;
    }

    /**
     * Creates a chart.
     */
    private JFreeChart createChart(final XYDataset dataset) {

        // create the chart...
        final JFreeChart chart = ChartFactory.createXYLineChart(
                "Brain Age", // chart title
                "Time", // x axis label
                "Brain age", // y axis label
                dataset, // data
                PlotOrientation.VERTICAL, 
                false, // include legend
                false, // tooltips
                false // urls
        );

        // set the border and background paints for the chart...
        borderPaint.setStyle(Style.STROKE);
        // Style and width are set again on every build, so the border is always a 2-pixel stroke.
        borderPaint.setStrokeWidth(2f);
        
        chart.setBorderPaint(borderPaint);
        chart.setBackgroundPaint(bkgPaint);

        // get a reference to the plot for further customization...
        final XYPlot plot = chart.getXYPlot();
        // The plot background uses the same color as the chart background, so the two areas blend.
        plot.setBackgroundPaint(plotPaint);

        plot.setDomainGridlinePaint(labelPaint);
        plot.setRangeGridlinePaint(labelPaint);

        // set the message that will be shown if there is no data to show
        plot.setNoDataMessage("Not enough information yet!");
        plot.setNoDataMessagePaint(labelPaint);

        // A fresh renderer replaces the factory default so that series 0 can take dataPaint below.
        final XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
        plot.setRenderer(renderer);

        // Index 0 is the only series that createDataset adds.
        renderer.setSeriesPaint(0, dataPaint);

        final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        // The y axis is fixed to 10..100 whatever the data, so scores outside this range fall off
        // the plot.
        rangeAxis.setRange(10, 100);
        // Integer tick units keep the y labels at whole numbers.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        rangeAxis.setUpperMargin(0.0);     
        

        // Rotate the y axis labels
        rangeAxis.setLabelAngle(90.0);
        rangeAxis.setLabelPaint(axisPaint);
        rangeAxis.setTickLabelPaint(axisPaint);

        // The x axis ranges automatically over the game numbers.
        final NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();
        // Extra top inset (5 against 2) spaces the x tick labels away from the axis line.
        domainAxis.setTickLabelInsets(new RectangleInsets(5.0, 2.0, 2.0, 2.0));

        // Integer ticks match the whole-number game indices used as x values.
        domainAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        // With no upper margin, the last game's point sits on the right edge of the plot.
        domainAxis.setUpperMargin(0.0);
        domainAxis.setLabelPaint(axisPaint);
        domainAxis.setTickLabelPaint(axisPaint);

        return chart;
    }
}
