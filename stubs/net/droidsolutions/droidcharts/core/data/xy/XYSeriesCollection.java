// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core.data.xy;

import java.util.ArrayList;

import net.droidsolutions.droidcharts.core.data.XYDataset;

public class XYSeriesCollection implements XYDataset {

	private final ArrayList<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public int getItemCount(int s) {
		return series.get(s).getItemCount();
	}

	public double getXValue(int s, int item) {
		return series.get(s).getX(item);
	}

	public double getYValue(int s, int item) {
		return series.get(s).getY(item);
	}
}
