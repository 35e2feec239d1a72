/*
 * Draws a rating of up to five stars into a LinearLayout passed by the caller. renderStars empties
 * that layout and the starValues list, fills starValues with 1 to n for the whole stars, and adds
 * one full-star image per entry. A fractional score also gets a single half-star image after them,
 * and getFractionState chooses between the whole and fractional branches.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class WXRatingBarLinearLayout extends LinearLayout {
    /**
     * Holds 1, 2, … n for the full stars drawn by the latest renderStars call. It is cleared at
     * the start of each call and never counts the half star.
     */
    public ArrayList<Integer> starValues = new ArrayList();


    public WXRatingBarLinearLayout(Context context) {
        super(context);
    }

    public WXRatingBarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public WXRatingBarLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void renderStars(LinearLayout starLL, double score) {
        this.starValues.clear();
        starLL.removeAllViews();
        ImageView starView;
        int index;
        // Whole scores 1 to 5 give that many full stars; a whole 0, or a whole number above 5,
        // leaves the row empty.
        if (this.getFractionState(score) == 0) {
            if (score == 1) {
                this.starValues.add(1);
            } else if (score == 2) {
                this.starValues.add(1);
                this.starValues.add(2);
            } else if (score == 3) {
                this.starValues.add(1);
                this.starValues.add(2);
                this.starValues.add(3);
            } else if (score == 4) {
                this.starValues.add(1);
                this.starValues.add(2);
                this.starValues.add(3);
                this.starValues.add(4);
            } else if (score == 5) {
                this.starValues.add(1);
                this.starValues.add(2);
                this.starValues.add(3);
                this.starValues.add(4);
                this.starValues.add(5);
            }

            for (index = 0; index < this.starValues.size(); ++index) {
                starView = new ImageView(this.getContext());
                // Each star is sized dp_10 by dp_10, taken from the dimension resources.
                starView.setLayoutParams(new LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.dp_10), this.getResources().getDimensionPixelSize(R.dimen.dp_10)));
                starView.setImageResource(R.drawable.wx_star_all);
                starLL.addView(starView);
            }
        } else if (this.getFractionState(score) == 1) {
            if (score > 1 && score < 2) {
                this.starValues.add(1);
            } else if (score > 2 && score < 3) {
                this.starValues.add(1);
                this.starValues.add(2);
            } else if (score > 3 && score < 4) {
                this.starValues.add(1);
                this.starValues.add(2);
                this.starValues.add(3);
            } else if (score > 4 && score < 5) {
                this.starValues.add(1);
                this.starValues.add(2);
                this.starValues.add(3);
                this.starValues.add(4);
            }

            for (index = 0; index < this.starValues.size(); ++index) {
                starView = new ImageView(this.getContext());
                starView.setLayoutParams(new LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.dp_10), this.getResources().getDimensionPixelSize(R.dimen.dp_10)));
                starView.setImageResource(R.drawable.wx_star_all);
                starLL.addView(starView);
            }

            // The half star is added for every fractional score, so 0.5 or 5.5, which match none
            // of the ranges above, draw a single half star and nothing else.
            starView = new ImageView(this.getContext());
            starView.setLayoutParams(new LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.dp_10), this.getResources().getDimensionPixelSize(R.dimen.dp_10)));
            starView.setImageResource(R.drawable.wx_star_alf);
            starLL.addView(starView);
        }

    }

    // Returns 0 for a whole number, 1 when there is a fractional part.
    public int getFractionState(double value) {
        // 4.0 % 1.0 is 0.0, giving 0; 4.5 % 1.0 is 0.5, giving 1.
        return value % 1.0D == 0.0D ? 0 : 1;
    }
}
