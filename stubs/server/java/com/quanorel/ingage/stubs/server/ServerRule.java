package com.quanorel.ingage.stubs.server;

import android.content.Context;
import android.os.Looper;

import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.login.SavePrivateCloud;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the server stand-in for one Robolectric test and points the app's host setting at it:
 * <pre>
 * &#64;Rule public ServerRule server = new ServerRule();
 * server.reply("/mobile/account/list.action", "{\"scode\":\"0\",\"body\":{...}}");
 * ... server.request("/mobile/account/list.action").param("name")
 * </pre>
 * Any test whose code goes to the network should use it: the app keeps its first TLS context for
 * the JVM, and that context must already trust the stand-in's certificate.
 */
public class ServerRule extends ExternalResource {

	public StubServer server;

	private boolean signedIn;

	/** Has the demo user (uid 1001, token t-1) signed in before the test, as a finished sign-in stores it. */
	public ServerRule signedIn() {
		signedIn = true;
		return this;
	}

	/** Saves the demo user (uid 1001, name Demo, token t-1) as a finished sign-in stores it, and returns it; for tests without a server. */
	public static User signIn() {
		User user = new User();
		user.setUid("1001");
		user.setName("Demo");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
		return user;
	}

	@Override
	protected void before() throws Throwable {
		if (signedIn) {
			signIn();
		}
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		pointAppAt(RuntimeEnvironment.getApplication(), server.host());
		// CacheManager is a singleton: it keeps the application of the first test in this JVM,
		// and Url.getHost() reads the host through that context, so point it there too.
		CacheManager cache = CacheManager.getInstance();
		if (cache != null && cache.getContext() != null
				&& cache.getContext() != RuntimeEnvironment.getApplication()) {
			pointAppAt(cache.getContext(), server.host());
		}
	}

	@Override
	protected void after() {
		server.stop();
		delete(server.data);
	}

	/** Points the app at host the way the private-cloud screens store it, and the domain check and update check too. */
	public static void pointAppAt(Context context, String host) {
		SavePrivateCloud.portalHost = host;
		Setting.updateHost = host;
		CacheDbHelper2 helper = new CacheDbHelper2(context);
		helper.edit().putString(Url.HOST_KEY, host).commit();
		helper.close();
	}

	/** Puts the reply to a request for path (e.g. "/mobile/account/list.action") in place. */
	public ServerRule reply(String path, String json) throws Exception {
		File file = new File(server.data, path + ".json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/** Every request so far, oldest first. */
	public List<StubServer.Call> requests() {
		synchronized (server.calls) {
			return new ArrayList<StubServer.Call>(server.calls);
		}
	}

	/** Runs the main looper until the app has sent a request for path (10 s at most) and handled its reply. */
	public void await(String path) throws Exception {
		await(() -> request(path) != null);
		for (int i = 0; i < 50; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until done holds (10 s at most); tests without a server call it statically. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** How many requests for path came so far. */
	public int count(String path) {
		int n = 0;
		for (StubServer.Call call : requests()) {
			n += call.path.equals(path) ? 1 : 0;
		}
		return n;
	}

	/** The last request for path, or null. */
	public StubServer.Call request(String path) {
		List<StubServer.Call> calls = requests();
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i).path.equals(path)) {
				return calls.get(i);
			}
		}
		return null;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
