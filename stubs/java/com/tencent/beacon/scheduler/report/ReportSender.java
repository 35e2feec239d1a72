// Stands in for Tencent Beacon's report sender: analytics are not sent anywhere.
package com.tencent.beacon.scheduler.report;

import java.util.HashMap;

public class ReportSender {

	public static void send(String event, HashMap<String, String> params) {
	}
}
