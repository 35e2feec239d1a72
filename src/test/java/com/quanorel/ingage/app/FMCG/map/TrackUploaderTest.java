/*
 * Tests TrackUploader.uploadIfAllowed against the upload-status reply. A status of 1 must lead to
 * an upload request carrying the shop's latitude, longitude and address. A status of 0 must lead
 * to no upload request at all.
 */
package com.quanorel.ingage.app.FMCG.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackUploaderTest {

	/**
	 * Built without signing in, unlike the other test classes here.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	static JsonLocation shop() {
		// Latitude and longitude are passed as integers and must reach the server as the same
		// digits.
		return new JsonLocation("-1", "Shop", "1 Main St", 31230416, 121473701, "1 Main St");
	}

	@Test
	public void allowedUserUploadsThePosition() throws Exception {
		server.reply("/mobile/mobile-track/user-upload-status.action", "{\"scode\":\"0\",\"body\":{\"status\":1}}");
		server.reply("/mobile/mobile-track/upload-track.action", "{\"scode\":\"0\",\"body\":{\"status\":1}}");

		// No await follows, so the upload request must be recorded by the time this call returns.
		TrackUploader.uploadIfAllowed(new TrackUploader(), shop());

		StubServer.Call upload = server.request("/mobile/mobile-track/upload-track.action");
		assertEquals("31230416", upload.param("latitude"));
		assertEquals("121473701", upload.param("longitude"));
		assertEquals("1 Main St", upload.param("address"));
	}

	@Test
	public void noUploadWhenTrackingIsOff() throws Exception {
		server.reply("/mobile/mobile-track/user-upload-status.action", "{\"scode\":\"0\",\"body\":{\"status\":0}}");

		TrackUploader.uploadIfAllowed(new TrackUploader(), shop());

		// A path that was never called gives null.
		assertNull(server.request("/mobile/mobile-track/upload-track.action"));
	}
}
