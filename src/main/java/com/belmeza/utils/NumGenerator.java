/*
 * Builds the whole range min to max - 1, lets a partial shuffle move count of its numbers to the
 * front, then returns those sorted.
 */
package com.belmeza.utils;

import java.util.Arrays;
import java.util.Random;

/**
 * Picks distinct random numbers from the range [min, max).
 */
public class NumGenerator {

	private final int min;
	private final int max;
	private final Random random = new Random();

	public NumGenerator(int min, int max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Returns count distinct numbers from [min, max) in ascending order, so that the player taps
	 * the cells from the smallest number to the largest.
	 */
	public int[] shufle(int count) {
		// A max below min gives a negative array size and throws; a count above max - min makes
		// nextInt receive zero and throw.
		int[] range = new int[max - min];
		for (int i = 0; i < range.length; i++) {
			range[i] = min + i;
		}
		// A partial Fisher-Yates shuffle: the first count slots end up as a random pick.
		for (int i = 0; i < count; i++) {
			int j = i + random.nextInt(range.length - i);
			int tmp = range[i];
			range[i] = range[j];
			range[j] = tmp;
		}
		// For NumGenerator(5, 8).shufle(3) every number is picked, so the sorted result is always
		// 5, 6, 7.
		int[] res = Arrays.copyOf(range, count);
		Arrays.sort(res);
		return res;
	}
}
