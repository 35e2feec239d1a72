/*
 * Lets a ViewGroup size its children as fractions of its own content area. createPercentLayoutInfo
 * reads a child's percentage attributes once into a PercentLayoutInfo. During measuring, the host
 * calls adjustChildren to overwrite each child's params from that info. It may then call
 * handleMeasuredStateTooSmall to fall back to wrap_content and measure again. Afterwards it calls
 * restoreOriginalParams so the next pass starts from the declared values. Children whose params do
 * not implement PercentLayoutParams, or that carry no info, are left untouched.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.app.R;

/**
 * Sizes the children of the Percent layouts from their layout_widthPercent, layout_heightPercent
 * and layout_margin*Percent attributes, each a fraction of the parent's measured size. The declared
 * params are kept and put back after layout.
 */
public class PercentLayoutHelper {
	/**
	 * The layout whose children and padding are read on every call.
	 */
	private final ViewGroup host;

	public PercentLayoutHelper(ViewGroup host) {
		this.host = host;
	}

	/**
	 * Implemented by the host's LayoutParams so each child exposes its parsed info. A null return
	 * opts that child out.
	 */
	public interface PercentLayoutParams {
		PercentLayoutInfo getPercentLayoutInfo();
	}

	/**
	 * Fractions below 0 mean "not set". The declared sizes and margins are kept to restore.
	 */
	public static class PercentLayoutInfo {
		/**
		 * Each value is a plain fraction, such as 0.5 for 50%, because getFraction is read with
		 * base 1.
		 */
		public float widthPercent = -1f;
		public float heightPercent = -1f;
		public float leftMarginPercent = -1f;
		public float topMarginPercent = -1f;
		public float rightMarginPercent = -1f;
		public float bottomMarginPercent = -1f;
		public float startMarginPercent = -1f;
		public float endMarginPercent = -1f;
		/**
		 * Holds the params as declared. fillParams captures them and restoreParams writes them
		 * back. Only the width, height and margin fields are used.
		 */
		final ViewGroup.MarginLayoutParams preserved = new ViewGroup.MarginLayoutParams(0, 0);

		void fillParams(ViewGroup.LayoutParams params, int width, int height) {
			// The values are saved on every fill. Two fills without a restore between them would
			// save the computed sizes in place of the declared ones.
			preserved.width = params.width;
			preserved.height = params.height;
			if (widthPercent >= 0) {
				// The result is truncated toward zero, e.g. 0.3 of a 1081 px width gives 324.
				params.width = (int) (width * widthPercent);
			}
			if (heightPercent >= 0) {
				params.height = (int) (height * heightPercent);
			}
			// Margin percentages apply only to params that carry margins. Plain LayoutParams get
			// only width and height.
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
				preserved.leftMargin = p.leftMargin;
				preserved.topMargin = p.topMargin;
				preserved.rightMargin = p.rightMargin;
				preserved.bottomMargin = p.bottomMargin;
				preserved.setMarginStart(p.getMarginStart());
				preserved.setMarginEnd(p.getMarginEnd());
				if (leftMarginPercent >= 0) {
					// Left, right, start and end margins are fractions of the width. Top and
					// bottom margins are fractions of the height.
					p.leftMargin = (int) (width * leftMarginPercent);
				}
				if (topMarginPercent >= 0) {
					p.topMargin = (int) (height * topMarginPercent);
				}
				if (rightMarginPercent >= 0) {
					p.rightMargin = (int) (width * rightMarginPercent);
				}
				if (bottomMarginPercent >= 0) {
					p.bottomMargin = (int) (height * bottomMarginPercent);
				}
				if (startMarginPercent >= 0) {
					p.setMarginStart((int) (width * startMarginPercent));
				}
				if (endMarginPercent >= 0) {
					p.setMarginEnd((int) (width * endMarginPercent));
				}
			}
		}

