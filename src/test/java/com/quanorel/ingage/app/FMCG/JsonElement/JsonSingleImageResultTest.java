/*
 * Checks that an image-upload reply parsed by ResponseHandler keeps its success flag and image URL
 * after it is put in an Intent and carried through a Parcel, as a result is when it is passed back
 * between screens.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.quanorel.ingage.core.ipc.parse.ResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonSingleImageResultTest {

	@Test
	public void uploadedIconTravelsBackToTheDetailScreen() {
		ResponseHandler<JsonSingleImageResult> handler = new ResponseHandler<JsonSingleImageResult>(JsonSingleImageResult.class);
		handler.parseResponse("{\"scode\":\"0\",\"body\":{\"imageUrl\":\"https://h/icon/9.jpg\"}}");
		Intent result = new Intent();
		result.putExtra("image_preview_mode", handler.getElement());

		Parcel parcel = Parcel.obtain();
		result.writeToParcel(parcel, 0);
		// The position must be rewound to 0 before reading, or createFromParcel would start past
		// the written data.
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The extras need the app's class loader to rebuild JsonSingleImageResult from the Parcel.
		received.setExtrasClassLoader(JsonSingleImageResult.class.getClassLoader());
		JsonSingleImageResult image = received.getParcelableExtra("image_preview_mode");

		assertTrue(image.isResultOk());
		assertEquals("https://h/icon/9.jpg", image.imageUrl);
	}
}
