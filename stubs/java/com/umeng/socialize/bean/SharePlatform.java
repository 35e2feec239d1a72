// Stands in for Umeng sharing's list of share platforms: WeChat chat and moments (which WeChat
// sign-in reports under) and the others a share board offers.
package com.umeng.socialize.bean;

public enum SharePlatform {
	WEIXIN, WEIXIN_CIRCLE, QQ, SINA, TENCENT, SMS, EMAIL, DOUBAN
}
