// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core;

import net.droidsolutions.droidcharts.core.axis.NumberAxis;
import net.droidsolutions.droidcharts.core.data.XYDataset;
import net.droidsolutions.droidcharts.core.plot.PlotOrientation;
import net.droidsolutions.droidcharts.core.plot.XYPlot;
import net.droidsolutions.droidcharts.core.renderer.xy.XYLineAndShapeRenderer;

public abstract class ChartFactory {

	/**
	 * A vertical line chart with number axes. Legends, tooltips and URLs are not drawn.
	 */
	public static JFreeChart createXYLineChart(String title, String xAxisLabel, String yAxisLabel,
			XYDataset dataset, PlotOrientation orientation, boolean legend, boolean tooltips,
			boolean urls) {
		XYPlot plot = new XYPlot(dataset, new NumberAxis(xAxisLabel), new NumberAxis(yAxisLabel),
				new XYLineAndShapeRenderer());
		return new JFreeChart(title, plot);
	}
}
