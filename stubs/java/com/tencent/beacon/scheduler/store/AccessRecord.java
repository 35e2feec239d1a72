// Stands in for Tencent Beacon's address record: for one APN, the IP list and schedule time per domain.
package com.tencent.beacon.scheduler.store;

import java.util.HashMap;
import java.util.Map;

public class AccessRecord {

	public static class IpRecord {
		private final String domain;
		private final long scheduleTime;
		private final String ipList;

		public IpRecord(String domain, long scheduleTime, String ipList) {
			this.domain = domain;
			this.scheduleTime = scheduleTime;
			this.ipList = ipList;
		}

		public String getDomain() {
			return domain;
		}

		public long getScheduleTime() {
			return scheduleTime;
		}

		public String getIpList() {
			return ipList;
		}
	}

	private final String apnName;
	private final Map<String, IpRecord> ipRecords = new HashMap<String, IpRecord>();

	public AccessRecord(String apnName) {
		this.apnName = apnName;
	}

	public String getApnName() {
		return apnName;
	}

	public Map<String, IpRecord> getIpRecords() {
		return ipRecords;
	}

	/** One record per domain: a later record for the same domain replaces the earlier one. */
	public void addIpRecord(IpRecord record) {
		ipRecords.put(record.getDomain(), record);
	}
}
