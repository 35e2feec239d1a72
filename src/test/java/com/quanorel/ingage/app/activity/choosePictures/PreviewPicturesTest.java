/*
 * Tests the full-screen picture preview in its selectable, deletable and read-only modes. Each
 * test writes two three-byte temp files as pictures and calls PreviewPictures.start from a
 * throwaway activity. It rebuilds the preview from the intent that call started, then taps the
 * select mark, the back arrow or the save button. Chosen or remaining pictures come back under the
 * "selected" extra. Tests that read icon pixels run in native graphics mode.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Picture preview: a previewed picture can be chosen, and in edit mode deleted. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPicturesTest {

	ArrayList<PictureContent> pictures() throws Exception {
		ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
		for (int i = 0; i < 2; i++) {
			File file = File.createTempFile("pic", ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			// The files hold three bytes and no real image, which is why saving one to the phone
			// is expected to fail.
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
		PreviewPictures.start(opener, pictures, 2, mode, selected, true, null, null);
		// The started intent is taken from the opener's shadow rather than launched, so the
		// preview is built with exactly the extras start put in.
		Intent intent = shadowOf(opener).getNextStartedActivity();
		return Robolectric.buildActivity(PreviewPictures.class, intent).setup().get();
	}

	/** The colour at x, y of the picture an icon draws. */
	static int pixel(View icon, int x, int y) {
		// The icon must be an ImageView whose drawable is a BitmapDrawable; any other drawable
		// type throws ClassCastException here.
		return ((BitmapDrawable) ((ImageView) icon).getDrawable()).getBitmap().getPixel(x, y);
	}

	/** The select mark looks different once the picture is chosen. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void thePreviewedPictureIsChosen() throws Exception {
		ArrayList<PictureContent> pictures = pictures();
		PreviewPictures preview = open(pictures, PreviewPictures.MODE_SELECTABLE, new ArrayList<PictureContent>());
		// The mark's pixel at 12,12 before the tap is the baseline; a different colour there after
		// the tap shows the mark switched to its chosen look.
		int unpicked = pixel(preview.findViewById(R.id.selected), 12, 12);

		Touch.tap(preview.findViewById(R.id.selected));
		assertNotEquals(unpicked, pixel(preview.findViewById(R.id.selected), 12, 12));
		Touch.tap(preview, preview.getString(R.string.confirm));

		assertTrue(preview.isFinishing());
		ArrayList<PictureContent> chosen = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("selected");
		assertEquals(1, chosen.size());
		// The picture returned is pictures.get(1), the second in the list, so that is the one the
		// preview showed when the mark was tapped.
		assertEquals(pictures.get(1).path, chosen.get(0).path);
	}

	@Test
	public void deletingEveryPictureReturnsAnEmptySelection() throws Exception {
		ArrayList<PictureContent> pictures = pictures();
		// Both pictures start selected, and in this mode each tap on the mark deletes the shown
		// one. After the first tap one picture is left; the second tap empties the list, and the
		// preview then finishes with RESULT_OK and an empty "selected" list.
		PreviewPictures preview = open(pictures, PreviewPictures.MODE_DELETABLE, new ArrayList<PictureContent>(pictures));

		preview.findViewById(R.id.selected).performClick();
		assertEquals(1, preview.pictures.size());
		preview.findViewById(R.id.selected).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertEquals(0, shadowOf(preview).getResultIntent().getParcelableArrayListExtra("selected").size());
		assertTrue(preview.isFinishing());
	}

	/** The back arrow is a light shape on the dark top bar, not a block. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theBackArrowShowsOnTheDarkBar() throws Exception {
		View back = open(pictures(), PreviewPictures.MODE_SELECTABLE, new ArrayList<PictureContent>()).findViewById(R.id.back);

		// The pixel at 12,12 must be bright, with luminance over 0.8. The pixel at 23,0 on the top
		// edge must be fully transparent. Together they show a light arrow on a clear background,
		// not a filled square.
		assertTrue(Color.luminance(pixel(back, 12, 12)) > 0.8f);
		assertEquals(0, Color.alpha(pixel(back, 23, 0)));
	}

	/** A read-only preview (a chat's picture) offers saving to the phone in its bottom bar. */
	@Test
	public void aReadOnlyPreviewOffersSaveToPhone() throws Exception {
		PreviewPictures preview = open(pictures(), PreviewPictures.MODE_READ_ONLY, null);

		Touch.tap(preview.findViewById(R.id.save_to_sd));

		// Any toast passes here; the tap only has to answer. The failing save's wording is checked
		// in the next test.
		assertNotNull(ShadowToast.getLatestToast());
	}

	/** A picture that cannot be saved to the phone (its file is no image) says so, not that it is loading. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureThatCannotBeSavedSaysSo() throws Exception {
		// External storage is reported mounted so the save is attempted on the file itself, whose
		// three bytes are not an image.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PreviewPictures preview = open(pictures(), PreviewPictures.MODE_READ_ONLY, null);

		Touch.tap(preview.findViewById(R.id.save_to_sd));
		// No toast exists right after the tap, so ServerRule.await polls until one appears before
		// its text is read.
		ServerRule.await(() -> ShadowToast.getLatestToast() != null);

		assertEquals(preview.getString(R.string.picture_failed), ShadowToast.getTextOfLatestToast());
	}
}
