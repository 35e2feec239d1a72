/*
 * Exercises the opportunity detail screen against a stubbed server. Each test registers replies
 * and opens the screen through open(), which waits until the stage line shows the detail's stage.
 * It then taps controls and checks the requests sent and the activities started. The detail reply
 * is built by detail(), whose stage item lists two choices, so a stage id of 1 or 2 decides
 * whether the stage reads Contact or Offer. The last test builds the opportunity contact list
 * directly instead of going through the detail screen.
 */
package com.quanorel.ingage.app.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.approval.ApprovalProcess;
import com.quanorel.ingage.app.activity.contact.OpportunityContactList;
import com.quanorel.ingage.app.activity.entity.ModifyStep;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opportunity detail: the tapped opportunity is shown, moved to another sales stage, its approval status opens the approval process, and it opens for editing. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityMainTest {

	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String DETAIL = "/mobile/opportunity/detail.action";
	static final String UPDATE = "/mobile/opportunity/update.action";
	static final String OPEN_EDIT = "/mobile/opportunity/open-create.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void signedInWithEditRight() {
		// The key is the literal prefix followed by JsonMenuItem.UPDATEABLE; commit() stores it at
		// once, and this runs before every test, ahead of any activity being built.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001opportunity" + JsonMenuItem.UPDATEABLE, true).commit();
	}

	/**
	 * The stage item's selectItemList is a JSON string nested inside the reply, hence the doubled
	 * escaping; stageId "1" matches Contact, "2" matches Offer, and the empty id used for the edit
	 * reply matches neither choice.
	 */
	static String detail(String stageId) {
		return "{\"scode\":\"0\",\"body\":{\"opportunityId\":9,\"canUpdate\":true,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,\"entryPropertyName\":\"opportunity.opportunityName\",\"itemValue\":\"Big deal\"},"
				+ "{\"id\":3,\"itemName\":\"Money\",\"entryPropertyName\":\"opportunity.money\",\"itemValue\":\"4000\"},"
				+ "{\"id\":2,\"itemName\":\"Stage\",\"itemTypeEntry\":3,\"entryPropertyName\":\"opportunity.saleStageId\",\"itemValue\":\"" + stageId + "\","
				+ "\"selectItemList\":\"[{\\\"selectItemId\\\":1,\\\"selectItemName\\\":\\\"Contact\\\"},{\\\"selectItemId\\\":2,\\\"selectItemName\\\":\\\"Offer\\\"}]\"}]}}";
	}

	OpportunityMain open() throws Exception {
		return open(detail("1"));
	}

	/**
	 * The wait requires the stage text to end with Contact, so any reply passed here must keep
	 * stage 1 or the wait cannot be met.
	 */
	OpportunityMain open(String reply) throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		server.reply(DETAIL, reply);
		JsonOpportunity opportunity = new JsonOpportunity();
		opportunity.id = 9;
		// The extra carries only id 9, which the detail request must send back as opportunityId.
		OpportunityMain main = Robolectric.buildActivity(OpportunityMain.class, new Intent().putExtra("object", opportunity))
				.setup().get();
		server.await(() -> main.stageText.getText().toString().endsWith("Contact"));
		return main;
	}

	@Test
	public void theTappedOpportunityIsShownWithItsStage() throws Exception {
		OpportunityMain main = open();

		assertEquals("9", server.request(DETAIL).param("opportunityId"));
		assertEquals("Big deal", main.titleText.getText().toString());
		Touch.text(main, "Expected amount: 4,000");
		Touch.text(main, "Sales stage: Contact");
	}

	@Test
	public void aNewSalesStageIsSavedAndShown() throws Exception {
		// The update reply and the detail reply registered later both carry stage 2, so whichever
		// one the screen reads after saving, the stage text should end with Offer.
		server.reply(UPDATE, detail("2"));
		OpportunityMain main = open();

		main.stageText.performClick();
		Intent step = shadowOf(main).getNextStartedActivity();
		assertEquals(ModifyStep.class.getName(), step.getComponent().getClassName());
		// The stage item is taken from the started intent's extra; setting its value to 2 and
		// returning it as an OK result mimics the user picking Offer in ModifyStep.
		JsonItem chosen = step.getParcelableExtra("steps");
		chosen.setItemValue("2");
		server.reply(DETAIL, detail("2"));
		shadowOf(main).receiveResult(step, Activity.RESULT_OK, new Intent().putExtra("steps", chosen));
		server.await(() -> main.stageText.getText().toString().endsWith("Offer"));

		assertEquals("9", server.request(UPDATE).param("opportunityId"));
		// The stage item's entryPropertyName ends in saleStageId, which is the paramMap key the
		// update must carry.
		assertEquals("2", server.request(UPDATE).param("paramMap['saleStageId']"));
		assertTrue(main.stageText.getText().toString().endsWith("Offer"));
	}

	@Test
	public void theApprovalStatusOpensTheApprovalProcess() throws Exception {
		// String replace splices the approval fields into the body right after canUpdate, so the
		// reply still parses and keeps stage 1 for open()'s wait.
		OpportunityMain main = open(detail("1").replace("\"canUpdate\":true", "\"canUpdate\":true,\"showApprovalStatus\":true,"
				+ "\"approvalStatus\":1,\"processList\":{\"approvals\":[{\"id\":3}]}"));

		// The expected text is built from the app's own labels, the status label, a colon, then
		// the label the test expects for approvalStatus 1, so the check holds whatever text those
		// labels resolve to.
		TextView status = Touch.text(main, LabelUtils.getLabelFromApp(R.string.approval_status) + ":"
				+ LabelUtils.getLabelFromApp(R.string.approval_dealing));
		// the code paints the status white: it stands on the app's blue
		assertEquals(0xFF289CD5, ((ColorDrawable) ((View) status.getParent()).getBackground()).getColor());
		Touch.tap(status);

		assertEquals(ApprovalProcess.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editOpensTheEditorForThisOpportunity() throws Exception {
		// This reply only has to answer the editor request; its stage id is empty because nothing
		// waits on the stage text after the edit click.
		server.reply(OPEN_EDIT, detail(""));
		OpportunityMain main = open();

		// The editor starts only after the open-create reply arrives, so the test waits for a
		// started activity; peek leaves the intent queued so getNextStartedActivity below still
		// returns it.
		main.onEditorClick();
		server.await(() -> shadowOf(main).peekNextStartedActivity() != null);

		assertEquals("9", server.request(OPEN_EDIT).param("opportunityId"));
		Intent editor = shadowOf(main).getNextStartedActivity();
		assertEquals(ModifyAccount.class.getName(), editor.getComponent().getClassName());
		assertEquals(9L, editor.getLongExtra("opportunityId", 0));
	}

	/** An opportunity's contacts are listed right under the title bar: no blank selection band or stray Confirm. */
	@Test
	public void theOpportunitysContactsAreListedUnderTheTitleBar() throws Exception {
		// Both the contacts path and the smart views path get replies, since the screen is awaited
		// until a row named Ann appears in its window.
		server.reply("/mobile/opportunity/contacts.action", "{\"scode\":\"0\",\"body\":{\"contacts\":[{\"id\":\"1\",\"name\":\"Ann\"}]}}");
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"All\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
		// As ObjectMain (an opportunity's contacts entry) opens it.
		Url url = new Url("/mobile/opportunity/contacts.action");
		// The url carries both ids as its parameters, while the intent repeats the opportunity id
		// and adds the account name.
		url.putLong("opportunityId", 9);
		url.putLong("accountId", 5);
		OpportunityContactList list = Robolectric.buildActivity(OpportunityContactList.class, new Intent(RuntimeEnvironment.getApplication(),
				OpportunityContactList.class).putExtra("opportunityId", 9L).putExtra("accountName", "Acme").putExtra("contact_list_url", url)).setup().get();
		server.await(() -> Touch.find(list.getWindow().getDecorView(), "Ann") != null);

		// The Confirm text is resolved through the label template, so the check follows whatever
		// the label reads; null means no view in the window shows it.
		assertNull(Touch.find(list.getWindow().getDecorView(), LabelUtils.getTemplateString(list, R.string.confirm)));
		assertFalse(list.findViewById(R.id.selected).isShown());
		assertFalse(list.findViewById(R.id.search_on_line_for_select).isShown());
		// Tapping the row must still start an activity, so hiding the selection band and Confirm
		// has not stopped the list from opening a contact.
		Touch.tap(list, "Ann");
		assertNotNull(shadowOf(list).getNextStartedActivity());
	}
}
