/*
 * Shows a contact list, fetched from a URL passed in the intent or from the advanced contact
 * search, and lets the user browse it or pick one or many contacts. onCreate reads the intent
 * extras first, because initListType and the view setup after it depend on the list URL and the
 * multi-select flag. Each received page is filtered in onEntitiesReceived before it is shown.
 * Results from the create, search and pick screens arrive in onActivityResult and update the
 * current tab's items and its adapter's selected titles. The confirm buttons send the selection
 * back to the caller under "members".
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ContactListInObject extends EntityList implements View.OnClickListener {

	public static final int VIEW_MODE_DEFAULT = 1;
	public static final int VIEW_MODE_SEARCH = 2;
	public static final int VIEW_MODE_PICK = 3;

	/**
	 * When greater than 0, getBaseUrl adds this as "accountId" to the request URL; 0 means the
	 * list is not filtered by account.
	 */
	long accountId = 0;
	long belongId;
	Url contactListUrl;
	/**
	 * Contacts handed in through the "members" extra; any contact with a matching id is removed
	 * from each page that is received.
	 */
	ArrayList<JsonContact> preselectedMembers = new ArrayList<JsonContact>();
	/**
	 * Exposed through getSelectedContacts and returned unchanged as the "members" result when a
	 * confirm button is clicked.
	 */
	ArrayList<JsonContact> selectedContacts = new ArrayList<JsonContact>();
	ArrayList<ImageView> avatarViews = new ArrayList<ImageView>();
	ArrayList<JsonContact> selectedMembers;
	/**
	 * Subclasses set this before super.onCreate, because initListType runs inside onCreate and
	 * picks list type 1 when it is true; it is also passed to every tab adapter.
	 */
	protected boolean selectMode = false;

	public boolean quickSignContact = false;

	View selectedBar;
	User currentUser;

	public ContactListInObject() {
	}

	@Override
	public int getContentLayout() {
		return R.layout.list_contact;
	}

	@Override
	public NameValueListAdapter createTabAdapter(int tab) {
		// The adapter is built on the tab's own items list, so changes made to listTab.items show
		// up in the adapter once it is notified.
		return new ContactListAdapter(this, R.layout.list_entity_inner, this.tabs.get(tab).items,
				selectMode, chooseForObject,this.tabs.get(tab).listView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first: everything below reads views and tabs, including
		// tabs.get(currentTab).adapter.
		super.onCreate(savedInstanceState);
		currentUser = UserPrefs.loadUser();
		quickSignContact = getIntent().getBooleanExtra("quickSignContact", false);
		// On the first launch the banner uses the agent wording; on later launches it uses the
		// account wording.
		if(IngageApplication.getLaunchCount(this)==1){
			((TextView)findViewById(R.id.created_account)).setText(LabelUtils.getTemplateString(this, R.string.scan_create_new_agent));
		}else{
			((TextView)findViewById(R.id.created_account)).setText(LabelUtils.getTemplateString(this, R.string.scan_create_new_account));
		}
		findViewById(R.id.member_editor).setVisibility(View.GONE);
		findViewById(R.id.members_confirm).setOnClickListener(this);
		findViewById(R.id.members_confirm).setEnabled(true);
		// The extras are read before initListType, which checks contactListUrl and chooseMany.
		if (getIntent() != null) {
			Intent intent = this.getIntent();
			accountId = intent.getLongExtra("account", 0);
			contactListUrl = intent.getParcelableExtra("contact_list_url");
			belongId = intent.getLongExtra("belongId",0);

			// The presence of "members" alone turns on multi-select; the confirm button starts out
			// disabled and gets its own click handler.
			if (intent.hasExtra("members")) {
				preselectedMembers = intent.<JsonContact> getParcelableArrayListExtra("members");
				TextView confirm = (TextView) findViewById(R.id.confirm);
				confirm.setEnabled(false);
				confirm.setTextColor(Color.parseColor("#ffffff"));
				confirm.setVisibility(View.VISIBLE);
				confirm.setOnClickListener(new ContactListInObjectConfirmClick(this));
				chooseMany = true;

			}
		}
		initListType();
		loadScanLicense();

		selectedBar = findViewById(R.id.selected);
		if (chooseMany) {
			selectedBar.setVisibility(View.VISIBLE);
			((TextView)selectedBar.findViewById(R.id.selected_text)).setText(LabelUtils.getTemplateString(this,R.string.send_sms_selected).replace("N","0"));
			selectedBar.findViewById(R.id.object_arrow).setVisibility(View.GONE);
			TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setEnabled(false);
			confirm.setTextColor(Color.parseColor("#ffffff"));

			View cancel = findViewById(R.id.cancel);
			cancel.setOnClickListener(new ContactListInObjectCancelClick(this));
			cancel.setVisibility(View.VISIBLE);
			findViewById(R.id.back).setVisibility(View.GONE);

		} else {
			selectedBar.setVisibility(View.GONE);
		}
		((ContactListAdapter) tabs.get(currentTab).adapter).multiSelect = chooseMany;
		((ContactListAdapter) tabs.get(currentTab).adapter).mobileRequired = getIntent().getBooleanExtra("send_sms", false);
		// The online-search entry is shown only in multi-select or quick-sign mode; quick sign
		// also shows the selected bar but hides its layoutSelect part.
		View search = findViewById(R.id.search_on_line_for_select);
		if (chooseMany)
			search.setVisibility(View.VISIBLE);
		else
			search.setVisibility(View.GONE);
		if(quickSignContact){
			search.setVisibility(View.VISIBLE);
			selectedBar.setVisibility(View.VISIBLE);
			selectedBar.findViewById(R.id.layoutSelect).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.seek_text)).setText(LabelUtils.getTemplateString(this, R.string.search)
				+ LabelUtils.getTemplateString(this, R.string.contact));
		search.setOnClickListener(new ContactListInObjectSearchClick(this));
	}

	@Override
	public void loadData() {
		// When the intent carries an updated contact, the result is set to OK, passing on the
		// "action" flag, and the page is loaded with that contact's id; otherwise the else branch
		// loads it with -1.
		if (getIntent().getParcelableExtra("entity_update_result") != null) {
				Intent intent = new Intent();
				intent.putExtra("action", getIntent().getBooleanExtra("action", false));
				setResult(RESULT_OK, intent);
				JsonContact contact = ((JsonContactDec) getIntent().getParcelableExtra("entity_update_result"))
						.getJsonContact();
				loadPage(currentTab, 4, contact.id, true);
				if (getIntent().getBooleanExtra("new_account", false)) {
				findViewById(R.id.created_account).setVisibility(View.VISIBLE);
				// The "created" banner is hidden again by a task posted to run 3000 ms later.
				new Handler().postDelayed(new ContactListInObjectHideTask(this), 3000);
			}
			sendRefreshBroadcast();
		} else {
			int columnId = currentTab;
			if (listType == 0) {
			}
			loadPage(columnId, 4, -1, true);
		}
	
	}


	@Override
	protected void bindTabData(NameValueListAdapter adapter,ArrayList<JsonElementTitle> objects) {
		// Only moves the adapter state from 0 to 2; any other state is left as it is.
		if (adapter.getState() == 0) {
			adapter.setState(2);
		}

	}


	@Override
	public void initListType() {
		// listType becomes 1 if the list is scoped by a URL or the screen is in a pick mode, and 0
		// otherwise; requestType is 4 in both branches.
		if (contactListUrl != null || selectMode || chooseMany) {
			listType = 1;
		} else {
			listType = 0;
		}
		ImageView iv = (ImageView) findViewById(R.id.seek);
		if (listType == 0) {
			requestType = 4;
			SharedPreferences prefs = AppContext.getInstance().getPreferences();
			// The saved tab and filter are stored per user and per class; for example, uid 42
			// gives the key "42_" + class name + "_tab", and 0 is used when nothing is stored.
			int mCurrentTab = prefs.getInt(UserPrefs.loadUser().getUid() + "_" + getClass().getName() + "_tab", 0);
			long filterId = prefs.getLong(UserPrefs.loadUser().getUid() + "_" + getClass().getName() + "_filter", 0);
               
			this.currentTab = mCurrentTab;
			// In a choose mode the "all" text is hidden and the tab is forced back to 0, even if a
			// different tab was saved.
			if(this.chooseMany||this.chooseForObject){

				this.tabSwitch.findViewById(R.id.layout_alltext).setVisibility(View.GONE);
				if(this.currentTab!=0){
					this.currentTab=0;
				}
			}
			
			this.filterId = filterId;
			iv.setVisibility(View.VISIBLE);
			iv.setOnClickListener(new ContactListInObjectSeekClick(this));
			findViewById(R.id.null_imageview).setVisibility(View.INVISIBLE);
	
		} else {
			requestType = 4;
			tabSwitch.findViewById(R.id.layout_alltext).setVisibility(View.GONE);
			iv.setVisibility(View.GONE);
			findViewById(R.id.null_imageview).setVisibility(View.GONE);
		}
	}

	/**
	 * The "refresh_account" broadcast is sent only when the list was opened with its own URL.
	 */
	private void sendRefreshBroadcast() {
		if (contactListUrl != null) {
			sendBroadcast(new Intent("refresh_account"));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {

		// Only OK results that carry data are handled here; other results go straight to super.
		if (resultCode == RESULT_OK) {
			ListTab listTab = tabs.get(currentTab);
			ArrayList<JsonElementTitle> items = listTab.items;
			NameValueListAdapter adapter = listTab.adapter;

			if (data != null) {
				switch (requestCode) {
				// Any JsonContact returned under "object" reloads the current tab with request
				// type 1.
				case 33:
					Parcelable object = data.getParcelableExtra("object");
					if (object != null && object instanceof JsonContact) {
						JsonContact contactCreate = (JsonContact) object;
						if (contactCreate != null) {
							loadPage(currentTab, 1, -1, true);
						}
					}
					break;
				// Request code 1 is the one used by openContactCreate. The tab is reloaded with
				// the new contact's id, and the banner is shown for 3 seconds if a new account was
				// made.
				case 1:
					JsonContactDec contactCreate = (JsonContactDec) data.getParcelableExtra("entity_update_result");
					if(null != contactCreate && null != contactCreate.getJsonContact()){
						final JsonContact jsonContact = contactCreate.getJsonContact();
						loadPage(currentTab, 1, jsonContact.id, true);
					}
					if (data.getBooleanExtra("new_account", false)) {
						findViewById(R.id.created_account).setVisibility(View.VISIBLE);
						new Handler().postDelayed(new ContactListInObjectHideJob(this), 3000);
						
					}
					sendRefreshBroadcast();
					break;
				case 3:
					// The returned members go to the onMembersChanged hook, which does nothing in
					// this class.
					selectedMembers = data.getParcelableArrayListExtra("members");
					if (selectedMembers != null) {
						onMembersChanged(selectedMembers);
					}
					break;
				// Without a chosen object, the adapter's title list is rebuilt from the selected
				// entries of "selected", and each flag is copied to the item with the same id. For
				// example, if id 7 comes back unselected, item 7 is unchecked. This branch returns
				// early and skips super.onActivityResult.
				case 25:
					JsonElement jsonElement = data.getParcelableExtra("chosen_object");
					if (jsonElement == null) {
						ArrayList<JsonContact> contactlist = data.getParcelableArrayListExtra("selected");
						if (contactlist != null) {
							adapter.getAllTitles().clear();
							for (int i = 0; i < contactlist.size(); i++) {
								JsonElementTitle listContact = contactlist.get(i);
								if (((JsonContact) listContact).is_selected) {
									adapter.getAllTitles().add(listContact);
								} else {
									adapter.getAllTitles().remove(listContact);
								}
								for (int j = 0; j < items.size(); j++) {
									JsonElementTitle listcon = items.get(j);
									if (listcon instanceof JsonContact) {
										if (listContact.id == listcon.id) {
											if (((JsonContact) listContact).is_selected) {
												((JsonContact) listcon).is_selected = true;
											} else {
												((JsonContact) listcon).is_selected = false;
											}
										}
									}
								}
							}
							adapter.notifyDataSetChanged();
						}
						return;
					} else {
						// With a chosen object, it is passed back to the caller and the screen
						// closes.
						Intent intent10 = new Intent();
						intent10.putExtra("chosen_object", jsonElement);
						setResult(RESULT_OK, intent10);
						finish();
					}

					break;
				// Same rebuild as request 25, but it reads the "list" extra and then continues to
				// super.
				case 35:
					if (data != null) {
						ArrayList<JsonContact> slist = data.getParcelableArrayListExtra("list");
						if (slist != null) {
							adapter.getAllTitles().clear();
							for (int i = 0; i < slist.size(); i++) {
								JsonElementTitle listContact = slist.get(i);
								if (((JsonContact) listContact).is_selected) {
									adapter.getAllTitles().add(listContact);
								} else {
									adapter.getAllTitles().remove(listContact);
								}
								for (int j = 0; j < items.size(); j++) {
									JsonElementTitle listcon = items.get(j);
									if (listcon instanceof JsonContact) {
										if (listContact.id == listcon.id) {
											if (((JsonContact) listContact).is_selected) {
												((JsonContact) listcon).is_selected = true;
											} else {
												((JsonContact) listcon).is_selected = false;
											}
										}
									}
								}
							}
							adapter.notifyDataSetChanged();
						}
					}
					break;
				// Adds the picked contact and marks it selected. In quick-sign mode with
				// maxCanSelect above 0, going over the limit undoes the add. For example, with a
				// limit of 3, a fourth title is removed, unchecked, reported in a toast and
				// followed by a reload with request type 2.
				case 61:
					if (resultCode == RESULT_OK && data != null) {
						JsonElementTitle json = (JsonElementTitle) data.getParcelableExtra("chosen_object");
						if (json != null) {
							JsonContact contact = (JsonContact) json;
							adapter.addTitle(json);
							// entities is cast to JsonContacts, which matches getEntityClass.
							if(adapter.getTitles().size() > ((JsonContacts) entities).maxCanSelect && ((JsonContacts) entities).maxCanSelect>0 && getIntent().getBooleanExtra("quickSignContact", false)){
								contact.is_selected = false;
								adapter.getTitles().remove(adapter.getTitles().size() - 1);
								LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.quick_sign_more_select_contact)
										.replace("{replace}", "" + ((JsonContacts) entities).maxCanSelect), Toast.LENGTH_SHORT).show();
								loadPage(currentTab, 2, -1, true);
							} else
								contact.is_selected = true;	
							adapter.notifyDataSetChanged();
						}
					}
					break; 
				}
			}
		}
	
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hook for subclasses, called with the members returned for request code 3; it is empty here.
	 */
	protected void onMembersChanged(ArrayList<JsonContact> selectedMembers) {
	};

	@Override
	protected void onSpecialError() {

		// Shows the header with an add button. Its visibility is set by create permission first
		// and then forced off in choose modes, so the later check wins.
		findViewById(R.id.new_header).setVisibility(View.VISIBLE);
		ImageView search = (ImageView) findViewById(R.id.button);
		search.setImageResource(R.drawable.object_add_xml);
		search.setVisibility(View.VISIBLE);
		search.setOnClickListener(this);
		ImageView iv = (ImageView) findViewById(R.id.null_imageview);
		iv.setVisibility(View.VISIBLE);
		findViewById(R.id.confirm).setVisibility(View.GONE);
		if (JsonMenuItem.canCreate("contact")) {
			search.setVisibility(View.VISIBLE);
		} else {
			search.setVisibility(View.GONE);
		}

		if (chooseForObject || chooseMany) {
			search.setVisibility(View.GONE);
		}
		// Multi-select opened without "members" gets its confirm click handler here; with
		// "members", the one set in onCreate stays.
		if (chooseMany && !getIntent().hasExtra("members")) {
			TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setVisibility(View.VISIBLE);
			confirm.setOnClickListener(new ContactListInObjectSelectConfirmClick(this));
		}
	}

	@Override
	public void onEntitiesReceived(JsonEntities objects) {
		// Filters object.contacts in place. Each removal is followed by i-- so the entry that
		// shifts into the freed slot is still checked.
		ListTab listTab = tabs.get(currentTab);
		JsonContacts object = (JsonContacts) objects;
		ArrayList<JsonContact> list = object.contacts;
		// Removes every received entry whose id matches a preselected member.
		for (JsonElementTitle preContact : preselectedMembers) {
			if (preContact instanceof JsonContact) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i) instanceof JsonContact) {
						if (((JsonContact) preContact).id == list.get(i).id) {
							list.remove(i);
							i--;
						}
					}
				}
			}
		}
		// Contacts with contactRelatedToAccount equal to 1 are dropped as well.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof JsonContact && list.get(i).contactRelatedToAccount == 1) {
				list.remove(i);
				i--;
			}
		}

		// drop section headers that are not followed by a contact
		for (int i = 0; i < list.size(); i++) {
			// A non-contact entry is kept only if a contact comes right after it. For example,
			// [H1, H2, C] becomes [H2, C], and a header at the end is removed.
			if (!(list.get(i) instanceof JsonContact)) {

				if ((i + 1) < list.size() && (list.get(i + 1) instanceof JsonContact)) {
				} else {
					list.remove(i);
					i--;
				}

			}
		}
		// Received contacts whose id is already in the adapter's selected titles are marked
		// selected, so ticks survive a reload.
		for (int i = 0; i < listTab.adapter.getAllTitles().size(); i++) {
			JsonElementTitle Ite = (JsonElementTitle) listTab.adapter.getAllTitles().get(i);
			for (int j = 0; j < list.size(); j++) {
				JsonElementTitle contact = (JsonElementTitle) list.get(j);
				if (contact instanceof JsonContact) {
					if (Ite.id == contact.id) {
						((JsonContact) contact).is_selected = true;
					}
				}
			}
		}
		// In quick sign, the server's maxCanSelect becomes the adapter's limit.
		if (quickSignContact) {
			((ContactListAdapter) listTab.adapter).maxSelect = ((JsonContacts) objects).maxCanSelect;
		}
	}

	@Override
	public Class getEntityClass() {
		return JsonContacts.class;
	}

	@Override
	public Url getBaseUrl() {

		// putLong is applied to the same contactListUrl instance on every call when accountId is
		// greater than 0.
		Url baseUrl = contactListUrl != null ? contactListUrl : new Url("/mobile/contact/adv-search.action");

		if (accountId > 0) {
			baseUrl.putLong("accountId", accountId);
		}
		return baseUrl;
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown while handling the click is caught and dropped.
		NBSEventTrace.onClickEvent(v);
		try {
			final int id = v.getId();
			switch (id) {
			case R.id.confirm:
			case R.id.members_confirm:
				Intent newIntent = new Intent();
				getIntent().getBooleanExtra("quickSignContact", false);
				// The caller receives selectedContacts under "members", with RESULT_OK.
				newIntent.putExtra("members", selectedContacts);
				setResult(RESULT_OK, newIntent);
				finish();
				break;
			case R.id.back:
				if (menuActivity != null) {
					menuActivity.toggleMenu();
				}
				break;

			case R.id.clear:
				searchText.setText("");
				break;

			case R.id.search_on_line:
			case R.id.search_on_line_in_list:
				// chooseMany overrides chooseForObject: with both set, listType becomes 2. The
				// field keeps the new value, and updateTitle and loadData read it later.
				listType = chooseForObject ? 4 : listType;
				listType = !chooseMany ? listType : 2;
				SearchOnline.startSearch(this, 2, searchText.getText().toString(), listType);
				break;
			case R.id.button:
				// Without a scan license, the add button opens creation directly; with one, a
				// popup offers scan or manual input, and the listeners are in the same order as
				// the labels.
				if (TextUtils.isEmpty(scanLicense)) {
					openContactCreate(false);
				} else {
					ArrayList<String> str = new ArrayList<String>();
					str.add(LabelUtils.getTemplateString(this, R.string.scan_card));
					str.add(LabelUtils.getTemplateString(this, R.string.self_input));
					ArrayList<android.view.View.OnClickListener> onc = new ArrayList<android.view.View.OnClickListener>();
					onc.add(new ContactListInObjectScanCardClick(this));
					onc.add(new ContactListInObjectSelfInputClick(this));
					ItemPopupWindow.showItemsBelow(this, str, onc, findViewById(R.id.new_header), null, 0, true);
				}
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Uses request code 1, which onActivityResult handles; the license is added only when
	 * scanning.
	 */
	void openContactCreate(boolean scan) {
		Intent intent1 = new Intent();
		intent1.setClass(this, ContactCreate.class);
		intent1.putExtra("should_scan", scan);
		if (scan)
			intent1.putExtra("license", scanLicense);
		startActivityForResult(intent1, 1);
	}

	public ArrayList<ImageView> getAvatarViews() {
		return avatarViews;
	}

	public ArrayList<JsonContact> getSelectedContacts() {
		return selectedContacts;
	}

	/**
	 * Removes the contact from the tab items and from the adapter items, along with an orphaned
	 * header if one is left, then refreshes the view and hands the id to a worker.
	 */
	public void removeContact(JsonContact contact) {
		ListTab listTab = tabs.get(currentTab);
		sendRefreshBroadcast();
		int index = 0;
		for (JsonElementTitle co : listTab.items) {
			if (co instanceof JsonContact) {
				if (((JsonContact) co).id == contact.id) {
					listTab.items.remove(co);
					// After the removal, index - 1 still points at the element that preceded the
					// contact. If that element is not a contact and no contact follows the removed
					// one, it is removed as well.
					if (index > 0 && !(listTab.items.get(index - 1) instanceof JsonContact)
							&& (index >= listTab.items.size() || !(listTab.items.get(index) instanceof JsonContact)))
						listTab.items.remove(index - 1);
					// Leaving the for-each loop right after the removal means the iterator never
					// advances over the changed list, which would throw
					// ConcurrentModificationException.
					break;
				}
			}
			index++;
		}
		index = 0;
		for (Object object : listTab.adapter.getItems()) {
			if (object instanceof JsonContact) {
				if (((JsonContact) object).id == contact.id) {
					listTab.adapter.getItems().remove(object);
					if (index > 0 && !(listTab.adapter.getItems().get(index - 1) instanceof JsonContact)
							&& (index >= listTab.adapter.getItems().size() || !(listTab.adapter.getItems().get(index) instanceof JsonContact)))
						listTab.adapter.getItems().remove(index - 1);
					break;
				}
			}
			index++;
		}

		listTab.adapter.notifyDataSetChanged();

		// The three list endpoints and the removed id are passed to WorkerLauncher under
		// "contacts".
		final String[] spUrls = { "/mobile/contact/adv-search.action", "/mobile/account/contacts.action",
				"/mobile/opportunity/contacts.action" };
		WorkerLauncher.launchWorker(getApplicationContext(), spUrls, "contacts", contact.id);
	}

	public void addAvatarView(ImageView view) {
		this.avatarViews.add(view);
	}

	String scanLicense;

	public void loadScanLicense() {
		// Set only when the scan permission is above 0, as uid, "_" and that value; for example,
		// uid 42 and scan 5 give "42_5". Otherwise it stays null and the add button opens creation
		// directly.
		if (JsonMenuPermission.scan() > 0) scanLicense = UserPrefs.loadUser().getUid() + "_"
				+ JsonMenuPermission.scan();
	}

	@Override
	public long getBelongId() {
		return EntityHelper.EntityKeys.idTwo;
	}

	@Override
	public String[] getTabTitles() {
		// The titles, icons and colors arrays are matched by tab index: 0 is all contacts and 1 is
		// recent scans.
		String[] tabTitles = {LabelUtils.getTemplateString(this,R.string.all_contacts),LabelUtils.getTemplateString(this,R.string.latel_scan)};
		return tabTitles;
	}

	@Override
	public int[] getTabIcons() {
		int[] tabIcons = {R.drawable.tab_contact,R.drawable.lately};
		return tabIcons;
	}

	@Override
	public int[] getTabColors() {
		int[] tabColors = {R.drawable.tab_contact2,R.drawable.lately2};
		return tabColors;
	}

	@Override
	public void updateTitle() {
		TextView title = (TextView) titleLayout.findViewById(R.id.title);
		// The inherited title is used for list type 0, the choose modes or a conditionUrl. Any
		// other case shows the fixed contact label, hides the title image and clears the hold
		// listener.
		if(listType == 0 || chooseForObject || chooseMany || this.conditionUrl!=null){
			super.updateTitle();
		}
		else{   
			title.setText(LabelUtils.getTemplateString(this, R.string.contact));
			titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
			TouchUtils.setTouchHoldListener(titleLayout, null);
		}
		
	}

	@Override
	public int getListType() {
		return 518;
	}
}
