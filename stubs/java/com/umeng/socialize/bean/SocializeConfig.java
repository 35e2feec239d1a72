// Stands in for Umeng sharing's settings. There is no share board, so the platforms offered are not kept.
package com.umeng.socialize.bean;

public class SocializeConfig {

	/** The platforms the share board offers, in order. */
	public void setPlatforms(SharePlatform... platforms) {
	}
}
