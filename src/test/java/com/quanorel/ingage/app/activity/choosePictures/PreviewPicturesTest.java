package com.quanorel.ingage.app.activity.choosePictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picture preview: a previewed picture can be chosen, and in edit mode deleted. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPicturesTest {

	ArrayList<PictureContent> pictures() throws Exception {
		ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
		for (int i = 0; i < 2; i++) {
			File file = File.createTempFile("pic", ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			out.write(new byte[] {1, 2, 3});
			out.close();
			PictureContent picture = new PictureContent();
			picture.path = file.getPath();
			pictures.add(picture);
		}
		return pictures;
	}

	PreviewPictures open(ArrayList<PictureContent> pictures, int mode, ArrayList<PictureContent> selected) {
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		PreviewPictures.start3(opener, pictures, 2, mode, selected, true, null, null);
		Intent intent = shadowOf(opener).getNextStartedActivity();
		return Robolectric.buildActivity(PreviewPictures.class, intent).setup().get();
	}

	@Test
	public void thePreviewedPictureIsChosen() throws Exception {
		ArrayList<PictureContent> pictures = pictures();
		PreviewPictures preview = open(pictures, PreviewPictures.MODE_SELECTABLE, new ArrayList<PictureContent>());

		Touch.tap(preview.findViewById(R.id.selected));
		Touch.tap(preview, preview.getString(R.string.confirm));

		assertTrue(preview.isFinishing());
		ArrayList<PictureContent> chosen = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("selected");
		assertEquals(1, chosen.size());
		assertEquals(pictures.get(1).path, chosen.get(0).path);
	}

	@Test
	public void deletingEveryPictureReturnsAnEmptySelection() throws Exception {
		ArrayList<PictureContent> pictures = pictures();
		PreviewPictures preview = open(pictures, PreviewPictures.MODE_DELETABLE, new ArrayList<PictureContent>(pictures));

		preview.findViewById(R.id.selected).performClick();
		assertEquals(1, preview.pictures.size());
		preview.findViewById(R.id.selected).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertEquals(0, shadowOf(preview).getResultIntent().getParcelableArrayListExtra("selected").size());
		assertTrue(preview.isFinishing());
	}

	/** A read-only preview (a chat's picture) offers saving to the phone in its bottom bar. */
	@Test
	public void aReadOnlyPreviewOffersSaveToPhone() throws Exception {
		PreviewPictures preview = open(pictures(), PreviewPictures.MODE_READ_ONLY, null);

		Touch.tap(preview.findViewById(R.id.save_to_sd));

		assertNotNull(ShadowToast.getLatestToast());
	}
}
