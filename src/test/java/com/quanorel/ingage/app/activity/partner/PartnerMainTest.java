/*
 * Tests the partner detail screen against a signed-in stub server. open() stubs the detail reply
 * and starts the screen for partner 21 through ObjectMain.startPartnerObject from a plain
 * activity. It then waits for the detail request, so each test begins with the detail loaded. The
 * tests check what is shown, delete the partner through the confirm dialog, and edit its name
 * through ModifyAccount; each result is read back from the requests the server received.
 */
package com.quanorel.ingage.app.activity.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Partner detail: the tapped partner's detail is shown, edited, and a deleted partner closes it. */
@RunWith(RobolectricTestRunner.class)
public class PartnerMainTest {

	/**
	 * These are the paths the stub answers; the tests read back the partner id each request sent.
	 */
	static final String DETAIL = "/mobile/partner/detail.action";
	static final String DELETE = "/mobile/partner/delete.action";
	static final String OPEN_EDIT = "/mobile/partner/open-create.action";
	static final String UPDATE = "/mobile/partner/update.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	// as PartnerSearchAdapter opens it (ObjectMain.startPartnerObject)
	PartnerMain open() throws Exception {
		// The detail reply holds a section item (itemTypeEntry 8), a name and a phone, plus a
		// contact count of "3" and canUpdate true.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"canUpdate\":true,\"sum\":{\"contact\":\"3\"},\"itemList\":["
				+ "{\"id\":9,\"itemName\":\"Basic\",\"itemTypeEntry\":8,\"entryPropertyName\":\"account.basic\"},"
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemValue\":\"North Supply Ltd\"},"
				+ "{\"id\":2,\"itemName\":\"Phone\",\"entryPropertyName\":\"account.phone\",\"itemValue\":\"5550100\"}]}}");
		// Only the id and name are set; the name shown later comes from the detail reply, not from
		// this object.
		JsonPartner partner = new JsonPartner();
		partner.id = 21;
		partner.name = "North Supply";
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		// The screen is built from the intent this call records, so its extras are exactly the
		// ones startPartnerObject sets; "Partner" is the title passed in.
		ObjectMain.startPartnerObject(list, partner, PartnerMain.class, 0, 515, "Partner");
		PartnerMain main = Robolectric.buildActivity(PartnerMain.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		// The detail loads after setup, so each test waits for its request.
		server.await(DETAIL);
		return main;
	}

	@Test
	public void theTappedPartnersDetailIsShown() throws Exception {
		PartnerMain main = open();

		assertEquals("21", server.request(DETAIL).param("partnerId"));
		// The name field shows the reply's "North Supply Ltd", not the "North Supply" the screen
		// was opened with.
		assertEquals("North Supply Ltd", main.nameText.getText().toString());
		// the record's counts in the screen's count strip
		ViewGroup strip = (ViewGroup) main.countView.findViewById(R.id.count_back);
		// Each count is collected as "number label", so on failure the message lists every count
		// shown.
		ArrayList<String> counts = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			counts.add(((TextView) strip.getChildAt(i).findViewById(R.id.number)).getText() + " "
					+ ((TextView) strip.getChildAt(i).findViewById(R.id.text)).getText());
		}
		// The reply's contact count of "3" must appear alongside the contact template label.
		assertTrue(counts.toString(), counts.contains("3 " + LabelUtils.getTemplateString(main, R.string.contact)));
		// The call image must be made from top_page_call.
		assertEquals(R.drawable.top_page_call, shadowOf(main.callImage.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aDeletedPartnerClosesTheDetail() throws Exception {
		server.reply(DELETE, "{\"scode\":\"0\",\"body\":{}}");
		PartnerMain main = open();

		// The delete listener is called directly and asks first; the request is sent only from the
		// dialog's confirm button.
		main.deleteClickListener.onClick(main.nameText);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		server.await(DELETE);

		// The partner's id, 21, is sent in customizeIds.
		assertEquals("21", server.request(DELETE).param("customizeIds"));
		assertTrue(main.isFinishing());
		// The partner handed back in the "object" extra is marked deleted.
		assertTrue(((JsonPartner) shadowOf(main).getResultIntent().getParcelableExtra("object")).deleted);
	}

	@Test
	public void anEditedPartnerIsSavedFromTheDetailTab() throws Exception {
		// Update rights for partners are granted under "1001partner" + UPDATEABLE, so the editor
		// entry is offered.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001partner" + JsonMenuItem.UPDATEABLE, true).commit();
		// The edit form has a single name field, which the test later reads back under
		// paramMap['accountName'].
		server.reply(OPEN_EDIT, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":1,"
				+ "\"entryPropertyName\":\"account.accountName\",\"entryPropertyNameOnly\":\"accountName\"}]}}");
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{}}");
		PartnerMain main = open();
		// The information tab holds the editor entry, which must be visible once the tab is
		// chosen.
		main.informationTab.performClick();

		assertTrue(main.editorLayout.isShown());
		// Tapping the editor requests the edit form and then starts ModifyAccount, which is built
		// here from the recorded intent.
		main.editorLayout.performClick();
		server.await(OPEN_EDIT);
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((TextView) modify.dataHolder.getFieldValues().get("paramMap['accountName']").value).setText("North Supply Co");
		// Confirm sends the update with the partner id and the changed name.
		modify.confirmButton.performClick();
		server.await(UPDATE);

		assertEquals("21", server.request(UPDATE).param("partnerId"));
		assertEquals("North Supply Co", server.request(UPDATE).param("paramMap['accountName']"));
	}
}
