// Stands in for Umeng sharing's list of share platforms (com.umeng.socialize.bean).
package com.umeng.socialize.bean;

public enum g {
	WEIXIN, WEIXIN_CIRCLE, QQ, SINA, TENCENT, SMS, EMAIL, DOUBAN
}
