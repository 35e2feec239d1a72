/*
 * Lets a user pick, review and remove contacts for a marketing campaign, on top of the tabbed
 * EntityList. onCreate reads the intent (campaign id, optional list URL, contacts already chosen)
 * and switches to multi-select when members are passed. loadData and getBaseUrl then fetch a page,
 * and onEntitiesReceived filters it against those members and against the adapter's current
 * selection. Results from the create and selection screens come back through onActivityResult,
 * which rewrites the adapter's selection, and confirming returns selectedMembers to the caller
 * under "members". List changes are announced with a "refresh_account" broadcast only when a list
 * URL was supplied.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.contact.ContactCreate;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ModificationAccount extends EntityList implements View.OnClickListener {
	public static final int REQUEST_CREATE = 1;
	public static final int REQUEST_SEARCH = 2;
	public static final int REQUEST_MEMBERS = 3;
	/**
	 * Contacts already in the campaign, passed in by the caller; onEntitiesReceived strips these
	 * from every loaded page so they cannot be picked twice.
	 */
	ArrayList<JsonContact> members = new ArrayList<JsonContact>();
	/**
	 * Returned to the caller by the confirm buttons and shared with outside code through
	 * getSelectedMembers.
	 */
	ArrayList<JsonContact> selectedMembers = new ArrayList<JsonContact>();
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	protected boolean multiSelect = false;
	View selectedView;
	ArrayList<JsonContact> memberResults;
	long campaignId;
	/**
	 * Optional list endpoint from the intent; when it is null, getBaseUrl falls back to the
	 * campaign accounts path and sendRefreshBroadcast stays silent.
	 */
	Url contactListUrl;

	@Override
	public int getContentLayout() {
		return R.layout.list_contact;
	}

	@Override
	public NameValueListAdapter createTabAdapter(int tab) {
		// Builds on the given tab's items and fields. multiSelect is still
		// false here; onCreate overwrites the adapter flag with chooseMany later.
		return new ContactListAdapter(ModificationAccount.this,
				R.layout.list_entity_inner, tabs.get(tab).items, multiSelect,
				chooseForObject, tabs.get(tab).listView);
	}

	User user;
	String license;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = UserPrefs.loadUser();
		// A launch count of 1 gets the new-agent banner text and any other count the new-account
		// text; the banner stays hidden until loadData or onActivityResult shows it.
		if (IngageApplication.getLaunchCount(this) == 1) {
			((TextView) findViewById(R.id.created_account))
					.setText(LabelUtils.getTemplateString(this,
							R.string.scan_create_new_agent));
		} else {
			((TextView) findViewById(R.id.created_account))
					.setText(LabelUtils.getTemplateString(this,
							R.string.scan_create_new_account));
		}
		findViewById(R.id.member_editor).setVisibility(View.GONE);
		findViewById(R.id.members_confirm).setOnClickListener(this);
		findViewById(R.id.members_confirm).setEnabled(true);
		if (getIntent() != null) {
			Intent intent = getIntent();
			// campaignId defaults to 0, which getBaseUrl treats as no campaign parameter.
			campaignId = getIntent().getLongExtra("campaignId", 0);
			contactListUrl = intent.getParcelableExtra("contact_list_url");
			// Passing members puts the screen in multi-select mode, with a disabled next-step
			// button handled by SelectAccountClickListener.
			if (intent.hasExtra("members")) {
				members = intent.getParcelableArrayListExtra("members");
				TextView confirm = (TextView) findViewById(R.id.confirm);
				confirm.setEnabled(false);
				confirm.setText(LabelUtils.getTemplateString(this,
						R.string.next_step));
				confirm.setTextColor(Color.parseColor("#ffffff"));
				confirm.setVisibility(View.VISIBLE);
				confirm.setOnClickListener(new SelectAccountClickListener(
						this));
				chooseMany = true;

			}
		}
		initListType();

		buildLicense();
		selectedView = findViewById(R.id.selected);
		// In multi-select the selected bar is shown without its text or arrow, a cancel button
		// replaces the back button, and confirm starts disabled.
		if (chooseMany) {
			selectedView.setVisibility(View.VISIBLE);
			TextView selectedText = (TextView) selectedView
					.findViewById(R.id.selected_text);
			selectedText.setVisibility(View.GONE);
			selectedView.findViewById(R.id.object_arrow).setVisibility(
					View.GONE);
			TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setEnabled(false);
			confirm.setTextColor(Color.parseColor("#ffffff"));
			View cancel = findViewById(R.id.cancel);
			cancel.setOnClickListener(new CloseAccountClickListener(this));
			cancel.setVisibility(View.VISIBLE);
			findViewById(R.id.back).setVisibility(View.GONE);

		} else {
			selectedView.setVisibility(View.GONE);
		}
		// The cast holds because createTabAdapter always builds a ContactListAdapter.
		// mobileRequired comes from the send_sms extra and defaults to false.
		NameValueListAdapter adapter = tabs.get(currentTab).adapter;
		NameValueListAdapter contactAdapter = adapter;
		((ContactListAdapter) contactAdapter).multiSelect = chooseMany;
		((ContactListAdapter) contactAdapter).mobileRequired = getIntent().getBooleanExtra(
				"send_sms", false);
		// The online search entry for selection is hidden on this screen in every mode.
		View v = findViewById(R.id.search_on_line_for_select);
		v.setVisibility(View.GONE);
	}

	@Override
	public void loadData() {
		// When opened with an update result, RESULT_OK with the incoming "action" flag is set for
		// the caller, and the returned contact's id is passed to loadPage. The new-account banner
		// is shown and then hidden 3000 ms later by a delayed Handler callback.
		if (getIntent().getParcelableExtra("entity_update_result") != null) {
			Intent intent = new Intent();
			intent.putExtra("action",
					getIntent().getBooleanExtra("action", false));
			setResult(RESULT_OK, intent);
			JsonContact object = ((JsonContactDec) getIntent().getParcelableExtra(
					"entity_update_result")).getJsonContact();
			loadPage(currentTab, 4, object.id, true);
			if (getIntent().getBooleanExtra("new_account", false)) {
				View v = findViewById(R.id.created_account);
				v.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.created_account).setVisibility(
								View.GONE);
					}
				}, 3000);
			}
			sendRefreshBroadcast();
		} else {
			int tab = currentTab;
			if (listType == 0) {
			}
			// Without an update result, the page loads with -1 in place of a contact id.
			loadPage(tab, 4, -1, true);

		}

	}

	private void sendRefreshBroadcast() {
		// Broadcasts only when a contact list URL was passed in, so the default campaign accounts
		// list sends nothing.
		if (contactListUrl != null) {
			Intent local = new Intent("refresh_account");
			sendBroadcast(local);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and null data skip every case below, but super.onActivityResult still
		// runs at the end.
		if (resultCode == RESULT_OK) {
			ListTab listPageState = tabs.get(currentTab);

			ArrayList<JsonElementTitle> items = listPageState.items;
			NameValueListAdapter listAdapter = listPageState.adapter;

			if (data != null) {
				switch (requestCode) {
				// The created contact's id goes to loadPage, the banner shows for 3000 ms when a
				// new account was made, and listeners are told to refresh.
				case REQUEST_CREATE:
					JsonContactDec jsonObject = (JsonContactDec) data
							.getParcelableExtra("entity_update_result");
					if (jsonObject != null
							&& jsonObject.getJsonContact() != null) {
						JsonContact object = jsonObject.getJsonContact();
						loadPage(currentTab, 1, object.id, true);
					}
					if (data.getBooleanExtra("new_account", false)) {
						View v = findViewById(R.id.created_account);
						v.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								findViewById(R.id.created_account)
										.setVisibility(View.GONE);
							}
						}, 3000);
					}
					sendRefreshBroadcast();
					break;
				case REQUEST_MEMBERS:
					// Returned members go to the onMembersChanged hook, which does nothing in this
					// class.
					memberResults = data.getParcelableArrayListExtra("members");
					if (memberResults != null) {
						onMembersChanged(memberResults);
					}
					break;
				// Any JsonContact returned under "object" only triggers a page reload; its fields
				// are not read.
				case 33:
					if (data != null) {
						Parcelable parcel = data.getParcelableExtra("object");
						if (parcel != null && parcel instanceof JsonContact) {
							JsonContact temp = (JsonContact) parcel;
							if (temp != null) {
								loadPage(currentTab, 1, -1, true);
							}
						}
					}
					break;
				case 25:

					// With no chosen_object, the adapter's titles are rebuilt from the returned
					// "selected" list, and each page item with a matching id copies that entry's
					// is_selected flag. For example, A (selected) and B (not selected) leave the
					// titles as just A, with page items A and B flagged true and false. Every
					// returned entry must be a JsonContact for the casts to hold.
					if (data != null) {
						JsonElement chosen = (JsonElement) data
								.getParcelableExtra("chosen_object");
						if (chosen == null) {
							ArrayList<JsonElementTitle> arrayList = data
									.getParcelableArrayListExtra("selected");
							if (arrayList != null) {
								listAdapter.getAllTitles().clear();
								for (int i = 0; i < arrayList.size(); i++) {
									JsonElementTitle jet = arrayList.get(i);
									if (((JsonContact) jet).is_selected) {
										listAdapter.getAllTitles().add(jet);
									} else {
										listAdapter.getAllTitles().remove(jet);
									}
									for (int j = 0; j < items.size(); j++) {
										JsonElementTitle testJet = items.get(j);
										if (testJet instanceof JsonContact
												&& jet.id == testJet.id) {
											if (((JsonContact) jet).is_selected) {
												((JsonContact) testJet).is_selected = true;
											} else {
												((JsonContact) testJet).is_selected = false;
											}
										}

									}

								}
								listAdapter.notifyDataSetChanged();
							}
							// This path returns before super.onActivityResult is reached.
							return;
						} else if (chosen != null) {
							// A chosen_object is passed straight back to this activity's caller,
							// and the screen closes.
							Intent result = new Intent();
							result.putExtra("chosen_object", chosen);
							setResult(RESULT_OK, result);
							finish();
						}
					}
					break;
				case 61:
					if (resultCode == RESULT_OK && data != null) {
						JsonElementTitle chosen = (JsonElementTitle) data
								.getParcelableExtra("chosen_object");

						// The chosen contact is flagged selected and appended to the adapter's
						// titles without reloading the page.
						if (chosen != null) {
							((JsonContact) chosen).is_selected = true;
							((JsonContact) chosen).is_selected = true;
							listPageState.adapter.addTitle(chosen);
							listPageState.adapter.notifyDataSetChanged();
						}
					}
					break;
				case 35:
					// Same rebuild as the selection case above, but read from the "list" extra,
					// and it falls through to super.onActivityResult afterwards.
					if (data != null) {
						ArrayList<JsonElementTitle> arrayList = data
								.getParcelableArrayListExtra("list");
						if (arrayList != null) {
							listAdapter.getAllTitles().clear();
							for (int i = 0; i < arrayList.size(); i++) {
								JsonElementTitle jet = arrayList.get(i);
								if (((JsonContact) jet).is_selected) {
									listAdapter.getAllTitles().add(jet);
								} else {
									listAdapter.getAllTitles().remove(jet);
								}
								for (int j = 0; j < items.size(); j++) {
									JsonElementTitle testJet = items.get(j);
									if (testJet instanceof JsonContact
											&& jet.id == testJet.id) {
										if (((JsonContact) jet).is_selected) {
											((JsonContact) testJet).is_selected = true;
										} else {
											((JsonContact) testJet).is_selected = false;
										}
									}

								}

							}
							listAdapter.notifyDataSetChanged();
						}
					}
					break;
				default:
					break;
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hook for the members returned under REQUEST_MEMBERS; empty here so subclasses can react to
	 * them.
	 */
	protected void onMembersChanged(ArrayList<JsonContact> memberResults) {
	}

	@Override
	protected void onSpecialError() {
		// Shows the empty state for a special load error: header, placeholder image and an add
		// button routed to onClick, with the confirm button hidden.
		findViewById(R.id.new_header).setVisibility(View.VISIBLE);
		ImageView button = (ImageView) findViewById(R.id.button);
		button.setImageResource(R.drawable.object_add_xml);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		ImageView imageView = (ImageView) findViewById(R.id.null_imageview);
		imageView.setVisibility(View.VISIBLE);
		findViewById(R.id.confirm).setVisibility(View.GONE);
		// In either choose mode the add button is hidden again.
		if (chooseForObject || chooseMany) {
			button.setVisibility(View.GONE);
		}
		// Multi-select without preset members gets a next-step button handled by
		// ConfirmAccountClickListener instead.
		if (chooseMany && !getIntent().hasExtra("members")) {
			TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setVisibility(View.VISIBLE);
			confirm.setText(LabelUtils.getTemplateString(this,
					R.string.next_step));
			confirm.setOnClickListener(new ConfirmAccountClickListener(this));
		}
	}

	@Override
	public void onEntitiesReceived(JsonEntities object) {
		// Filters result.contacts in place, so the received list object itself is changed.
		ListTab listPageState = tabs.get(currentTab);
		JsonContacts result = (JsonContacts) object;
		ArrayList<JsonContact> contacts = result.contacts;
		// Drop contacts that are already members
		for (JsonElementTitle jet : members) {
			if (jet instanceof JsonContact) {
				for (int i = 0; i < contacts.size(); i++) {
					if (contacts.get(i) instanceof JsonContact
							&& ((JsonContact) jet).id == contacts.get(i).id) {
						// Stepping i back after a removal keeps the next entry, which slides into
						// slot i, from being skipped.
						contacts.remove(i);
						i--;
					}
				}

			}

		}
		// Drop non-contact entries that are not followed by a contact
		for (int i = 0; i < contacts.size(); i++) {
			// Example: [H1, C1, H2, H3, C2, H4] becomes [H1, C1, H3, C2]; H2 goes because H3
			// follows it, and H4 goes because it is last.
			if (contacts.get(i) instanceof JsonContact) {
			} else {
				if (i < contacts.size() - 1) {
					if (contacts.get(i + 1) instanceof JsonContact) {
					} else {
						contacts.remove(i);
						i--;
					}
				} else {
					contacts.remove(i);
					i--;
				}

			}

		}
		// Mark contacts that are already selected in the adapter
		for (int i = 0; i < listPageState.adapter.getAllTitles().size(); i++) {
			// Each title the adapter already holds flags the contact with the same id, so earlier
			// picks stay checked on a new page; this pass only sets flags and never clears them.
			JsonElementTitle jet = (JsonElementTitle) listPageState.adapter.getAllTitles().get(i);
			for (int j = 0; j < contacts.size(); j++) {
				JsonElementTitle testJet = contacts.get(j);
				if (testJet instanceof JsonContact && jet.id == testJet.id) {
					((JsonContact) testJet).is_selected = true;
				}

			}

		}
	}

	@Override
	public Class getEntityClass() {
		return JsonContacts.class;
	}

	@Override
	public Url getBaseUrl() {
		Url url = contactListUrl;
		if (url == null) {
			url = new Url("/mobile/campaign/accounts.action");
		}
		// The campaignId parameter is added only when positive, so the default 0 leaves it off the
		// URL.
		if (campaignId > 0) {
			url.putLong("campaignId", campaignId);
		}

		return url;
	}

	@Override
	public void onClick(View v) {
		// Reports the click to NBSEventTrace before handling it. Any exception during handling is
		// caught and dropped, so a failed click has no effect.
		NBSEventTrace.onClickEvent(v);
		try {
			int id = v.getId();
			Intent intent;
			switch (id) {
			case R.id.back:
				// Back opens the side menu only when a menu activity exists.
				if (menuActivity != null) {
					menuActivity.showMenu();
				}
				break;
			case R.id.search_on_line:
			case R.id.search_on_line_in_list:
				// chooseMany is applied second, so it wins over chooseForObject: with both flags
				// set, listType becomes 2.
				listType = chooseForObject ? 4 : listType;
				listType = chooseMany ? 2 : listType;
				SearchOnline.startSearch(this, REQUEST_SEARCH, searchText
						.getText().toString(), listType);
				break;
			case R.id.confirm:
			case R.id.members_confirm:
				// Returns the current selectedMembers under "members" and closes.
				intent = new Intent();
				intent.putExtra("members", selectedMembers);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.button:
				// The add button opens the create screen without scanning, and only while no scan
				// license has been built.
				if (TextUtils.isEmpty(license))
					startCreateActivity(false);
				break;
			}
		} catch (Exception e) {
		}

	}

	private void startCreateActivity(boolean scan) {
		Intent intent = new Intent();
		intent.setClass(this, ContactCreate.class);
		intent.putExtra("should_scan", scan);
		// The license is sent only with scan requests; the result comes back as REQUEST_CREATE.
		if (scan) {
			intent.putExtra("license", license);
		}
		startActivityForResult(intent, REQUEST_CREATE);
	}

	public ArrayList<ImageView> getImageViews() {
		return imageViews;
	}

	public ArrayList<JsonContact> getSelectedMembers() {
		return selectedMembers;
	}

	/**
	 * Removes the contact from the page items and the adapter items. If the entry just before it
	 * is not a contact and no contact follows it, that entry is removed too. Each loop breaks right
	 * after removing. A worker is then launched for the three contact paths with the removed id.
	 */
	public void removeContact(JsonContact selectedMember) {
		ListTab listPageState = tabs.get(currentTab);
		sendRefreshBroadcast();
		// i tracks the position of jet, so after the removal index i holds the entry that followed
		// the contact and i - 1 the one before it.
		int i = 0;
		for (JsonElementTitle jet : listPageState.items) {
			if (jet instanceof JsonContact
					&& ((JsonContact) jet).id == selectedMember.id) {
				listPageState.items.remove(jet);
				// Example: removing C1 from [H1, C1, H2, C2] gives [H1, H2, C2]; H1 at i - 1 is
				// not a contact and H2 at i is not either, so H1 goes as well, leaving [H2, C2].
				if (i> 0&& !(listPageState.items.get(i - 1) instanceof JsonContact)
						&& (i >= listPageState.items.size() || !(listPageState.items.get(i) instanceof JsonContact))) {
					listPageState.items.remove(i - 1);
				}
				// Leaving the for-each right after the structural change keeps the ArrayList
				// iterator from throwing ConcurrentModificationException.
				break;
			}
			i++;
		}
		
		i= 0;
		// The adapter's item list gets the same removal and the same cleanup of the entry before
		// it.
		for (Object jet :listPageState.adapter.getItems()) {
			if (jet instanceof JsonContact
					&& ((JsonContact) jet).id == selectedMember.id) {
				listPageState.adapter.getItems().remove(jet);
				if (i > 0 && !(listPageState.adapter.getItems().get(i - 1) instanceof JsonContact)
						&& (i >= listPageState.adapter.getItems().size() || !(listPageState.adapter.getItems().get(i) instanceof JsonContact))) {
					listPageState.adapter.getItems().remove(i - 1);
				}
				break;
			}
			i++;
		}
		listPageState.adapter.notifyDataSetChanged();
		WorkerLauncher.launchWorker(this.getApplicationContext(), new String[] {
				"/mobile/contact/adv-search.action",
				"/mobile/account/contacts.action",
				"/mobile/opportunity/contacts.action"
				 },
				"contacts",
				selectedMember.id);
	}

	public void addImageView(ImageView imageView) {
		imageViews.add(imageView);
	}

	/**
	 * Builds the scan license from the user id and the scan permission.
	 */
	public void buildLicense() {
		// A zero or negative scan permission leaves license null, and only then can the add button
		// open the create screen. For example, uid 42 with a scan value of 7 gives "42_7".
		long scanLicense = JsonMenuPermission.scan();
		if (scanLicense > 0) {
			license = UserPrefs.loadUser().getUid() + "_"
					+ JsonMenuPermission.scan();
		}
	}

	@Override
	public long getBelongId() {
		return EntityKeys.idTwo;
	}

	@Override
	public String[] getTabTitles() {
		// The two titles pair by index with the icons in getTabIcons and the drawables in
		// getTabColors.
		return new String[] {
				LabelUtils.getTemplateString(this,
						R.string.all_contacts),
				LabelUtils.getTemplateString(this,
						R.string.latel_scan) };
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
	public void updateTitle() {
		((TextView) findViewById(R.id.title))
		.setText(LabelUtils
				.getLabelFromApp(R.string.market_participate_accounts));
	}

	@Override
	public int getListType() {
		return 518;
	}

}
