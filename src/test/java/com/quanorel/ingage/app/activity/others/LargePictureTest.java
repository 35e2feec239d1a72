/*
 * Each test opens the full-size picture screen against a stub server that the rule signs in
 * afresh. A test calls LargePicture's static open method from a plain opener activity and builds
 * the screen from the intent that call recorded. The first two tests put an 8x8 PNG in the stub
 * server's data folder and wait for the download to set the bitmap. The third needs no download:
 * it checks what the save button returns when the picture can be deleted.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.graphics.Bitmap;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The large picture: the full-size picture is downloaded and shown, and saved as a JPEG; a deletable one returns the delete. */
@RunWith(RobolectricTestRunner.class)
public class LargePictureTest {

	/**
	 * Each test gets a fresh signed-in stub server. server.server.data is the folder the picture
	 * file is written into. server.request and server.await read what the screen asked of it.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	Activity opener;

	@Before
	public void setUp() {
		// The plain activity exists only to call LargePicture.open from; its shadow records the
		// intent that call starts.
		opener = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * This goes through LargePicture.open rather than a hand-built intent, so the extras tested
	 * are the ones the static starter puts in. getNextStartedActivity returns the intent recorded
	 * on the opener, and setup takes the built screen to a resumed, visible state.
	 */
	LargePicture open(String url, boolean canDelete) {
		LargePicture.open(opener, url, canDelete);
		Intent intent = shadowOf(opener).getNextStartedActivity();
		return Robolectric.buildActivity(LargePicture.class, intent).setup().get();
	}

	@Test
	public void theFullSizePictureIsDownloadedAndShown() throws Exception {
		// The PNG bytes are saved as upload/pic.png.json in the stub server's data folder, the
		// file the test expects to answer /upload/pic.png. Parent folders are made first because
		// FileOutputStream does not create them.
		File file = new File(server.server.data, "upload/pic.png.json");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// An 8x8 ARGB bitmap compressed at quality 100 gives a small PNG that can still be
		// decoded.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// The address passed in is the thumbnail s_pic.png, yet the request asserted below is for
		// pic.png, so the screen must drop the s_ prefix to fetch the full size.
		LargePicture picture = open(Url.getBaseUrl() + "/upload/s_pic.png", false);
		// The bitmap is only set once the download returns, so the assertions wait for it instead
		// of running straight after setup.
		server.await(() -> picture.bitmap != null);

		assertNotNull(server.request("/upload/pic.png"));
		assertNotNull(picture.bitmap);
		View save = picture.findViewById(R.id.save_to_sd);
		assertNotNull(save.getBackground());
		// The save button must be laid out between 21 and 99 pixels wide, neither collapsed to
		// nothing nor stretched across the screen.
		assertTrue(save.getWidth() > 20 && save.getWidth() < 100);
	}

	/** Saving writes the picture as a JPEG, so "pic.png" is saved as "pic.jpg". */
	@Test
	public void aSavedPictureIsNamedAsTheJpegItIs() throws Exception {
		File file = new File(server.server.data, "upload/pic.png.json");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// External storage is marked as mounted so the save to SD has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LargePicture picture = open(Url.getBaseUrl() + "/upload/s_pic.png", false);
		server.await(() -> picture.bitmap != null);

		Touch.tap(picture.findViewById(R.id.save_to_sd));
		// The save finishes after the tap. The success toast ends with the saved path in brackets,
		// so the wait ends on the first toast whose text ends with a closing bracket.
		server.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith(")"));

		// Only the extension changes: pic.png is written as pic.jpg in the app's download folder.
		File saved = new File(CacheManager.getInstance().getAppDownloadDir(), "pic.jpg");
		assertTrue(saved.isFile());
		// The toast must name the saved file's full absolute path, not just its name.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(" + saved.getAbsolutePath() + ")"));
	}

	@Test
	public void aDeletablePictureReturnsTheDelete() {
		// No picture file is set up here, because this test does not depend on the download.
		LargePicture picture = open(Url.getBaseUrl() + "/upload/s_pic.png", true);

		// The save_to_sd view is tapped; when the picture can be deleted, this view acts as
		// delete.
		Touch.tap(picture.findViewById(R.id.save_to_sd));

		assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());
		// The result carries true under the key given by the delete template string, and the
		// screen finishes so its opener receives that result.
		assertTrue(shadowOf(picture).getResultIntent().getBooleanExtra(LabelUtils.getTemplateString(picture, R.string.delete), false));
		assertTrue(picture.isFinishing());
	}
}
