package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The entry screen: the guide slideshow with its dots for the CRM version, the version picture otherwise. */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest {

	@Test
	public void launchCountZeroShowsTheGuideWithOneDotPerPicture() {
		LoginHome home = Robolectric.buildActivity(LoginHome.class).setup().get();

		assertEquals(View.VISIBLE, home.findViewById(R.id.pictures).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.sals_version_pic_fmcg).getVisibility());
		assertEquals(home.directImages.length, home.indexLayout.getChildCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.fast_try).getVisibility());
	}

	@Test
	public void launchCountOneShowsTheVersionPictureAndHidesTrial() {
		IngageApplication.setLaunchCount(RuntimeEnvironment.getApplication(), 1);

		LoginHome home = Robolectric.buildActivity(LoginHome.class).setup().get();

		assertEquals(View.GONE, home.findViewById(R.id.pictures).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.sals_version_pic_fmcg).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.fast_try).getVisibility());
	}
}
