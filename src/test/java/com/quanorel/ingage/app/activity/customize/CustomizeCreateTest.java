/*
 * Tests CustomizeCreate started with an object title and belongId 1001. The form is built from the
 * open-create reply. Confirm then either posts a save carrying the belongId and the form's current
 * values, or, when a required field is empty, shows a toast and sends nothing.
 */
package com.quanorel.ingage.app.activity.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Custom objects: the create form is loaded for the object and the new record is saved under it. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeCreateTest {

	static final String OPEN = "/mobile/customize/open-create.action";
	static final String SAVE = "/mobile/customize/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aNewRecordIsSavedForTheObject() throws Exception {
		// The reply prefills Name with Site C, and the test overwrites it with Site D. This proves
		// the save sends the edited text rather than the loaded value.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":7,\"itemName\":\"Name\",\"itemTypeEntry\":1,"
				+ "\"entryPropertyName\":\"customize.name\",\"entryPropertyNameOnly\":\"name\",\"itemValue\":\"Site C\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":3,\"name\":\"Site C\"}}");
		CustomizeCreate create = Robolectric.buildActivity(CustomizeCreate.class,
				new Intent().putExtra("customizemain_title", "Sites").putExtra("belongId", 1001L)).setup().get();
		// The form rows exist only once the open reply is handled, so the edit_now view is looked
		// up after this wait.
		server.await(OPEN);

		((EditText) create.generalContainer.findViewById(R.id.edit_now)).setText("Site D");
		create.confirmButton.performClick();
		server.await(SAVE);

		// belongId goes in as a long extra and arrives at the server as the text 1001.
		assertEquals("1001", server.request(SAVE).param("belongId"));
		assertEquals("Site D", server.request(SAVE).param("paramMap['name']"));
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
		assertEquals(1, create.items.getItems().size());
	}

	@Test
	public void anEmptyRequiredFieldIsRefused() throws Exception {
		// mustEnterFlg 1 marks Name as required, and with no itemValue the field starts empty.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":7,\"itemName\":\"Name\",\"itemTypeEntry\":1,\"mustEnterFlg\":1,"
				+ "\"entryPropertyName\":\"customize.name\",\"entryPropertyNameOnly\":\"name\"}]}}");
		CustomizeCreate create = Robolectric.buildActivity(CustomizeCreate.class,
				new Intent().putExtra("customizemain_title", "Sites").putExtra("belongId", 1001L)).setup().get();
		server.await(OPEN);

		create.confirmButton.performClick();
		// No request is expected here, so there is nothing to await; the main looper is pumped for
		// about 400 ms (20 rounds of 20 ms) to give any save request time to appear before
		// asserting its absence.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertNull(server.request(SAVE));
		// The toast text is the field's itemName followed by the not_empty template string, for
		// example Name plus that template.
		assertEquals("Name" + LabelUtils.getTemplateString(create, R.string.not_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
	}
}
