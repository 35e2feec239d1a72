// Stands in for Tencent Beacon's access settings: how many APNs the address store keeps.
package com.tencent.beacon.scheduler.core.config;

public class AccessSettings {

	public static class Config {
		public int maxApnCount = 10;
	}

	private static final AccessSettings INSTANCE = new AccessSettings();

	public final Config config = new Config();

	public static AccessSettings getInstance() {
		return INSTANCE;
	}
}
