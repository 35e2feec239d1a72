/*
 * EntityList screen that loads an opportunity's contacts from the URL in its extras and lets the
 * user add more. The add button, set up in onSpecialError, opens a popup of three listeners that
 * call back into this activity. addContact starts ContactCreate for request 1, and contacts picked
 * under request 3 are posted by addContacts. A successful request 1 or 33 broadcasts
 * refresh_opportunity and calls loadPage again. Each received page replaces roles and passes them
 * to the current tab's adapter.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactRoles;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Contacts of one opportunity, opened from the opportunity detail with "contact_list_url"
 * (/mobile/opportunity/contacts.action), "opportunityId" and "accountName". The add button offers
 * a new contact, existing contacts of the account, or setting the main contact.
 */
public class OpportunityContactList extends EntityList implements View.OnClickListener {

	Url contactListUrl;
	public long opportunityId;
	/**
	 * Stays null when JsonMenuPermission.scan() is not positive, and addContact(true) then puts a
	 * null license extra.
	 */
	String scanLicense;
	/** Main-contact mode: rows are bound for choosing the main contact. */
	public boolean loaded;
	/** Contact roles from the last page, handed to the contact detail. */
	public ArrayList<JsonContactRoles> roles = new ArrayList<JsonContactRoles>();

	@Override
	public int getContentLayout() {
		return R.layout.list_contact;
	}

	@Override
	public NameValueListAdapter createTabAdapter(int tab) {
		return new OpportunityContactListAdapter(this, this, R.layout.list_entity_inner, tabs.get(tab).items, false,
				chooseForObject, tabs.get(tab).listView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both extras are read before super.onCreate, so getBaseUrl and opportunityId already hold
		// them for anything the base onCreate calls.
		contactListUrl = getIntent().getParcelableExtra("contact_list_url");
		opportunityId = getIntent().getLongExtra("opportunityId", 0);
		super.onCreate(savedInstanceState);
		if (JsonMenuPermission.scan() > 0) {
			// Built as user id, underscore, scan value; for example uid 42 with scan 3 gives
			// "42_3".
			scanLicense = UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
		}
	}

	/**
	 * Always an embedded list: no saved tab or filter, no "all" switch and no filter image.
	 */
	@Override
	public void initListType() {
		listType = 1;
		requestType = 4;
		tabSwitch.findViewById(R.id.layout_alltext).setVisibility(View.GONE);
		findViewById(R.id.seek).setVisibility(View.GONE);
	}

	@Override
	protected void onSpecialError() {
		// The header and add button are set up in this error hook; the button shows only if the
		// user may create contacts.
		findViewById(R.id.new_header).setVisibility(View.VISIBLE);
		ImageView add = (ImageView) findViewById(R.id.button);
		add.setImageResource(R.drawable.object_add_xml);
		add.setOnClickListener(this);
		add.setVisibility(JsonMenuItem.canCreate("contact") ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the add button is handled here; any other click is just traced.
		if (v.getId() == R.id.button) {
			ArrayList<String> texts = new ArrayList<String>();
			ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
			texts.add(LabelUtils.getTemplateString(this, R.string.add_contacts));
			listeners.add(new OpportunityContactAddClick(this));
			texts.add(LabelUtils.getTemplateString(this, R.string.choose_from_contacts));
			listeners.add(new OpportunityContactSelectClick(this));
			texts.add(LabelUtils.getTemplateString(this, R.string.set_main_contact_person));
			listeners.add(new OpportunityContactMainClick(this));
			// Texts and listeners are paired by index in the popup, so both lists must be filled
			// in the same order.
			ItemPopupWindow.showItemsBelow(this, texts, listeners, findViewById(R.id.new_header), null, 0, true);
		}
	}

	/**
	 * Opens the contact form for this opportunity; with scan, the card scanner comes first.
	 */
	void addContact(boolean scan) {
		Intent intent = new Intent(this, ContactCreate.class);
		// should_scan tells ContactCreate whether to begin with the card scanner; the license
		// extra is added only in that case.
		intent.putExtra("should_scan", scan);
		if (scan) {
			intent.putExtra("license", scanLicense);
		}
		intent.putExtra("opportunityId", opportunityId);
		// Request code 1 is matched in onActivityResult to refresh this list after a successful
		// create.
		startActivityForResult(intent, 1);
	}

	/**
	 * Relates the chosen contacts to the opportunity; ids are sent comma-joined, e.g. "12,15,".
	 */
	void addContacts(ArrayList<JsonContact> members) {
		Request request = new Request(new Url("/mobile/opportunity/add-contacts.action"),
				new ResponseHandler<JsonActionResult>(JsonActionResult.class), UserPrefs.loadUser().getCredential(), 0);
		request.multipartEntity = new MultipartEntity();
		// Every id is followed by a comma, so the sent string keeps a trailing comma;
		// onActivityResult never calls this with an empty list.
		StringBuilder ids = new StringBuilder();
		for (JsonContact contact : members) {
			ids.append(contact.id).append(",");
		}
		// An encoding failure is only printed and the request still goes out.
		try {
			request.multipartEntity.addPart("contactIds", StringBodyFactory.createStringBody(ids.toString()));
			request.multipartEntity.addPart("opportunityId", StringBodyFactory.createStringBody(opportunityId + ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// OpportunityContactActionCallback handles the reply to this post.
		startAsync(R.string.waiting, new IpcResultTask(request), new OpportunityContactActionCallback(this, this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request 3 returns the picked contacts in the members extra; a null or empty pick
			// sends nothing.
			if (requestCode == 3 && data != null) {
				ArrayList<JsonContact> members = data.getParcelableArrayListExtra("members");
				if (members != null && !members.isEmpty()) {
					addContacts(members);
				}
			} else if (requestCode == 1 || requestCode == 33) {
				sendBroadcast(new Intent("refresh_opportunity"));
				loadPage(currentTab, 1, -1, true);
			}
		}
		// super runs for every result, handled here or not, so the base class still sees its own
		// request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onEntitiesReceived(JsonEntities result) {
		// The cast relies on getEntityClass returning JsonContacts; roles are replaced on each
		// received page, not merged.
		roles = ((JsonContacts) result).jsonContactRoles;
		((OpportunityContactListAdapter) tabs.get(currentTab).adapter).setRoles(roles);
	}

	@Override
	public void loadData() {
		// The first load passes 4 as the second argument, while a refresh in onActivityResult
		// passes 1.
		loadPage(currentTab, 4, -1, true);
	}

	@Override
	public Url getBaseUrl() {
		return contactListUrl;
	}

	@Override
	public Class getEntityClass() {
		return JsonContacts.class;
	}

	@Override
	public long getBelongId() {
		// The belong id comes from the shared EntityKeys.idTwo value, not from opportunityId.
		return EntityHelper.EntityKeys.idTwo;
	}

	@Override
	public String[] getTabTitles() {
		// Two tabs, matched by index to the two icons and the two colours returned below.
		return new String[] { LabelUtils.getTemplateString(this, R.string.all_contacts),
				LabelUtils.getTemplateString(this, R.string.latel_scan) };
	}

	@Override
	public int[] getTabIcons() {
		return new int[] { R.drawable.tab_contact, R.drawable.lately };
	}

	@Override
	public int[] getTabColors() {
		return new int[] { R.drawable.tab_contact2, R.drawable.lately2 };
	}

	@Override
	public int getListType() {
		return 518;
	}
}
