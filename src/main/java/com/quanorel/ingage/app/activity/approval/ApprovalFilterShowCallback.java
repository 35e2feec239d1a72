/*
 * Builds and shows the status dropdown over ApprovalList when the header is touched. Each touch
 * reuses the same IosFilterLayout: it clears it, places it below the header and refills it with
 * three text items tagged 0, 1 and 2. Their labels come from mineStatusNames on tab 0 and from
 * othersStatusNames otherwise. A selection listener and a dismiss listener are then attached, both
 * pointing back to this callback so they can reach the list through its list field.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class ApprovalFilterShowCallback implements OnTouchHoldListener {
    final ApprovalList list;
    final View headerView;

    ApprovalFilterShowCallback(ApprovalList list, View headerView) {
        this.list = list;
        this.headerView = headerView;
    }

    @Override
    public void onTouchDown() {
        IosFilterLayout layout = (IosFilterLayout) list.findViewById(R.id.ios_filter_layout);
        layout.setArrowImage((ImageView) headerView.findViewById(R.id.title_image));
        // Clearing first keeps repeated touches from stacking a second set of items onto the
        // dropdown.
        layout.clearItems();
        LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // The top margin and offset both take the header's current height, so a 120px header gives
        // a margin of 120 and the dropdown opens just below it.
        params.topMargin = headerView.getHeight();
        layout.setLayoutParams(params);
        layout.setOffset(params.topMargin);

        layout.setItemListener(new ApprovalFilterTimeSelectListener(this));

        String text = null;
        // Only tab 0 is tested, so tabs 1 and 2 share the others names. The first label gets a
        // count in parentheses only when that count is above 0: othersLoaded on tab 0,
        // subordinatesLoaded otherwise. For example, a name with 3 gives name plus "(3)", while 0
        // leaves the bare name.
        if (list.tab == 0) {
            text = list.mineStatusNames[0] + (list.othersLoaded > 0 ? "(" + list.othersLoaded + ")" : "");
        } else {
            text = list.othersStatusNames[0] + (list.subordinatesLoaded > 0 ? "(" + list.subordinatesLoaded + ")" : "");
        }

        if (list.tab == 0) {} else {}
        layout.addTextItem(text, 0);
        layout.addDivider();

        // The second label carries a count only on tab 0, taken from mineLoaded, and the third
        // label never gets one.
        if (list.tab == 0) {
            text = list.mineStatusNames[1] + (list.mineLoaded > 0 ? "(" + list.mineLoaded + ")" : "");
        } else {
            text = list.othersStatusNames[1];
        }

        if (list.tab == 0) {} else {}
        layout.addTextItem(text, 1);
        layout.addDivider();

        if (list.tab == 0) {
            text = list.mineStatusNames[2];
        } else {
            text = list.othersStatusNames[2];
        }

        if (list.tab == 0) {} else {}
        layout.addTextItem(text, 2);

        layout.setDismissListener(new ApprovalFilterDismissListener(this));
        // The layout is made visible only after its items, margin and listeners are all in place.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHoldChanged(boolean isLongClick) {
    }
}
