/*
 * Stands up a loopback socket as the push server and points the app's socket address at it. It
 * then starts the socket service and checks that the service signs in as user 42 and turns a
 * pushed announcement line into a notification. Both sockets are closed at the end.
 */
package com.quanorel.ingage.app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class StartSocketServiceTest {

	@Test
	public void theServiceSignsInAtTheConfiguredHostAndShowsPushedNotices() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Port 0 takes any free port; the 10-second timeout makes accept fail rather than hang if
		// the service never connects.
		ServerSocket push = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		push.setSoTimeout(10000);
		User user = new User();
		user.setUid("42");
		UserPrefs.saveUser(user);
		AppPreferences.setSokectUrl("127.0.0.1:" + push.getLocalPort());

		Robolectric.buildService(StartSocketService.class).create();
		Socket connection = push.accept();
		connection.setSoTimeout(10000);
		InputStream in = connection.getInputStream();
		StringBuilder login = new StringBuilder();
		// Reads nine characters, the length of login-42|. A closed stream gives -1, which still
		// advances the loop, so it cannot spin forever.
		while (login.length() < 9) {
			login.append((char) in.read());
		}
		assertTrue(login.toString().startsWith("login-42|"));

		connection.getOutputStream().write("{\"k\":\"announcement\",\"d\":\"5\",\"t\":\"Notice\"}\n".getBytes("UTF-8"));
		connection.getOutputStream().flush();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls up to 100 times at 100 ms, about ten seconds, for the notification the pushed line
		// produces.
		for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		connection.close();
		push.close();
	}
}
