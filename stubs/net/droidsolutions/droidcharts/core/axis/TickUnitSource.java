// Small working replacement for the droidcharts chart library (served by no registry): it draws
// on the Android Canvas what XYLineChart sets, with only the members that it calls.
package net.droidsolutions.droidcharts.core.axis;

/**
 * Picks the tick spacing: 1, 2 or 5 times a power of ten, whole numbers only if so made.
 */
public class TickUnitSource {

	private static final int MAX_TICKS = 10;

	private final boolean integers;

	TickUnitSource(boolean integers) {
		this.integers = integers;
	}

	double select(double range) {
		double raw = range / MAX_TICKS;
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double unit = 10 * magnitude;
		for (int m : new int[] { 1, 2, 5 }) {
			if (m * magnitude >= raw) {
				unit = m * magnitude;
				break;
			}
		}
		return integers ? Math.max(1, Math.ceil(unit)) : unit;
	}
}
