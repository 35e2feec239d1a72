/*
 * Runs when a row's slide-open animation finishes and closes every other row that is showing its
 * delete button. First it walks the visible child views, resetting each other open row's margin,
 * replaying a 200 ms slide back from the open offset and removing its content from the slider's
 * ignored views. Then it clears the deleting flag on every data item except the swiped row's own,
 * so rows without a visible view are laid out closed when bound again.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SwipeAnimationListener implements Animation.AnimationListener {

    final SwipeDeleteRow row;

    SwipeAnimationListener(SwipeDeleteRow _row) {
        row = _row;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        for (int i = 0; i < row.listView.getChildCount(); i++) {
            View view = row.listView.getChildAt(i);
            if (view.getTag() != null && view.getTag() instanceof SwipeDeleteRow) {
                SwipeDeleteRow swipe = (SwipeDeleteRow) view.getTag();
                View content = swipe.contentView;
                JsonElementTitle jsonTitle = swipe.getTitle();
                JsonElementTitle rowTitle = row.getTitle();
                // Rows are told apart by item id, so an item sharing the swiped row's id is left
                // open.
                if (jsonTitle.id != rowTitle.id && jsonTitle.deleting) {

                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) content.getLayoutParams();
                    lp2.setMargins(0, 0, 0, 0);
                    content.setLayoutParams(lp2);
                    jsonTitle.deleting = false;

                    // Running from minus dp_60 to zero makes the content appear to slide right
                    // from its open position to the new zero margin.
                    TranslateAnimation ta = new TranslateAnimation(-row.context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);
                    ta.setDuration(200);
                    content.startAnimation(ta);
                    swipe.deleteButton.startAnimation(ta);
                    if (swipe.slider != null) {
                        swipe.slider.removeIgnoredView(content);
                    }
                }
            }
        }
        // The visible rows were handled above; this pass over the adapter's data also resets items
        // that currently have no view.
        for (int i = 0; i < row.adapter.getDataCount(); i++) {
            JsonElementTitle title = (JsonElementTitle) row.adapter.getItem(i);
            JsonElementTitle rowTitle = row.getTitle();
            if (title.id != rowTitle.id) {
                title.deleting = false;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
