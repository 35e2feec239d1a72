package com.quanorel.ingage.app.activity.qrCodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Showing the QR codes for a saved agent number (as the profile's QR entry opens it once a number
 * is saved): one code per edition, the page shows its edition's name, and sharing the second page
 * shares that edition's download link with the number.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowQrCodesTest {

	@Test
	public void theCodesCarryTheSavedNumber() throws Exception {
		ServerRule.signIn();
		RuntimeEnvironment.getApplication().getSharedPreferences(ShowQrCodes.prefsName(), Activity.MODE_PRIVATE).edit()
				.putString(ShowQrCodes.VALUE_KEY, "13900001111").commit();

		ShowQrCodes show = Robolectric.buildActivity(ShowQrCodes.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowQrCodes.class)).setup().get();
		assertEquals(2, show.qrBitmaps.length);
		assertNotNull(show.qrBitmaps[1]);
		assertEquals(show.editions[0], ((TextView) show.findViewById(R.id.edition_name)).getText().toString());
		// the indicator bars stay small, so the code page has room and the share button is on screen
		assertTrue(show.findViewById(R.id.qr_pager).getHeight() > show.findViewById(R.id.indicators).getHeight());
		assertTrue(show.findViewById(R.id.share).getBottom() <= show.getWindow().getDecorView().getHeight());

		ViewPager pager = (ViewPager) show.findViewById(R.id.qr_pager);
		pager.setCurrentItem(1);
		assertEquals(LabelUtils.getLabelFromApp(R.string.version_fast_sale), ((TextView) show.findViewById(R.id.edition_name)).getText().toString());
		show.findViewById(R.id.share).performClick();
		assertEquals(show.qrUrls[1] + "13900001111", show.link);
		assertTrue(show.shareText.endsWith(" " + show.link));

		Touch.tap(show.findViewById(R.id.back));
		assertTrue(show.isFinishing());
	}
}
