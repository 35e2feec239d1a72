package com.quanorel.ingage.app.activity.login;

/** For the sign-in tests: the server stand-in's reply to a granted sign-in. */
public final class SignInReply {

	/** A granted sign-in, shaped as JsonLogin reads it. */
	public static final String SIGNED_IN = "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\",\"isex\":\"0\","
			+ "\"token\":\"t-1\",\"company\":\"Sample\"},\"body\":{\"name\":\"Demo\",\"passport\":\"p-1\",\"icon\":\"\"}}";

	private SignInReply() {
	}
}
