/*
 * Drives the resource library screens under Robolectric against a stub server from a ServerRule.
 * Each test registers canned JSON replies for a path, builds an activity, and waits with settle or
 * the rule. It then checks the parameters the screen sent and what the screen shows or starts.
 * Folder listing runs from Repository, through the intent it records, into ResourceList. The
 * detail tests build ResourceDetail directly with a JsonResource under the detail extra. The
 * download tests wait on DownloadNotifier.getInstance until it stops reporting the resource as
 * downloading, and those that start a real download first mark external storage mounted.
 */
package com.quanorel.ingage.app.activity.rescenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFolder;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The resource library: a folder lists its folders and files, a file opens its detail and can be made a favorite. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLibraryTest {

	/**
	 * Path that ResourceList fetches a folder's content from; tests read its recorded request back
	 * by this path to check groupId, fromPage and page.
	 */
	static final String SEARCH = "/mobile/twitter-file/n-search-file.action";
	/**
	 * Path the favorite action posts to; the recorded request carries the resource id as sid.
	 */
	static final String FAV = "/mobile/rep/fav/save.action";

	/**
	 * JUnit creates a new test instance for each test, so each test gets its own ServerRule, built
	 * through signedIn(), and no requests recorded by an earlier test.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Polls done up to 200 times, idling the main looper and sleeping 20 ms between checks, so
	 * replies handled off the main thread can post their results to the UI. done is checked before
	 * the first idle, so a condition that is already true returns at once. After about 4 seconds
	 * of sleeps it gives up without failing, and the assertions that follow report the problem.
	 */
	void settle(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			// Idling runs the callbacks queued on the paused main looper, such as a list update
			// posted after a reply; without it those results would stay queued.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void theCompanyFolderListsItsContentAndAFileOpensItsDetail() throws Exception {
		// One folder and one file in the reply, so the list should hold two items with the folder
		// first.
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"directories\":[{\"id\":3,\"name\":\"Contracts\",\"count\":2}],"
				+ "\"files\":[{\"id\":70,\"name\":\"Price list.pdf\",\"size\":2048,\"userId\":7}]}}");
		Repository repository = Robolectric.buildActivity(Repository.class).setup().get();
		// Under Robolectric the tap only records the started intent, which is then used to build
		// ResourceList by hand.
		Touch.tap(repository, repository.getString(R.string.company_repository));
		Intent intent = shadowOf(repository).getNextStartedActivity();

		ResourceList list = Robolectric.buildActivity(ResourceList.class, intent).setup().get();
		// Waits for the first page to arrive instead of sleeping a fixed time.
		settle(() -> !list.resultItems.isEmpty());

		// The company entry sends this group and page pair; anEmptyOwnLibraryShowsTheEmptyState
		// checks the pair sent when the list is opened with no intent.
		assertEquals("-1001", server.request(SEARCH).param("groupId"));
		assertEquals("20", server.request(SEARCH).param("fromPage"));
		assertEquals("1", server.request(SEARCH).param("page"));
		assertEquals(2, list.resultItems.size());
		assertEquals("Contracts", ((JsonFolder) list.resultItems.get(0)).name);
		// each row reads on one line: its icon, then its name over its count or size
		besideItsIcon(Touch.text(list, "Contracts"), R.id.icon_folder, Touch.text(list, "Files (2)"));
		// The size of 2048 bytes is shown as 2K, that is 2048 / 1024.
		besideItsIcon(Touch.text(list, "Price list.pdf"), R.id.icon_file, Touch.text(list, "2K"));
		Touch.tap(list, "Price list.pdf");
		// The detail screen is started with the tapped JsonResource as the parcelable extra
		// detail.
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ResourceDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("Price list.pdf", ((JsonResource) detail.getParcelableExtra("detail")).name);
	}

	/**
	 * Climbs from the name view to the first ancestor that contains the icon id and treats it as
	 * the row, then compares window positions. The name must start at or right of the icon's right
	 * edge, with its top above the icon's bottom. The second view must start below the name's
	 * bottom and still above the icon's bottom. For example, an icon at x 0..40, y 0..40 and a
	 * name at (48, 4) with height 16 need the second view's top between 20 and 39. If no ancestor
	 * holds the icon, the loop ends in an exception once it runs out of View parents.
	 */
	static void besideItsIcon(View name, int iconId, View second) {
		View row = name;
		while (row.findViewById(iconId) == null) {
			row = (View) row.getParent();
		}
		View icon = row.findViewById(iconId);
		int[] nameAt = new int[2], iconAt = new int[2], secondAt = new int[2];
		name.getLocationInWindow(nameAt);
		icon.getLocationInWindow(iconAt);
		second.getLocationInWindow(secondAt);
		assertTrue(nameAt[0] >= iconAt[0] + icon.getWidth() && nameAt[1] < iconAt[1] + icon.getHeight());
		assertTrue(secondAt[1] >= nameAt[1] + name.getHeight() && secondAt[1] < iconAt[1] + icon.getHeight());
	}

	@Test
	public void anEmptyOwnLibraryShowsTheEmptyState() throws Exception {
		// Empty directories and files lists give the list no items.
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"directories\":[],\"files\":[]}}");

		// Built with no intent, unlike the company folder opened from Repository.
		ResourceList list = Robolectric.buildActivity(ResourceList.class).setup().get();
		// Waits both for the request and for the adapter to leave state 1; after an empty reply
		// the test expects state 3.
		settle(() -> server.request(SEARCH) != null && list.adapter.getState() != 1);

		assertEquals("1001", server.request(SEARCH).param("groupId"));
		assertEquals("21", server.request(SEARCH).param("fromPage"));
		assertEquals(3, list.adapter.getState());
		// The back control shown in the empty state finishes the activity.
		Touch.tap(list, list.getString(R.string.back));
		assertTrue(list.isFinishing());
	}

	/**
	 * Builds ResourceDetail for a resource with id 70, passing it as the detail extra with
	 * can_delete true. Each call creates a new activity and a new JsonResource, so each favorite
	 * test starts from its own resource.
	 */
	ResourceDetail detail() {
		JsonResource resource = new JsonResource();
		resource.id = 70;
		resource.name = "Price list.pdf";
		resource.size = 2048;
		return Robolectric.buildActivity(ResourceDetail.class,
				new Intent().putExtra("detail", resource).putExtra("can_delete", true)).setup().get();
	}

	@Test
	public void aFileIsMadeAFavorite() throws Exception {
		// Success reply; after it the favorite flow should set favTag to 1.
		server.reply(FAV, "{\"scode\":\"0\"}");
		ResourceDetail detail = detail();

		// The favorite entry is reached by opening the menu behind R.id.button first, then tapping
		// its favorite label.
		Touch.tap(detail.findViewById(R.id.button));
		Touch.tap(detail, detail.getString(R.string.favorite));
		// Waits until the reply has been applied to the resource.
		settle(() -> detail.resource.favTag == 1L);

		// The resource id 70 is sent as sid.
		assertEquals("70", server.request(FAV).param("sid"));
		assertEquals(1L, detail.resource.favTag);
	}

	@Test
	public void aFailedFavoriteOffersARetry() throws Exception {
		// No reply is registered for FAV in this test; the expected outcome is a dialog with
		// favTag left at 0.
		ResourceDetail detail = detail();

		// The listener is called directly with a null view, which it has to accept.
		detail.favoriteAction.onClick(null);
		settle(() -> ShadowDialog.getLatestDialog() != null);

		assertEquals(0L, detail.resource.favTag);
		assertNotNull(ShadowDialog.getLatestDialog());
	}

	/** A download in progress shows its bar and cancel icon; the icon stops it and brings back the preview button. */
	@Test
	public void aDownloadIsCancelledByItsIcon() throws Exception {
		JsonResource resource = new JsonResource();
		resource.id = 71;
		resource.name = "Plan.doc";
		// The saving state comes from the extra alone, so the progress bar and cancel icon appear
		// without any network.
		resource.save_status = JsonResource.STATUS_SAVING;
		ResourceDetail detail = Robolectric.buildActivity(ResourceDetail.class, new Intent().putExtra("detail", resource)).setup().get();

		Touch.tap(detail.findViewById(R.id.cancel_download));

		// Cancelling leaves the status at STOPPED, not NOT_SAVED.
		assertEquals(JsonResource.STATUS_STOPPED, detail.resource.save_status);
		assertTrue(detail.findViewById(R.id.download).isShown());
	}

	/** After a download is stopped, the preview button offers the download again. */
	@Test
	public void aStoppedDownloadIsOfferedAgain() throws Exception {
		JsonResource resource = new JsonResource();
		resource.id = 72;
		resource.name = "Plan.doc";
		resource.save_status = JsonResource.STATUS_SAVING;
		ResourceDetail detail = Robolectric.buildActivity(ResourceDetail.class, new Intent().putExtra("detail", resource)).setup().get();
		Touch.tap(detail.findViewById(R.id.cancel_download));

		// Tapping download again after the stop should bring up a dialog; any latest dialog
		// satisfies the check.
		Touch.tap(detail.findViewById(R.id.download));

		assertNotNull(ShadowDialog.getLatestDialog());
	}

	/** A download that cannot reach the server ends as failed, frees its place and is offered again. */
	@Test
	public void aDownloadThatCannotConnectIsOfferedAgain() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		JsonResource resource = new JsonResource();
		resource.id = 73;
		resource.name = "Plan.doc";
		// Port 1 on the loopback address is used so that the connection attempt fails.
		resource.url = "https://127.0.0.1:1/Plan.doc";
		ResourceDetail detail = Robolectric.buildActivity(ResourceDetail.class, new Intent().putExtra("detail", resource)).setup().get();
		Touch.tap(detail.findViewById(R.id.download));
		// The download starts only once the confirm button in the dialog is tapped.
		Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
		// Waits on the notifier rather than on the view, because the notifier is where the
		// download's place is held and freed.
		settle(() -> !DownloadNotifier.getInstance(detail).isResourceDownloading(detail.resource));

		// A failed download goes back to NOT_SAVED, so the download button is offered again.
		assertEquals(JsonResource.STATUS_NOT_SAVED, detail.resource.save_status);
		assertFalse(DownloadNotifier.getInstance(detail).isResourceDownloading(detail.resource));
		assertTrue(detail.findViewById(R.id.download).isShown());
	}

	/** A download started without a handler still ends: its file is saved and its place freed. */
	@Test
	public void aDownloadStartedWithoutAHandlerFreesItsPlace() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The body is 18 bytes of text, matching resource.size below.
		server.reply("/files/Agenda.txt", "agenda of the week");
		JsonResource resource = new JsonResource();
		resource.id = 74;
		resource.name = "Agenda.txt";
		resource.size = 18;
		// The URL points at the stub server's host, so the bytes come from the reply registered
		// above.
		resource.url = "https://" + server.server.host() + "/files/Agenda.txt";
		DownloadNotifier notifier = DownloadNotifier.getInstance(RuntimeEnvironment.getApplication());

		// The null second argument starts the download with no handler; the notifier must still
		// finish the download and free the resource.
		notifier.startDownload(resource, null);
		settle(() -> !notifier.isResourceDownloading(resource));

		assertFalse(notifier.isResourceDownloading(resource));
		assertEquals(JsonResource.STATUS_SAVED, resource.save_status);
	}

	/** A file whose server sends no length is read to the end of its reply, saved whole and offered to open. */
	@Test
	public void aFileServedWithoutALengthIsSavedWhole() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		byte[] minutes = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
		// A separate JDK HttpServer is used because this reply must be streamed without a
		// Content-Length; port 0 lets the system choose a free port.
		HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		files.createContext("/", exchange -> {
			// a length of 0 makes the reply chunked, with no Content-Length
			exchange.sendResponseHeaders(200, 0);
			// The bytes are written after the headers, and closing the exchange ends the chunked
			// body, which is how the reader finds the end of the file.
			exchange.getResponseBody().write(minutes);
			exchange.close();
		});
		files.start();
		try {
			JsonResource resource = new JsonResource();
			resource.id = 75;
			resource.name = "Minutes.txt";
			// getAddress reports the port the system chose for 0.
			resource.url = "http://127.0.0.1:" + files.getAddress().getPort() + "/Minutes.txt";
			ResourceDetail detail = Robolectric.buildActivity(ResourceDetail.class, new Intent().putExtra("detail", resource)).setup().get();
			Touch.tap(detail.findViewById(R.id.download));
			Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
			settle(() -> !DownloadNotifier.getInstance(detail).isResourceDownloading(detail.resource));

			assertEquals(JsonResource.STATUS_SAVED, detail.resource.save_status);
			// Compares the saved file byte for byte with what was sent, reading it from the local
			// path FileOpener gives for the resource.
			assertArrayEquals(minutes, Files.readAllBytes(new File(FileOpener.getLocalPath(detail.resource)).toPath()));
			// Once the file is saved, the download button shows the open label.
			assertEquals(detail.getString(R.string.open), ((TextView) detail.findViewById(R.id.download)).getText().toString());
		} finally {
			// Stopping in finally with no delay frees the port even when an assertion fails.
			files.stop(0);
		}
	}
}
