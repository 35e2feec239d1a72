// Stands in for Tencent Beacon's scheduler result. No scheduling runs, so a result is empty: no
// addresses, not connected, every code and count 0; the timing steps record nothing.
package com.tencent.beacon.scheduler.result;

import java.util.Collections;
import java.util.List;

import com.tencent.beacon.scheduler.AccessIP;

public class SchedulerResult {

	public void startStep() {
	}

	public void startDns() {
	}

	public void startConnect() {
	}

	public void endStep() {
	}

	public void finish() {
	}

	public String getSdkVersion() {
		return "";
	}

	public int getApnType() {
		return 0;
	}

	public List<String> getIpList() {
		return Collections.emptyList();
	}

	public AccessIP getIp() {
		return null;
	}

	public boolean isConnected() {
		return false;
	}

	public int getResultCode() {
		return 0;
	}

	public String getDomain() {
		return null;
	}

	public Exception getException() {
		return null;
	}

	public int getCostTime() {
		return 0;
	}

	public int getDnsType() {
		return 0;
	}

	public int getRetryCount() {
		return 0;
	}

	public int getErrorCode() {
		return 0;
	}
}
