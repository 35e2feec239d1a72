/*
 * Turns touches on a 3x3 grid into an ordered list of cells. Each touch event is hit-tested
 * against the cell circles, and new cells go through addCell, which also fills a skipped middle
 * cell; then the view redraws. The pattern list and the selected grid change together, and
 * clearPattern resets both. A press clears the old pattern and reports cleared then start, and
 * each added cell reports progress. A release reports a copy of the finished pattern. lineMode is
 * static, so hiding the trail affects every instance at once.
 */
package com.quanorel.ingage.code.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3的手势图案输入：手指划过的格子依次连成图案，抬起时回调OnPatternListener.onPatternDetected
 */
public class LockPatternView extends View {
	/** 为1时画出连线，为0时不显示连线（隐藏手势轨迹） */
	private static int lineMode = 1;

	/**
	 * Mirrors membership in pattern, so each cell is added at most once.
	 */
	private final boolean[][] selected = new boolean[3][3];
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DisplayMode displayMode = DisplayMode.Correct;
	private OnPatternListener listener;
	private boolean inProgress;
	private float touchX;
	private float touchY;

	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	/** 格子，row与column均为0到2 */
	public static final class Cell {
		/**
		 * One shared instance per position and a private constructor, so cells obtained from
		 * Cell.of can be compared with ==.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternProgress(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circlePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * Static overload: it changes lineMode for every LockPatternView and does not redraw. 0 hides
	 * the lines and the selection marks; any other value shows them.
	 */
	public static void setDisplayMode(int mode) {
		lineMode = mode;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public void setOnPatternListener(OnPatternListener l) {
		listener = l;
	}

	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				selected[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private float cellSize() {
		// Cells are square and sized from the smaller content side: 300 by 360 content pixels
		// gives cells of 100.
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellSize() * column + cellSize() / 2;
	}

	private float centerY(int row) {
		return getPaddingTop() + cellSize() * row + cellSize() / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	/** 手指所在的格子，不在格子圆内时为null */
	private Cell hitCell(float x, float y) {
		float size = cellSize();
		// Integer casts truncate toward zero, so a point up to one cell left of or above the grid
		// still maps to index 0; the distance test below then rejects it.
		int column = (int) ((x - getPaddingLeft()) / size);
		int row = (int) ((y - getPaddingTop()) / size);
		if (row < 0 || row > 2 || column < 0 || column > 2) {
			return null;
		}
		float dx = x - centerX(column);
		float dy = y - centerY(row);
		// A hit must lie within 0.4 of a cell size from the centre (0.16 is 0.4 squared). With
		// cells of 100, a point 35 pixels from the centre hits and one 45 away does not.
		return dx * dx + dy * dy <= size * size * 0.16f ? Cell.of(row, column) : null;
	}

	private void addCell(Cell cell) {
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.getRow() - last.getRow();
			int dColumn = cell.getColumn() - last.getColumn();
			// 跨过中间格子时自动补上中间的格子
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				int midRow = last.getRow() + dRow / 2;
				int midColumn = last.getColumn() + dColumn / 2;
				if ((dRow % 2 == 0) && (dColumn % 2 == 0) && !selected[midRow][midColumn]) {
					selected[midRow][midColumn] = true;
					pattern.add(Cell.of(midRow, midColumn));
				}
			}
		}
		selected[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (listener != null) {
			// The listener receives the live list on every added cell, not a copy.
			listener.onPatternProgress(pattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		Cell cell = hitCell(touchX, touchY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press always discards the previous pattern, including a Wrong display mode.
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			inProgress = true;
			if (listener != null) {
				listener.onPatternStart();
			}
			if (cell != null) {
				addCell(cell);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Cells already selected are ignored, so sliding back over one does not repeat it.
			if (cell != null && !selected[cell.getRow()][cell.getColumn()]) {
				addCell(cell);
			}
			break;
		case MotionEvent.ACTION_UP:
			inProgress = false;
			if (!pattern.isEmpty() && listener != null) {
				// A copy is passed because the live list is cleared on the next press; a release
				// that touched no cell reports nothing.
				listener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			inProgress = false;
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = cellSize();
		// Animate is drawn like Correct; only Wrong turns the lines and marks red.
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x28, 0x98, 0xe0);
		circlePaint.setStrokeWidth(size / 40);
		linePaint.setStrokeWidth(size / 12);
		linePaint.setColor(color);
		linePaint.setAlpha(128);
		if (lineMode != 0 && !pattern.isEmpty()) {
			for (int i = 1; i < pattern.size(); i++) {
				Cell a = pattern.get(i - 1);
				Cell b = pattern.get(i);
				canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()),
						centerY(b.getRow()), linePaint);
			}
			if (inProgress) {
				Cell last = pattern.get(pattern.size() - 1);
				canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, linePaint);
			}
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// With lineMode 0, selected cells are drawn like unselected ones, so no trace of
				// the pattern shows.
				boolean on = selected[i][j] && lineMode != 0;
				circlePaint.setColor(on ? color : Color.LTGRAY);
				canvas.drawCircle(centerX(j), centerY(i), size * 0.3f, circlePaint);
				if (on) {
					// circlePaint is shared by all circles, so the fill style is switched only for
					// the centre dot and then restored.
					circlePaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(centerX(j), centerY(i), size * 0.1f, circlePaint);
					circlePaint.setStyle(Paint.Style.STROKE);
				}
			}
		}
	}
}
