/*
 * Shares the QR code on the pager's current page. A click stores that page's link and bitmap on
 * the ShowQrCodes activity, runs the activity's share setup, and then opens the share panel.
 */
package com.quanorel.ingage.app.activity.qrCodes;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.socialize.bean.SharePlatform;

class QrCodeShareClickListener implements View.OnClickListener {


    final ShowQrCodes codes;
    final ViewPager pager;

    QrCodeShareClickListener(ShowQrCodes codes, ViewPager pager) {
        this.codes = codes;
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);


        // The link is the page's URL with agentPn appended, and pn gets the same full string.
        codes.link = codes.qrUrls[pager.getCurrentItem()] + codes.agentPn;
        codes.pn = codes.link;
        codes.qrBitmap = codes.qrBitmaps[pager.getCurrentItem()];
        codes.initSharePlatforms();
        codes.share();
        // This list of eight platforms is set after initSharePlatforms() and share() have run and
        // just before openShare, so it is the list in force when the panel opens.
        codes.socialService.getConfig().setPlatforms(SharePlatform.WEIXIN, SharePlatform.WEIXIN_CIRCLE, SharePlatform.QQ, SharePlatform.SINA, SharePlatform.TENCENT, SharePlatform.SMS, SharePlatform.EMAIL, SharePlatform.DOUBAN);
        codes.socialService.openShare(codes, false);
    }
}
