/*
 * Keeps the page indicator of QuickJump in step with the selected item: on each selection every
 * child of quickJump.indexLayout gets the normal drawable, except the child whose index equals the
 * selected position, which gets the selected drawable.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class QuickJumpSelectListener implements AdapterView.OnItemSelectedListener {

    final QuickJump quickJump;

    QuickJumpSelectListener(QuickJump mQuickJump) {
        quickJump = mQuickJump;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Each child is cast to ImageView, so a child of another type throws ClassCastException; a
        // position past the last child leaves every indicator normal.
        for (int i = 0; i < quickJump.indexLayout.getChildCount(); i++) {
            ImageView image = (ImageView) quickJump.indexLayout.getChildAt(i);
            if (position == i) {
                image
                        .setBackgroundResource(R.drawable.direct_index_selected);
            } else {
                image.setBackgroundResource(R.drawable.direct_index_normal);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
