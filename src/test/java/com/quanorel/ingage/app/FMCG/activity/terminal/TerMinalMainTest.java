/*
 * Covers the terminal detail screen. The tests check the DETAIL request for terminal 5 and a visit
 * prepared through startTerminalVisit. They replace the terminal picture from the album through
 * SmoothBigShowActivity and PreviewPicturesShow, release the terminal to its high sea from the
 * information tab, and confirm the detail survives a saved-state Parcel round trip. Robolectric
 * records started activities without launching them, so each next screen is built by hand from the
 * intent the previous one started.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.FMCG.activity.PreviewPicturesShow;
import com.quanorel.ingage.app.FMCG.activity.SmoothBigShowActivity;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Terminal detail: it loads the terminal, and the patrol button prepares a visit of it. */
@RunWith(RobolectricTestRunner.class)
public class TerMinalMainTest {

	static final String DETAIL = "/mobile/terminal/detail.action";
	static final String READY = "/mobile/visit/ready.action";
	static final String RELEASE = "/mobile/terminal/release.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Waits until a request for the path has been recorded rather than for its reply. The first
	 * two tests stub no DETAIL or READY reply.
	 */
	void settle(String path) throws Exception {
		server.await(() -> server.request(path) != null);
	}

	@Test
	public void visitOfTheTerminalIsPrepared() throws Exception {
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 5;
		terminal.name = "Corner Shop";
		// The terminal is flagged as selected, as in VisitPrepareTest, before the visit is
		// prepared.
		terminal.isSelected = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerMinalMain.class).putExtra("object", terminal);

		TerMinalMain main = Robolectric.buildActivity(TerMinalMain.class, intent).setup().get();
		settle(DETAIL);
		assertEquals("5", server.request(DETAIL).param("terminalId"));

		// Calls the patrol action directly. It must send READY with objectType "67" and the
		// terminal's id, the same parameters VisitPrepareTest checks.
		main.startTerminalVisit();
		settle(READY);

		StubServer.Call call = server.request(READY);
		assertNotNull(call);
		assertEquals("67", call.param("objectType"));
		assertEquals("5", call.param("objectId"));
	}

	@Test
	public void theTerminalPictureIsReplacedFromTheAlbum() throws Exception {
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 5;
		terminal.name = "Corner Shop";
		TerMinalMain main = Robolectric.buildActivity(TerMinalMain.class, new Intent().putExtra("object", terminal)).setup().get();
		settle(DETAIL);
		Touch.tap(main.topIcon);
		// Builds the picture screen from the intent the icon tap started.
		SmoothBigShowActivity picture = Robolectric.buildActivity(SmoothBigShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		Touch.tap(picture, "Photo album");
		Intent album = shadowOf(picture).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// Writes a real 40 by 30 PNG into the cache directory so the picked URI points to a
		// decodable image.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Returns the file's URI as the album's pick result, which must lead to the preview
		// screen.
		shadowOf(picture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		PreviewPicturesShow preview = Robolectric.buildActivity(PreviewPicturesShow.class, shadowOf(picture).getNextStartedActivity()).setup().get();
		Touch.tap(preview, "Confirm");
		// Confirming the preview must upload the new icon for account 5.
		settle("/mobile/fmcg-account/update-icon.action");

		assertEquals("5", server.request("/mobile/fmcg-account/update-icon.action").param("accountId"));
	}

	@Test
	public void aTerminalIsReleasedToItsHighSea() throws Exception {
		// The detail carries high sea 9, reason 4 ("Shop closed"), a viewable parent "Head Office"
		// and a parent-terminal field in the item list.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"terminalId\":5,\"highsea\":{\"id\":9,\"name\":\"Pool\",\"transferRule\":\"2\"},"
				+ "\"releaseReasons\":[{\"id\":4,\"parameterName\":\"Shop closed\"}],\"accountParent\":{\"id\":3,\"accountName\":\"Head Office\",\"canView\":true},"
				+ "\"itemList\":[{\"id\":1,\"itemName\":\"Basics\",\"itemTypeEntry\":8},"
				+ "{\"id\":2,\"itemName\":\"Parent terminal\",\"entryPropertyName\":\"account.parentAccountId\",\"itemTypeEntry\":1}]}}");
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 5;
		terminal.name = "Corner Shop";
		TerMinalMain main = Robolectric.buildActivity(TerMinalMain.class, new Intent().putExtra("object", terminal)).setup().get();
		server.await(DETAIL);

		// Opens the information tab, taps the parent's name, then picks the reason. RELEASE must
		// follow with terminal 5, target 9 and reason 4.
		Touch.tap(main.informationTab);
		Touch.tap(main, "Head Office");
		Touch.tap(main, "Shop closed");
		settle(RELEASE);

		StubServer.Call call = server.request(RELEASE);
		assertEquals("5", call.param("terminalId"));
		assertEquals("9", call.param("target"));
		assertEquals("4", call.param("reasonType"));
	}

	/** The system keeps the shown terminal in the screen's saved state, which goes through a Parcel: its custom objects stay. */
	@Test
	public void theSavedTerminalKeepsItsCustomObjects() throws Exception {
		// One custom object with count 2 is what must survive the round trip.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"terminalId\":5,\"sum\":{\"file\":\"0\",\"contact\":\"0\",\"task\":\"0\",\"feed\":\"0\","
				+ "\"customizes\":[{\"belongId\":101,\"name\":\"Shelf check\",\"count\":2}]}}}");
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 5;
		terminal.name = "Corner Shop";
		ActivityController<TerMinalMain> shown = Robolectric.buildActivity(TerMinalMain.class, new Intent().putExtra("object", terminal)).setup();
		server.await(DETAIL);

		Bundle state = new Bundle();
		// Asks the activity to write its state into the bundle, as the system does before
		// destroying it.
		shown.saveInstanceState(state);
		Parcel parcel = Parcel.obtain();
		// Writing the bundle out and rewinding to position 0 makes the read rebuild the detail
		// through its Parcelable code.
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The activity's class loader lets the bundle instantiate JsonTerminalDetail while
		// unparcelling "detail".
		JsonTerminalDetail saved = parcel.readBundle(TerMinalMain.class.getClassLoader()).getParcelable("detail");

		assertEquals(1, saved.customizes.size());
		assertEquals("Shelf check", saved.customizes.get(0).name);
		assertEquals(2, saved.customizes.get(0).count);
	}
}
