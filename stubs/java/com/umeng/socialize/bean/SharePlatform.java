// Stands in for Umeng sharing's WeChat platforms (chat, and moments) that sign-in reports under.
package com.umeng.socialize.bean;

public enum SharePlatform {
	WEIXIN, WEIXIN_CIRCLE
}
