package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.robolectric.Robolectric;

/** For the sign-in tests: the server stand-in's reply to a granted sign-in, and signing in on a form. */
public final class SignInReply {

	public static final String PATH = "/mobile/global/login.action";

	/** A granted sign-in, shaped as JsonLogin reads it. */
	public static final String SIGNED_IN = "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"2001\",\"isex\":\"0\","
			+ "\"token\":\"t-1\",\"company\":\"Sample\"},\"body\":{\"name\":\"Demo\",\"passport\":\"p-1\",\"icon\":\"\"}}";

	private SignInReply() {
	}

	/** Opens form, types demo@example.com into the name field and secret1 as password, taps button and waits for reply. */
	public static <T extends Activity> T signIn(ServerRule server, Class<T> form, int name, int button, String reply) throws Exception {
		server.reply(PATH, reply);
		T login = Robolectric.buildActivity(form).setup().get();
		((EditText) login.findViewById(name)).setText("demo@example.com");
		((EditText) login.findViewById(R.id.login_password)).setText("secret1");
		login.findViewById(button).performClick();
		server.await(PATH);
		return login;
	}

	/** The typed name and password were sent, the user is stored, and the form opened home and closed. */
	public static void assertSignedIn(ServerRule server, Activity login) {
		assertEquals("demo@example.com", server.request(PATH).param("passport"));
		assertEquals("secret1", server.request(PATH).param("password"));
		assertEquals("Demo", UserPrefs.loadUser().getName());
		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}
}