		void restoreParams(ViewGroup.LayoutParams params) {
			// Puts back exactly what the last fillParams captured, including margins that had no
			// percentage, so it only makes sense after a fill on the same params.
			params.width = preserved.width;
			params.height = preserved.height;
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
				p.leftMargin = preserved.leftMargin;
				p.topMargin = preserved.topMargin;
				p.rightMargin = preserved.rightMargin;
				p.bottomMargin = preserved.bottomMargin;
				p.setMarginStart(preserved.getMarginStart());
				p.setMarginEnd(preserved.getMarginEnd());
			}
		}
	}

	/**
	 * Width and height default to 0 when the layout leaves them out, since a percentage may set
	 * them instead.
	 */
	public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
		params.width = array.getLayoutDimension(widthAttr, 0);
		params.height = array.getLayoutDimension(heightAttr, 0);
	}

	/**
	 * Returns null when the child sets none of the percentage attributes. layout_marginPercent sets
	 * all four margins; the single-side ones override it.
	 */
	public static PercentLayoutInfo createPercentLayoutInfo(Context context, AttributeSet attrs) {
		PercentLayoutInfo info = new PercentLayoutInfo();
		boolean found = false;
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.percentLayoutAttrs);
		// With base 1 and pbase 1, getFraction returns the bare fraction for both "%" and "%p"
		// values. The default of -1 marks an absent attribute.
		float margin = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginPercent, 1, 1, -1f);
		if (margin >= 0) {
			info.leftMarginPercent = info.topMarginPercent = info.rightMarginPercent = info.bottomMarginPercent = margin;
			found = true;
		}
		// The values follow the order of indexes: width, height, then the left, top, right,
		// bottom, start and end margins.
		float[] values = new float[8];
		int[] indexes = { R.styleable.PercentLayout_Layout_layout_widthPercent, R.styleable.PercentLayout_Layout_layout_heightPercent,
				R.styleable.PercentLayout_Layout_layout_marginLeftPercent, R.styleable.PercentLayout_Layout_layout_marginTopPercent,
				R.styleable.PercentLayout_Layout_layout_marginRightPercent, R.styleable.PercentLayout_Layout_layout_marginBottomPercent,
				R.styleable.PercentLayout_Layout_layout_marginStartPercent, R.styleable.PercentLayout_Layout_layout_marginEndPercent };
		for (int i = 0; i < indexes.length; i++) {
			values[i] = array.getFraction(indexes[i], 1, 1, -1f);
			// found becomes true as soon as any one attribute is present.
			found |= values[i] >= 0;
		}
		// The array is recycled before the values are used, because they have already been copied
		// into plain floats.
		array.recycle();
		info.widthPercent = values[0];
		info.heightPercent = values[1];
		// A single-side margin overrides the shared layout_marginPercent only when it is set. For
		// example, marginPercent 10% with marginTopPercent 5% gives 0.1 on three sides and 0.05 on
		// top.
		if (values[2] >= 0) info.leftMarginPercent = values[2];
		if (values[3] >= 0) info.topMarginPercent = values[3];
		if (values[4] >= 0) info.rightMarginPercent = values[4];
		if (values[5] >= 0) info.bottomMarginPercent = values[5];
		// Start and end have no shared value, so they are copied as they are, -1 included.
		info.startMarginPercent = values[6];
		info.endMarginPercent = values[7];
		return found ? info : null;
	}

	public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
		// Percentages are taken of the spec size minus the host's padding. For example, a 1000 px
		// spec with 20 px padding on each side gives 960.
		int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
		int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
		for (int i = 0; i < host.getChildCount(); i++) {
			ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
			if (params instanceof PercentLayoutParams && ((PercentLayoutParams) params).getPercentLayoutInfo() != null) {
				((PercentLayoutParams) params).getPercentLayoutInfo().fillParams(params, width, height);
			}
		}
	}

	/**
	 * This must run after each pass that followed adjustChildren. Without it, the percentage sizes
	 * would be saved as the declared values on the next fill.
	 */
	public void restoreOriginalParams() {
		for (int i = 0; i < host.getChildCount(); i++) {
			ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
			if (params instanceof PercentLayoutParams && ((PercentLayoutParams) params).getPercentLayoutInfo() != null) {
				((PercentLayoutParams) params).getPercentLayoutInfo().restoreParams(params);
			}
		}
	}

	/**
	 * A child measured too small for its content under a percentage size is given wrap_content
	 * for that dimension; true asks the host to measure again.
	 */
	public boolean handleMeasuredStateTooSmall() {
		boolean remeasure = false;
		for (int i = 0; i < host.getChildCount(); i++) {
			View child = host.getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (!(params instanceof PercentLayoutParams)) {
				continue;
			}
			PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
			if (info == null) {
				continue;
			}
			// Only a child declared as wrap_content falls back, and only in a dimension that is
			// both percentage-sized and flagged too small.
			if (info.widthPercent >= 0 && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0
					&& info.preserved.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				// The fallback is written into the live params. restoreOriginalParams later puts
				// back the same declared wrap_content.
				params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				remeasure = true;
			}
			if (info.heightPercent >= 0 && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0
					&& info.preserved.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				remeasure = true;
			}
		}
		// False means no child changed, so no second measure is needed.
		return remeasure;
	}
}
