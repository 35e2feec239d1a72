// Stands in for Tencent Beacon's access result callback, as AccessStatisticsReporter implements it.
package com.tencent.beacon.scheduler.report;

import com.tencent.beacon.scheduler.AccessIP;
import com.tencent.beacon.scheduler.result.SchedulerResult;

public interface AccessResultListener {

	void onAccessSchedulerFinished(SchedulerResult result);

	void onAppReportAccessResult(boolean firstScheduleSuc, String ipList, AccessIP ip, int resultCode, String domain,
			Exception e, int costTime, int retryCount, int errorCode);
}
