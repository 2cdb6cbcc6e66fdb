// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.common;

public class RectangleInsets {

	private final double top, left, bottom, right;

	public RectangleInsets(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public double getTop() {
		return top;
	}

	public double getLeft() {
		return left;
	}

	public double getBottom() {
		return bottom;
	}

	public double getRight() {
		return right;
	}
}
