/*
 * Drives the private-conversation screen under Robolectric against a stub send endpoint, covering
 * text, picture and voice sends, the long-press menu and a refused send. Every test builds the
 * screen through open, which queues a success reply on the send path and passes a conversation
 * with id 42 and members 1001,7 in the message extra, so every send's pmId and uids are known.
 * settle then waits until a send request has been recorded and the newest item in the screen's
 * list has left sendStatus 2, so assertions see the final state: a sent message ends at 1 with the
 * reply's pmDetailId as its messageId, and a refused one ends at 0. The picture test registers a
 * content provider under the media authority that returns the chosen file for any query.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A private conversation: typed text, a gallery picture and a held voice recording are sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class PMDetailTest {

	static final String SEND = "/mobile/wx/send.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	PMDetail open() throws Exception {
		// Queued before the screen exists so that sends get pmId 42 and pmDetailId 900; tests that
		// expect a refusal queue a different reply after open.
		server.reply(SEND, "{\"scode\":\"0\",\"body\":{\"pmId\":42,\"pmDetailId\":900}}");
		JsonPM pm = new JsonPM();
		pm.id = 42;
		pm.createdAt = 1700000000000L;
		pm.title = "Ann";
		// The member ids go out unchanged as the uids parameter of every send.
		pm.members = "1001,7";
		return Robolectric.buildActivity(PMDetail.class, new Intent().putExtra("message", pm)).setup().get();
	}

	void settle(PMDetail detail) throws Exception {
		// Treats 2 as in flight: waits for a recorded send and for the last item's sendStatus to
		// change to a final value, 1 on success or 0 on refusal in the tests below.
		server.await(() -> server.request(SEND) != null
				&& ((JsonMessage) detail.items.get(detail.items.size() - 1)).sendStatus != 2);
	}

	@Test
	public void aTypedMessageIsSentAndMarkedSent() throws Exception {
		PMDetail detail = open();

		detail.messageInput.setText("Hello");
		detail.findViewById(R.id.button_message).performClick();
		settle(detail);

		assertEquals("Hello", server.request(SEND).param("content"));
		assertEquals("42", server.request(SEND).param("pmId"));
		assertEquals("1001,7", server.request(SEND).param("uids"));
		JsonMessage sent = (JsonMessage) detail.items.get(detail.items.size() - 1);
		assertEquals(1, sent.sendStatus);
		// messageId takes the pmDetailId of 900 from the send reply.
		assertEquals(900L, sent.messageId);
		// A successful send clears the input.
		assertEquals("", detail.messageInput.getText().toString());
	}

	@Test
	public void aSentMessageReadsOnceInItsBubble() throws Exception {
		PMDetail detail = open();
		detail.messageInput.setText("Hello");
		detail.findViewById(R.id.button_message).performClick();
		settle(detail);
		shadowOf(Looper.getMainLooper()).idle();

		// Counts visible text views reading Hello across the whole window, so the message must
		// appear exactly once, in its bubble.
		assertEquals(1, shown(detail.getWindow().getDecorView(), "Hello"));
		assertEquals(R.id.text_image, ((View) Touch.text(detail, "Hello").getParent()).getId());
	}

	/**
	 * Counts recursively every view that is shown and is a TextView with exactly this text;
	 * isShown is false when any ancestor is hidden, so copies inside hidden views do not count.
	 */
	static int shown(View view, String text) {
		int n = view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			n += shown(((ViewGroup) view).getChildAt(i), text);
		}
		return n;
	}

	@Test
	public void aLongPressOnAMessageOffersItsMenuAndCopiesIt() throws Exception {
		PMDetail detail = open();
		detail.messageInput.setText("Hello");
		detail.findViewById(R.id.button_message).performClick();
		settle(detail);
		shadowOf(Looper.getMainLooper()).idle();

		// Long-presses the sent bubble and taps Copy in the menu dialog that opens.
		Touch.tap(Touch.find(longPress(detail, "Hello"), "Copy"));
		// The clipboard service must then hold the message text.
		assertEquals("Hello", ((ClipboardManager) detail.getSystemService("clipboard")).getText().toString());
	}

	/** Holds a finger on the shown text until the message's menu opens, and returns the menu. */
	static View longPress(PMDetail detail, String shown) {
		// Aims at the text's centre in window coordinates, because events dispatched through the
		// decor view are read in that frame.
		View text = Touch.text(detail, shown);
		float[] middle = {text.getWidth() / 2f, text.getHeight() / 2f};
		int[] at = new int[2];
		text.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		// Sends DOWN through the decor view, so the normal dispatch path reaches the bubble.
		detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + middle[0], at[1] + middle[1], 0));
		// Advances fake time 100 ms past the system long-press timeout, so the pending long-press
		// fires while the finger is still down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		// UP keeps the original down time, so both events belong to one gesture.
		detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + middle[0], at[1] + middle[1], 0));
		// The menu is taken to be the latest dialog, and its decor view is returned for text
		// lookups.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void replyingToAReceivedMessageNamesItsSenderInTheInput() throws Exception {
		PMDetail detail = open();
		JsonMessage received = new JsonMessage();
		received.content = "Hi there";
		received.sendStatus = 1;
		received.sender = new JsonUser();
		received.sender.uid = "7";
		received.sender.name = "Piet Mondal";
		// The received message is added straight to the adapter's items, and the looper is idled
		// so that its bubble is laid out before the long-press.
		detail.items.add(received);
		detail.adapter.notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();

		// The menu label includes a trailing space, and the input must become that prefix, the
		// sender's name and a colon with a space.
		Touch.tap(Touch.find(longPress(detail, "Hi there"), "Reply "));
		assertEquals("Reply Piet Mondal: ", detail.messageInput.getText().toString());
	}

	@Test
	public void aMessageTheServerRefusesIsMarkedFailed() throws Exception {
		PMDetail detail = open();
		// Overrides open's reply with a non-zero scode; the last message and the conversation's
		// lastStatus must both end at 0.
		server.reply(SEND, "{\"scode\":\"100\"}");

		detail.messageInput.setText("Hello");
		detail.findViewById(R.id.button_message).performClick();
		settle(detail);

		assertEquals(0, ((JsonMessage) detail.items.get(detail.items.size() - 1)).sendStatus);
		assertEquals(0, detail.pm.lastStatus);
	}

	@Test
	public void aPictureFromTheGalleryIsUploaded() throws Exception {
		PMDetail detail = open();
		// A real 4x4 PNG is written to disk, so that anything decoding or uploading it sees valid
		// image bytes.
		File png = File.createTempFile("pic", ".png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// The static path is set before the provider is registered, because every query and file
		// open reads it.
		MediaStoreStandIn.path = png.getPath();
		// Registers the provider under media, the MediaStore authority, so the screen's picture
		// lookups reach it.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");

		detail.findViewById(R.id.gallery).performClick();
		Intent picker = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImagesActivity.class.getName(), picker.getComponent().getClassName());
		PictureContent picture = new PictureContent();
		picture.path = png.getPath();
		ArrayList<PictureContent> chosen = new ArrayList<PictureContent>();
		chosen.add(picture);
		// The picker's result lists the chosen picture under selected.
		shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected", chosen));
		settle(detail);

		// A picture send must use message type 1 in the same conversation.
		assertEquals("1", server.request(SEND).param("type"));
		assertEquals("42", server.request(SEND).param("pmId"));
		assertEquals(1, ((JsonMessage) detail.items.get(detail.items.size() - 1)).sendStatus);
	}

	@Test
	public void aHeldVoiceRecordingIsSentWithItsDuration() throws Exception {
		PMDetail detail = open();
		detail.findViewById(R.id.voice_record).performClick();
		View record = detail.findViewById(R.id.record_view);

		// DOWN is fed straight to the record view's touch listener, bypassing view dispatch; the
		// test then waits until the voice controller's mode reaches 1 or more before lifting.
		shadowOf(record).getOnTouchListener().onTouch(record, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		server.await(() -> detail.voiceController.getMode() >= 1);
		// UP lands at (5000, 5000), far from where the finger went down, and the recording must
		// still be sent, with duration 1 and message type 3.
		shadowOf(record).getOnTouchListener().onTouch(record, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5000, 5000, 0));
		settle(detail);

		assertEquals("3", server.request(SEND).param("type"));
		assertEquals("1", server.request(SEND).param("duration"));
		assertEquals(3, ((JsonMessage) detail.items.get(detail.items.size() - 1)).type);
	}

	/** The device's picture store, holding the one picture the test chose. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Written by the test before registration, and read by every query and every file open.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Whatever the uri, projection or selection, the cursor has one row with _id 1 and
			// _data set to the chosen path.
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
			cursor.addRow(new Object[] {1, path});
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the same file read-only for any uri and any requested mode.
			return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			// Reports every uri as a PNG image, which matches the file the test writes.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void theBackClosesTheConversation() throws Exception {
		PMDetail detail = open();

		// The back view must finish the conversation.
		Touch.tap(detail.findViewById(R.id.back));
		assertTrue(detail.isFinishing());
	}
}
