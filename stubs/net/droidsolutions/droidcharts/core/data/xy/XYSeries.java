// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core.data.xy;

import java.util.ArrayList;

public class XYSeries {

	private final String key;
	private final ArrayList<double[]> items = new ArrayList<double[]>();

	public XYSeries(String key) {
		this.key = key;
	}

	/**
	 * Points stay in insertion order here, whereas the library's XYSeries sorts them by x by
	 * default.
	 */
	public void add(double x, double y) {
		items.add(new double[] { x, y });
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	int getItemCount() {
		return items.size();
	}

	double getX(int item) {
		return items.get(item)[0];
	}

	double getY(int item) {
		return items.get(item)[1];
	}
}
