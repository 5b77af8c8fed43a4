/*
 * Keeps the crossed cells as a string of digits, adds cells as the finger moves, draws the
 * connecting lines and the dots, and reports and clears when the finger lifts. Every position
 * comes from the view size through cellSize, centerX and centerY, so the grid follows any layout
 * size.
 */
package com.quadevia.phone6pluslock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3 x 3 grid of dots drawn by dragging. The cells crossed, as digits 0 to 8 row by row, go to
 * the listener when the finger lifts after four or more.
 */
public class PatternView extends View {
	private final StringBuilder cells = new StringBuilder();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPasscodeListener listener;

	public PatternView(Context context) {
		this(context, null);
	}

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
	}

	public void setOnPasscodeListener(OnPasscodeListener listener) {
		this.listener = listener;
	}

	public void clear() {
		cells.setLength(0);
		invalidate();
	}

	// The grid is the largest centred square; each cell a third of its side.
	private float cellSize() {
		// Example: on a 600x900 view each cell is 200.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	/**
	 * The offset centres the grid: on 600x900 the x offset is 0, so cell 4 is at x 300; the y
	 * offset is 150, so cell 4 is at y 150 + 1.5 * 200 = 450.
	 */
	private float centerX(int cell) {
		return (getWidth() - 3 * cellSize()) / 2 + (cell % 3 + 0.5f) * cellSize();
	}

	private float centerY(int cell) {
		return (getHeight() - 3 * cellSize()) / 2 + (cell / 3 + 0.5f) * cellSize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xFF66BB6A);
		// Lines are drawn first, between consecutive cells in order, so the dots sit on top of
		// them.
		for (int i = 1; i < cells.length(); i++) {
			int from = cells.charAt(i - 1) - '0';
			int to = cells.charAt(i) - '0';
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
		}
		for (int i = 0; i < 9; i++) {
			paint.setColor(cells.indexOf(String.valueOf(i)) >= 0 ? 0xFF66BB6A : 0xFFBDBDBD);
			// The dot radius is an eighth of a cell.
			canvas.drawCircle(centerX(i), centerY(i), cellSize() / 8, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A new touch starts a fresh pattern and drops anything left over.
			clear();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			String entered = cells.toString();
			// Cleared before reporting; a pattern of fewer than four cells is dropped without a
			// message.
			clear();
			if (entered.length() >= 4) {
				listener.onCodeEntered(entered);
			}
			return true;
		}
		// A cell counts once, when the finger comes within a third of its size of its centre.
		for (int i = 0; i < 9; i++) {
			// With 200-pixel cells the radius is about 66.7 pixels, so touches in the gaps between
			// targets add nothing.
			if (Math.hypot(event.getX() - centerX(i), event.getY() - centerY(i)) < cellSize() / 3
					&& cells.indexOf(String.valueOf(i)) < 0) {
				cells.append(i);
				invalidate();
			}
		}
		// Every event is consumed, so moves keep arriving after the down.
		return true;
	}
}
