// Stand-in for the Airpush ad SDK's constants: the alarm times and the debug flag.
package com.airpush.android;

public class Constants {
	/** When the user-details alarm goes off (wall-clock time). */
	public static long b = System.currentTimeMillis() + 60 * 1000L;
	/** The interval of the repeating message alarm. */
	public static long c = 4 * 60 * 60 * 1000L;
	/** When the first message alarm goes off (wall-clock time). */
	public static long d = System.currentTimeMillis() + 2 * 60 * 1000L;
	/** When the repeating message alarm starts (time since boot). */
	public static long e = 5 * 60 * 1000L;
	/** Debug flag: shows the failures. */
	public static boolean g = false;
}
