/*
 * Exercises the picture picker in three cases. A picture passed in under the "selected" extra
 * enables confirm and comes back in the result under the same key. An empty start leaves confirm
 * disabled. In the third case a stub media provider answers the picker's query with one file path,
 * and the cell at grid child 1 must show the bitmap cached under that path. The Album provider and
 * its static path are set before the activity is built, so the picker's query sees them.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.PMDetailTest;
import com.quanorel.ingage.core.cache.ImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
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

	/** The device's picture store, answering the picker's one-column query with one picture. */
	public static class Album extends PMDetailTest.MediaStoreStandIn {
		/**
		 * Static so the test can set it before Robolectric creates the provider; every query
		 * answers with this one value.
		 */
		static String picture;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row holds a single value, so the projection must name exactly one column;
			// MatrixCursor rejects a row whose length differs from its column count.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {picture});
			return cursor;
		}
	}

	@Test
	public void anAlbumPictureShowsInItsCell() throws Exception {
		File file = File.createTempFile("pic", ".jpg");
		// Three bytes are no decodable image, so a matching bitmap in the cell can only be the
		// cached object, which assertSame checks by identity.
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		Album.picture = file.getPath();
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The bitmap is cached in memory under the file's own path, the same string the provider
		// returns.
		ImageCache.getInstance().putBitmapToMemory(file.getPath(), bitmap);
		Robolectric.setupContentProvider(Album.class, "media");
		ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The album's one picture is expected in the grid's child at index 1, so another cell
		// comes before it.
		ImageView cell = (ImageView) ((GridView) images.findViewById(R.id.grid)).getChildAt(1).findViewById(R.id.imageView);
		assertSame(bitmap, ((BitmapDrawable) cell.getDrawable()).getBitmap());
	}

	@Test
	public void nothingChosenMeansNoConfirm() {
		ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, new Intent()).setup().get();

		assertFalse(images.findViewById(R.id.confirm).isEnabled());
	}
}
