/*
 * Opens the code entry page for a registration, reaches its help link by touch, and checks that
 * the help screen's call button starts a call to the fixed number asserted below.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help for a check code that did not arrive: opened from the code page's link, it calls the help line. */
@RunWith(RobolectricTestRunner.class)
public class CheckCodeHelpTest {

	@Test
	public void helpOpenedFromTheCodePageCallsTheHelpLine() {
		// Phone number and registration action as extras, which InputCheckCode is built with here.
		Intent intent = new Intent().putExtra("value", "13800138000").putExtra("action", InputName.ACTION_REGISTER);
		InputCheckCode checkCode = Robolectric.buildActivity(InputCheckCode.class, intent).setup().get();
		TextView link = (TextView) checkCode.findViewById(R.id.check_code_lose);
		// The link needs visible text for the touch below to land on it.
		assertTrue(link.getText().length() > 0);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same instant at (1,1), sent through dispatchTouchEvent rather
		// than performClick, so the link reacts to a real touch near its top-left corner.
		link.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		link.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent open = shadowOf(checkCode).getNextStartedActivity();
		assertEquals(CheckCodeHelp.class.getName(), open.getComponent().getClassName());
		CheckCodeHelp help = Robolectric.buildActivity(CheckCodeHelp.class, open).setup().get();

		// The call button on the help screen.
		help.findViewById(R.id.call).performClick();

		Intent call = shadowOf(help).getNextStartedActivity();
		// ACTION_CALL, which places the call, not ACTION_DIAL.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}
