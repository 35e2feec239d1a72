/*
 * Tests the QR-code number form and the screen it leads to. A number entered on the form is
 * trimmed and sent for checking; on an accepted reply it is saved in the preferences named by
 * ShowQrCodes and that screen is started with it, while a refused or empty number leaves the form
 * open and nothing saved. savedNumber reads the stored value back for the asserts.
 */
package com.quanorel.ingage.app.activity.qrCodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * QR codes: the agent's number is checked by the cloud; an accepted number is kept for the user
 * and the codes are shown with it, a refused one is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateQrCodesTest {

	static final String CHECK = "/mobile/global/is-exist-qr-code.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * The null default makes a missing key, meaning nothing was kept, come back as null.
	 */
	String savedNumber(Activity activity) {
		return activity.getSharedPreferences(ShowQrCodes.prefsName(), Activity.MODE_PRIVATE)
				.getString(ShowQrCodes.VALUE_KEY, null);
	}

	@Test
	public void anAcceptedNumberIsKeptAndTheCodesAreShown() throws Exception {
		server.reply(CHECK, "{\"scode\":\"0\"}");
		CreateQrCodes create = Robolectric.buildActivity(CreateQrCodes.class).setup().get();

		((EditText) create.findViewById(R.id.value)).setText(" 13900001111 ");
		create.findViewById(R.id.confirm).performClick();
		server.await(CHECK);

		// The number goes out as the pn parameter.
		assertEquals("13900001111", server.request(CHECK).param("pn"));
		assertEquals("13900001111", savedNumber(create));
		Intent next = shadowOf(create).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(ShowQrCodes.class.getName(), next.getComponent().getClassName());
		// The form closes itself after handing on to the codes screen.
		assertTrue(create.isFinishing());

		ShowQrCodes show = Robolectric.buildActivity(ShowQrCodes.class, next).setup().get();
		// Two code bitmaps are built, both non-null, and the screen holds the number it was
		// started with.
		assertEquals(2, show.qrBitmaps.length);
		assertNotNull(show.qrBitmaps[0]);
		assertNotNull(show.qrBitmaps[1]);
		assertEquals("13900001111", show.agentPn);
	}

	@Test
	public void aRefusedNumberIsNotKept() throws Exception {
		server.reply(CHECK, "{\"scode\":\"qr001\"}");
		CreateQrCodes create = Robolectric.buildActivity(CreateQrCodes.class).setup().get();

		((EditText) create.findViewById(R.id.value)).setText("123");
		create.findViewById(R.id.confirm).performClick();
		server.await(CHECK);

		// The check request was made, so the refusal comes from the reply's scode and not from a
		// local check.
		assertNotNull(server.request(CHECK));
		assertNull(savedNumber(create));
		assertNull(shadowOf(create).getNextStartedActivity());
		assertFalse(create.isFinishing());
	}

	@Test
	public void anEmptyNumberIsNotSent() throws Exception {
		CreateQrCodes create = Robolectric.buildActivity(CreateQrCodes.class).setup().get();

		create.findViewById(R.id.confirm).performClick();
		// With no request to await, the looper is idled ten times with 20 ms sleeps so any stray
		// call has time to show up before asserting there was none.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertNull(server.request(CHECK));
		assertFalse(create.isFinishing());
	}

	/** The number form's back icon closes it. */
	@Test
	public void backClosesTheNumberForm() throws Exception {
		CreateQrCodes create = Robolectric.buildActivity(CreateQrCodes.class).setup().get();

		Touch.tap(create.findViewById(R.id.back));
		assertTrue(create.isFinishing());
	}
}
