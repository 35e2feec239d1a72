package com.quanorel.ingage.app.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorel.ingage.stubs.server.ServerRule;

/** For the sign-in tests: waits until the app sent a request to the server stand-in and handled its reply. */
public final class AwaitReply {

	/** A granted sign-in, shaped as JsonLogin reads it. */
	public static final String SIGNED_IN = "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\",\"isex\":\"0\","
			+ "\"token\":\"t-1\",\"company\":\"Sample\"},\"body\":{\"name\":\"Demo\",\"passport\":\"p-1\",\"icon\":\"\"}}";

	private AwaitReply() {
	}

	public static void request(ServerRule server, String path) throws InterruptedException {
		for (int i = 0; i < 100 && server.request(path) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
