/*
 * Builds, when the dialog is created, one row of equal-width buttons, one per entry of COLORS,
 * each painted in its colour. A click hands that button's colour to the listener and then
 * dismisses the dialog.
 */
package trust.bzwTest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Shows a row of colours to pick from, the initial one marked; a pick reports the colour to the
 * listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private static final int[] COLORS = { 0xFF6D84B4, 0xFF000000, 0xFF8B4513, 0xFF2E7D32,
			0xFFC62828, 0xFFEF6C00, 0xFF6A1B9A, 0xFF00838F };

	private final OnColorChangedListener mListener;
	private final int mInitialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		mListener = listener;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Select colour");
		LinearLayout row = new LinearLayout(getContext());
		for (final int color : COLORS) {
			Button swatch = new Button(getContext());
			swatch.setBackgroundColor(color);
			swatch.setTextColor(0xFFFFFFFF);
			// The initial colour is marked with a tick.
			swatch.setText(color == mInitialColor ? "\u2713" : "");
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.colorChanged(color);
					dismiss();
				}
			});
			// Width 0 with weight 1 splits the row evenly among the buttons; the height is a fixed
			// 96 pixels.
			row.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
		}
		setContentView(row);
	}
}
