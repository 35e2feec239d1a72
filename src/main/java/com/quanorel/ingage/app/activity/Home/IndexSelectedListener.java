/*
 * Keeps FlashAsp's indicator dots in step with the slideshow. On each selection it marks the dot
 * whose index equals the selected position and resets all others.
 */
package com.quanorel.ingage.app.activity.Home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;

class IndexSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

    final FlashAsp flash;
    final LinearLayout layout;

    IndexSelectedListener(FlashAsp flashasp, LinearLayout linearlayout) {
        flash = flashasp;
        layout = linearlayout;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Every dot is rewritten, so the previously selected dot is cleared without being tracked.
        // With three dots and position 2, dots 0 and 1 get the normal image and dot 2 the selected
        // one.
        for(int j = 0; j < layout.getChildCount(); j++) {
            // The cast holds because FlashAsp fills this layout only with ImageView dots.
            ImageView imageview = (ImageView)layout.getChildAt(j);
            if(i == j)
                imageview.setBackgroundResource(R.drawable.direct_index_selected);
            else
                imageview.setBackgroundResource(R.drawable.direct_index_normal);
        }

    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
