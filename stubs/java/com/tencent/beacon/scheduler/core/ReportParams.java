// Stands in for Tencent Beacon's report parameters: the common fields of a report, keyed by field name.
package com.tencent.beacon.scheduler.core;

import java.util.HashMap;

import com.tencent.beacon.scheduler.report.AccessStatisticsReporter.ReportData;

/**
 * Concatenation turns every field into text, so a null field is stored as the string "null".
 */
public class ReportParams {

	public static HashMap<String, String> toParams(ReportData data) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sdkVersion", data.sdkVersion + "");
		params.put("networkType", data.networkType + "");
		params.put("apnType", data.apnType + "");
		params.put("ipList", data.ipList + "");
		params.put("ip", data.ip + "");
		params.put("connected", data.connected + "");
		params.put("resultCode", data.resultCode + "");
		params.put("domain", data.domain + "");
		params.put("stackTrace", data.stackTrace + "");
		params.put("costTime", data.costTime + "");
		params.put("retryCount", data.retryCount + "");
		params.put("dnsType", data.dnsType + "");
		params.put("errorCode", data.errorCode + "");
		return params;
	}
}
