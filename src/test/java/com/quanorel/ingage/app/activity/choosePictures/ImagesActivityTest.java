package com.quanorel.ingage.app.activity.choosePictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Choosing pictures: the chosen ones go back to the opening screen under "selected". */
@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

	@Test
	public void confirmReturnsTheChosenPictures() {
		PictureContent picture = new PictureContent();
		picture.path = "/sdcard/DCIM/one.jpg";
		ArrayList<PictureContent> chosen = new ArrayList<PictureContent>();
		chosen.add(picture);
		Intent intent = new Intent().putParcelableArrayListExtra("selected", chosen);
		ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();

		assertTrue(images.findViewById(R.id.confirm).isEnabled());
		images.findViewById(R.id.confirm).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
		ArrayList<PictureContent> result = shadowOf(images).getResultIntent().getParcelableArrayListExtra("selected");
		assertEquals("/sdcard/DCIM/one.jpg", result.get(0).path);
	}

	@Test
	public void nothingChosenMeansNoConfirm() {
		ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, new Intent()).setup().get();

		assertFalse(images.findViewById(R.id.confirm).isEnabled());
	}
}
