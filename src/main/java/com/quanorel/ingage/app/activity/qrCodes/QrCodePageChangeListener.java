/*
 * Keeps the caption and page indicators in step with the QR code pager: when a page is selected,
 * it shows that page's edition name, paints every indicator grey, then paints the selected one
 * blue.
 */
package com.quanorel.ingage.app.activity.qrCodes;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

class QrCodePageChangeListener implements ViewPager.OnPageChangeListener {


    final ShowQrCodes codes;

    QrCodePageChangeListener(ShowQrCodes codes) {

        this.codes = codes;
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {

        ((TextView) codes.findViewById(R.id.edition_name)).setText(codes.editions[position]);
        // The loop runs to qrUrls.length, so indicators needs at least that many entries, and
        // editions needs one for each page position.
        for (int i = 0; i < codes.qrUrls.length; i++) {
            codes.indicators[i].setBackgroundColor(codes.getResources().getColor(R.color.editor_tool_line1));
        }
        codes.indicators[position].setBackgroundColor(codes.getResources().getColor(R.color.common_blue));

    }
}
