package com.quanorel.ingage.core.adapter;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The height-scaled loader, as the card and picture screens use it with their one load task. */
@RunWith(RobolectricTestRunner.class)
public class HeightScaledImageLoaderTest {

	final CountDownLatch bothSubmitted = new CountDownLatch(1);
	final Map<String, Bitmap> pictures = new HashMap<String, Bitmap>();

	/** Loads each picture once both views are submitted, as a slow file or network load would. */
	class SlowLoadTask extends ImageLoadTask {
		@Override
		protected Object loadBitmap(ImageRequest request) {
			try {
				bothSubmitted.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return null;
			}
			return pictures.get(request.getUrl());
		}
	}

	ImageView viewFor(String url) {
		pictures.put(url, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setTag(new ImageRequest(0, url, "token"));
		return view;
	}

	/** Two views submitted before the first load ends each get their own picture. */
	@Test
	public void twoViewsSubmittedTogetherEachGetTheirOwnPicture() throws Exception {
		SlowLoadTask task = new SlowLoadTask();
		HeightScaledImageLoader loader = new HeightScaledImageLoader(task, 400, 200);
		loader.setTask(task);
		ImageView first = viewFor("/pictures/first.png");
		ImageView second = viewFor("/pictures/second.png");

		loader.submitLoad(first);
		loader.submitLoad(second);
		bothSubmitted.countDown();
		ServerRule.await(() -> first.getDrawable() instanceof BitmapDrawable && second.getDrawable() instanceof BitmapDrawable);

		assertTrue(first.getDrawable() instanceof BitmapDrawable);
		assertSame(pictures.get("/pictures/first.png"), ((BitmapDrawable) first.getDrawable()).getBitmap());
		assertSame(pictures.get("/pictures/second.png"), ((BitmapDrawable) second.getDrawable()).getBitmap());
	}
}
