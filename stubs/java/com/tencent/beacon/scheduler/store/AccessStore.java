// Stands in for Tencent Beacon's address store, as AccessDatabase implements it.
package com.tencent.beacon.scheduler.store;

public interface AccessStore {

	void saveRecords(AccessRecord record);

	AccessRecord loadRecord(String apnName);

	void updateApnUseTime(String apnName);
}
