/*
 * Holds action and mode constants, and places up to colCount cells at random points in a
 * rectangle. A point is rejected if it lies within spaceRadius of a cell already placed.
 */
package com.belmeza.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import trust.bzwTest.Cell;

public class Utils {
	
	private static boolean init = false;
	
	public static class Action {
		public static final int ALL = 0;
		public static final int CONTINIUE = 1;
		public static final int RANDOM = 2;		
  }
	
	public static class MODE {
		public static final int START = 0;
		public static final int CONTINUE = 1;
		
	}
	
	public static boolean isMessagesInit() {
		return init;
	}

	public static Cell[] getCells(int minX, int minY, int maxX, int maxY, int numRadius, int spaceRadius, int colCount ) {
		Random r = new Random(System.currentTimeMillis());
		ArrayList<Cell> tmpCells = new ArrayList<Cell>();
		int mX = maxX-minX;
		int mY = maxY-minY;
		// The loop ends when every cell is placed or after 50 rejected points, so a crowded area
		// returns fewer cells than requested.
		int attemptsLeft = 50; //remaining collision attempts before giving up
		while (colCount > 0 && attemptsLeft > 0) {
			// nextInt needs a positive bound, so maxX must exceed minX and maxY must exceed minY.
			int nX = r.nextInt(mX);
			int nY = r.nextInt(mY);
			boolean validData = true;
			int x = nX+minX;
			int y = nY+minY;
			for (Cell c:tmpCells) {
				// Compares squared distances to avoid a square root. For example, dx=3 and dy=4
				// give 25, which is rejected when spaceRadius is 5 or more.
				if ((c.x-x)*(c.x-x)+(c.y-y)*(c.y-y)<=(spaceRadius)*
						(spaceRadius) 
						) {
					validData = false;
					break;
				}
			}
			if (validData ) {
			  tmpCells.add(new Cell(x ,y,numRadius));
			  colCount--;
			} else {
				attemptsLeft--;
				Log.d("Barin Age Test","Collision in generating balls");
			}
			
		}
		Cell[] res = new Cell[tmpCells.size()];
		
		return tmpCells.toArray(res);
	}

}
