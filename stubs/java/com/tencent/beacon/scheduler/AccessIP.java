// Stands in for Tencent Beacon's access scheduler address (com.tencent.beacon.scheduler): a host and port.
package com.tencent.beacon.scheduler;

public class AccessIP {

	private final String ip;
	private final int port;

	public AccessIP(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	@Override
	public String toString() {
		return ip + ":" + port;
	}
}
