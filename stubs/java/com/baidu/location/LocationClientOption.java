package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: whether the address is wanted
 * and whether GPS is used besides the network provider. Fixes keep Android's WGS84
 * coordinates whatever coordinate type is set.
 */
public class LocationClientOption {
	boolean needAddress;
	boolean openGps;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}
}
