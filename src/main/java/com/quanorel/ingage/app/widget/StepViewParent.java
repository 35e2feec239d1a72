/*
 * Stores the step labels and a current index, and marks child views selected up to and including
 * that index. Labels and child views are kept separately.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 一排步骤（StepView），记住当前步骤；当前步骤及之前的步骤为选中状态
 */
public class StepViewParent extends LinearLayout {
	final ArrayList<String> texts = new ArrayList<String>();
	int currentStep = 0;

	public StepViewParent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTexts(ArrayList<String> stepTexts) {
		// Copies the elements, so later changes to the caller's list leave the stored texts alone.
		texts.clear();
		texts.addAll(stepTexts);
	}

	public int getCurrentStep() {
		return currentStep;
	}

	/** animate为true时各步骤重新绘制后再次应用当前步骤 */
	public void setCurrentStep(int step, boolean animate) {
		currentStep = step;
		for (int i = 0; i < getChildCount(); i++) {
			// With step 2 and four children, children 0, 1 and 2 are selected and child 3 is
			// deselected.
			getChildAt(i).setSelected(i <= step);
			if (animate && getChildAt(i) instanceof StepView) {
				getChildAt(i).post(new StepViewUpdateTask((StepView) getChildAt(i)));
			}
		}
	}

	public String getCurrentText() {
		// An index past the stored labels yields an empty string instead of throwing.
		return currentStep < texts.size() ? texts.get(currentStep) : "";
	}
}
