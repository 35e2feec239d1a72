/*
 * Feeds the QR code pager from views that ShowQrCodes builds ahead of time. The page count comes
 * from qrUrls, each page is the prebuilt view at its index, and the view itself is the page key.
 */
package com.quanorel.ingage.app.activity.qrCodes;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ShowQrCodesPagerAdapter extends PagerAdapter {


    final ShowQrCodes codes;

    ShowQrCodesPagerAdapter(ShowQrCodes codes) {
        this.codes = codes;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override

    public int getCount() {
        return codes.qrUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(codes.pages.get(position));

        return codes.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pages and is added again when the pager asks for
        // that position.
        container.removeView((View) object);
    }
}
