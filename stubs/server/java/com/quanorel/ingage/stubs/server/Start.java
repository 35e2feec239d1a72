package com.quanorel.ingage.stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (not a test): the server stand-in with the sample data folder, the host
 * setting pointed at it, then the manifest's MAIN/LAUNCHER activity under Robolectric. Prints the
 * texts each screen holds and writes a PNG of it to target/start. With "USER PASSWORD" arguments
 * it goes on to sign in (the launcher's login button, then the sign-in form) and shows the next
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		if (args.length == 2) {
			System.setProperty("ingage.start.user", args[0]);
			System.setProperty("ingage.start.password", args[1]);
		}
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	int screens;

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer(new File(System.getProperty("ingage.stubs.data", "stubs/server/data")));
		try {
			Application app = RuntimeEnvironment.getApplication();
			ServerRule.pointAppAt(app, server.host());
			System.out.println("server stand-in: https://" + server.host() + " serving " + server.data);
			Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			String user = System.getProperty("ingage.start.user");
			if (user != null) {
				activity = follow(click(activity, "login_btn"));
				type(activity, "mail_mobile", user);
				type(activity, "password", System.getProperty("ingage.start.password"));
				follow(click(activity, "login_btn"));
			}
		} finally {
			server.stop();
			for (StubServer.Call call : server.calls) {
				System.out.println("server: " + call);
			}
		}
	}

	Activity show(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		System.out.println("== " + type.getName());
		print(activity.getWindow().getDecorView());
		screenshot(activity);
		return activity;
	}

	/** Runs the main thread for a few seconds of its clock while replies come in. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** Shows the screens started since (a screen may restart itself), and returns the last. */
	Activity follow(Activity activity) throws Exception {
		for (int i = 0; i < 3; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				break;
			}
			activity = show(next);
		}
		return activity;
	}

	static View view(Activity activity, String id) {
		View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		if (view == null) {
			throw new IllegalStateException(activity.getClass().getName() + " has no view " + id);
		}
		return view;
	}

	static Activity click(Activity activity, String id) throws InterruptedException {
		view(activity, id).performClick();
		settle();
		return activity;
	}

	static void type(Activity activity, String id, String text) {
		((EditText) view(activity, id)).setText(text);
	}

	static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() == 0 && view instanceof EditText) {
				text = ((EditText) view).getHint();
			}
			if (text != null && text.length() > 0) {
				System.out.println("  " + text);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	void screenshot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("ingage.start.out", "target/start"),
				++screens + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("  screenshot: " + file);
	}
}
