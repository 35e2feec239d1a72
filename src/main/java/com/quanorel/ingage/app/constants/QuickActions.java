/*
 * String identifiers for four quick actions: create task, scan, send SMS and sign in.
 */
package com.quanorel.ingage.app.constants;

public class QuickActions {
	public static final String	CREATE_TASK	= "quickCreateTask";
	public static final String	SCAN	= "quickScan";
	public static final String	SEND_SMS	= "quickSendSMS";
	public static final String	SIGN_IN	= "quickSignIn";
}
