/*
 * Shows a list of contacts on top of ObjectList. It supplies the list URL, sort fields and
 * adapters, and it reacts to results from the create, pick and select screens by reloading the
 * list or copying selection flags between returned items and the adapter's titles. onCreate sets
 * the banner text, loads the scan license and sets up the first entry's adapter. onEntitiesChanged
 * filters each fetched batch against excludedContacts and marks contacts already held as adapter
 * titles as selected. The add button either opens the create screen straight away or, when a
 * license exists, first offers a choice between scanning a card and typing the contact in.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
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
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ContactList extends ObjectList implements View.OnClickListener
{
    public static final int REQUEST_CREATE_CONTACT = 1;
    public static final int REQUEST_EDIT_CONTACT = 2;
    public static final int REQUEST_SELECT_MEMBERS = 3;

    /**
     * Stays null unless loadLicense finds a positive scan permission, which decides whether the
     * add button shows the scan/manual popup.
     */
    String license;
    View contentView;
    User currentUser;
    /**
     * When positive, it is added as the "accountId" parameter of the list URL.
     */
    long accountId;

    ArrayList<JsonContact> selectedMembers;
    /**
     * Contacts whose ids are removed from every batch handled by onEntitiesChanged.
     */
    ArrayList<JsonContact> excludedContacts = new ArrayList<JsonContact>();

    @Override
    public ListStateAdapter createSearchAdapter() {
        return buildSearchAdapter();
    }

    @Override
    public ListStateAdapter createListAdapter() {
        return buildListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = UserPrefs.loadUser();
        // A launch count of exactly 1 picks the "new agent" wording for the created banner; any
        // other count picks the "new account" wording.
        if(IngageApplication.getLaunchCount(this)==1) {
        	((TextView)findViewById(R.id.created_account)).setText(LabelUtils.getText(this, R.string.scan_create_new_agent));
        } else {
        	((TextView)findViewById(R.id.created_account)).setText(LabelUtils.getText(this, R.string.scan_create_new_account));
        }
        
        loadLicense();
        
        ((ContactListAdapter)entries.get(0).adapter).multiSelect = chooseMany;

        ((ContactListAdapter)entries.get(0).adapter).mobileRequired = getIntent().getBooleanExtra("send_sms", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK results with data are handled here; super.onActivityResult still runs
        // afterwards, except on the early return in case 25.
        if (resultCode == RESULT_OK)
        {
            ListEntry item = entries.get(0);
            ArrayList<JsonElementTitle> list = item.items;
            ListStateAdapter adapter = item.adapter;
            if (data != null)
            {
                switch (requestCode)
                {
                    case REQUEST_CREATE_CONTACT:
                        JsonContactDec contactDec = data.getParcelableExtra("entity_update_result");
                        if(contactDec != null && contactDec.getJsonContact()!=null) {
                            // When the result carries a saved contact, a reload keyed by its id is
                            // issued before the plain reload below.
                            loadList(1, contactDec.getJsonContact().id, true);
                        }
                        if(data.getBooleanExtra("new_account", false)) {
                        	findViewById(R.id.created_account).setVisibility(View.VISIBLE);
                        	// The created banner is shown and ContactListHideTask is posted to run
                        	// 3000 ms later.
                        	new Handler().postDelayed(new ContactListHideTask(this), 3000);
                        }
                        loadList(1, -1, true);
                        break;
                    case REQUEST_SELECT_MEMBERS:
                        selectedMembers = data.getParcelableArrayListExtra("members");
                        if (selectedMembers != null)
                        {
                            onMembersChosen(selectedMembers);
                        }
                        break;
                    // With no single chosen object, the adapter titles are rebuilt from the
                    // returned "selected" list and the flags are copied onto list items with the
                    // same id. For example, if it returns id 5 selected and id 7 not, the titles
                    // become [5], list item 5 gets is_selected true and list item 7 gets false.
                    case 25:
                        if(data!=null) {
                            JsonElement select = data.getParcelableExtra("chosen_object");
                            ArrayList<JsonElement>selectList=data.getParcelableArrayListExtra("selected");
                            if(select==null)
                            {
                            	if(selectList!=null)
                            	{
                                	// Clearing first means the titles end up holding only the
                                	// returned items flagged selected; the remove branch then has
                                	// nothing left from the earlier titles to act on.
                                	adapter.getTitles().clear();
                            		for (int j=0;j<selectList.size();j++)
                            		{   
                            			
                            			JsonElementTitle selectitem= (JsonElementTitle) selectList.get(j);
                            			
                            			if(((JsonContact)selectitem).is_selected)
                            			{
                            				adapter.getTitles().add(selectitem);
                            			}
                            			else
                            			{
                            				adapter.getTitles().remove(selectitem);
                            			}
                            			for (int i = 0; i < list.size(); i++)
                                        {
                                            JsonElementTitle item1 = list.get(i);
                                            if (item1 instanceof JsonContact && selectitem.id==item1.id){
                                            	if(((JsonContact)selectitem).is_selected)
                            					{
                            						((JsonContact)item1).is_selected =true;
                                    			}
                                    			else
                                    			{
                                    				((JsonContact)item1).is_selected =false;
                                    			}
                                            }
                                        }
                            		}
                                        adapter.notifyDataSetChanged();
                            	} 
                                // Returns without reaching super.onActivityResult, unlike the
                                // other cases.
                                return;
                            }
                            else
                            {
                            	// A single chosen object is passed back to the caller as this
                            	// activity's own result, and the activity closes.
                            	Intent intent = new Intent();
                                intent.putExtra("chosen_object", select);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        break;
                    case 33:
                        Parcelable obj1 = data.getParcelableExtra("object");
                        // Any JsonContact returned under "object" triggers a full reload, without
                        // using its fields.
                        if(obj1!=null && obj1 instanceof JsonContact) {
                            JsonContact contact = (JsonContact) obj1;
                            if(contact!=null) {
                                loadList(1, -1, true);
                            }
                        }
                        break;
                    // Same syncing as case 25, but it reads the "list" extra, has no single-object
                    // path and falls through to super afterwards.
                    case 35:
                    	if(data!=null)
                    	{
                    		ArrayList<JsonElement> selectList=data.getParcelableArrayListExtra("list");
                    		if(selectList!=null)
                    		{
                    			adapter.getTitles().clear();
                    			for (int i = 0; i < selectList.size(); i++)
                    			{
                    				JsonElementTitle select = (JsonElementTitle) selectList.get(i);
                        			if(((JsonContact)select).is_selected)
                        			{
                        				adapter.getTitles().add(select);
                        			}
                        			else
                        			{
                        				adapter.getTitles().remove(select);
                        			}

                    				for (int j = 0; j < list.size(); j++)
                                    {
                                        JsonElementTitle item1 = list.get(j);
                                        if (item1 instanceof JsonContact && select.id==item1.id){
                                        	if(select instanceof JsonContact)
                                        	{
                                        		if(((JsonContact)select).is_selected)
                            					{
                            						((JsonContact)item1).is_selected =true;
                                    			}
                                    			else
                                    			{
                                    				((JsonContact)item1).is_selected =false;
                                    			}
                                        	}
                                        }
                                    }
                        		}
                    			adapter.notifyDataSetChanged();
                            }
                    	}
                    	break;
                    case 61:
                        if (resultCode == RESULT_OK)
                        {
                            if (data != null)
                            {
                                // The picked contact is flagged selected before being appended, so
                                // it shows as checked once the adapter refreshes.
                                JsonElementTitle contact = data.getParcelableExtra("chosen_object");
                                if (contact != null)
                                {
                                	  ((JsonContact)contact).is_selected = true;
                                      adapter.addTitle(contact);
                                    adapter.notifyDataSetChanged();
                                }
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
     * Empty hook, called only with a non-null member list from REQUEST_SELECT_MEMBERS.
     */
    protected void onMembersChosen(ArrayList<JsonContact> members){}

    @Override
    public void onEntitiesChanged(JsonEntities entities)
    {
        ListEntry item = entries.get(0);
        // The cast assumes the entities are JsonContacts, matching getItemClass; the contacts list
        // is changed in place.
        ArrayList<JsonContact> contacts = ((JsonContacts) entities).contacts;
        for (JsonElementTitle item2 : excludedContacts)
        {
            if (item2 instanceof JsonContact)
            {
                for (int i = 0; i < contacts.size(); i++)
                {
                    if (contacts.get(i) instanceof JsonContact && ((JsonContact) item2).id == contacts.get(i).id)
                    {
                        contacts.remove(i);
                        // Stepping back one keeps the element that moved into slot i after the
                        // removal from being skipped.
                        i--;
                    }
                }
            }
        }
        // Drop non-contact entries that are not followed by a contact
        for (int i = 0; i < contacts.size(); i++)
        {
            // Example: [H1, C1, H2, H3, C2], where H is a non-contact. H2 is removed because H3
            // follows it; i-- then rechecks H3, which C2 follows, so it stays. A non-contact in
            // the last slot is always removed.
            if (!(contacts.get(i) instanceof JsonContact)
                    && (i >= contacts.size() - 1 || !(contacts.get(i + 1) instanceof JsonContact)))
            {
                contacts.remove(i);
                i--;
            }
        }
        // Marks fetched contacts whose id matches any adapter title as selected, so selections
        // made earlier survive a reload or a new page.
        for (int i = 0; i < item.adapter.getTitles().size(); i++)
        {
            JsonElementTitle item1 = (JsonElementTitle) item.adapter.getTitles().get(i);
            for (int j = 0; j < contacts.size(); j++)
            {
                JsonElementTitle item2 = contacts.get(j);
                if (item2 instanceof JsonContact && item1.id == item2.id)
                {
                    ((JsonContact) item2).is_selected = true;
                }
            }
        }
        

    }

    @Override
    public long getBelongId() {
        return EntityHelper.EntityKeys.idTwo;
    }

    @Override
    public int getAppId()
    {
        return 518;
    }

    @Override
    public Class getItemClass()
    {
        return JsonContacts.class;
    }

    Url searchUrl;
    @Override
    public Url getListUrl()
    {
        // A set searchUrl takes priority over the default advanced-search path; the accountId
        // parameter is added onto whichever Url is returned.
        Url url = searchUrl;
        if (url == null)
        {
            url = new Url("/mobile/contact/adv-search.action");
        }
        if (accountId > 0)
        {
            url.putLong("accountId", accountId);
        }
        return url;
    }

    public ListStateAdapter buildSearchAdapter()
    {
        // Joins the two labels with no separator to build the search hint.
        searchEdit.setHint(LabelUtils.getText(this, R.string.search) + LabelUtils.getText(this, R.string.contact));
        // Both builders wrap the same items list and list view of the first entry, so the search
        // and normal adapters show the same backing data.
        return new ContactListAdapter(this, R.layout.list_entity_inner, entries.get(0).items, multiSelect, chooseForObject,
        		entries.get(0).listView);

    }

    public ListStateAdapter buildListAdapter()
    {
        return new ContactListAdapter(this, R.layout.list_entity_inner, entries.get(0).items, multiSelect, chooseForObject,
        		entries.get(0).listView);
    }

    @Override
    public String getScreenName()
    {
    	return LabelUtils.getText(this, R.string.my_contacts);
    }

    @Override
    public  ArrayList<String> getSortOptions()
    {
        // The index of each label matches the sortIndex values mapped in getSortField: 0 is
        // created time, 1 is recent follow-up time.
        ArrayList<String> menuItems = new ArrayList<String>();
        menuItems.add(LabelUtils.getText(this, R.string.new_create));
        menuItems.add(LabelUtils.getText(this, R.string.new_follow_up));
        return menuItems;
    }

    @Override
    public String getSortField()
    {
        switch (sortIndex)
        {
            case 0:
                return "createdAt";
            case 1:
                return "recentActivityRecordTime";
        }

        // Any sortIndex other than 0 or 1 falls back to createdAt.
        return "createdAt";
    }

    @Override
    public ArrayList<String> getEntryPropertyNames()
    {
        // Property names carry the "contact." prefix, unlike the bare fields returned by
        // getSortField.
        ArrayList<String> sortTypes = new ArrayList<String>();
        sortTypes.add("contact.recentActivityRecordTime");
        sortTypes.add("contact.createdAt");
        sortTypes.add("contact.ownerId");
        return sortTypes;
    }

    @Override
    public void setupAdapterView()
    {
        // Later checks can only hide the button, so the last matching rule wins. For example, with
        // chooseMany false, create permission granted and sourceType 1, the button ends up hidden.
        if(chooseMany)
            addButton.setVisibility(View.GONE);
        else 
            addButton.setVisibility(View.VISIBLE);
    	if (JsonMenuItem.canCreate("contact"))
        {
    		// Only users with create permission for "contact" get the click listener; without it
    		// the button is hidden.
    		addButton.setOnClickListener(this);
    	}
    	else
    	{
    		addButton.setVisibility(View.GONE);
    	}
    	if (chooseForObject || sourceType == 1 || sourceType == 2) {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
    	NBSEventTrace.onClickEvent(v);

    	try {
    		switch (v.getId())
    		{
    		// Back and confirm both route through the confirm button's click and return without
    		// calling super.onClick.
    		case R.id.back:
    		case R.id.members_confirm:
    			if(confirmButton!=null)
    			{
    				confirmButton.performClick();
    			}
    			return;
    		case R.id.button:
                hideFilterPanel();
                // With no license the create screen opens directly in manual mode; otherwise a
                // popup below the header offers scan or manual input.
                if(TextUtils.isEmpty(license)) {
                    startCreateContact(false);
                    return;
                } else {
                    ArrayList<String> menuItems = new ArrayList<String>();
                    menuItems.add(LabelUtils.getText(this, R.string.scan_card));
                    menuItems.add(LabelUtils.getText(this, R.string.self_input));
                    ArrayList<View.OnClickListener> onClickListeners = new ArrayList<View.OnClickListener>();
                    // Listeners are matched to labels by position: the first opens scanning and
                    // the second opens manual input.
                    onClickListeners.add(new ContactListScanCardClick(this));
                    onClickListeners.add(new ContactListSelfInputClick(this));
                    ItemPopupWindow.showItemsBelow(this, menuItems, onClickListeners, findViewById(R.id.header), null, 0, true);
                }
                // After the popup is shown, control falls through to super.onClick; any exception
                // raised in this method is caught and dropped.
                break;
    		}
    		super.onClick(v);
    	} catch (Exception e) {

    	}
    }

    @Override
    protected String getListKey()
    {
    	return LabelUtils.getText(this, R.string.contact);
    }

    void startCreateContact(boolean scan)
    {
        Intent intent = new Intent();
        intent.setClass(this, ContactCreate.class);
        // The license is attached only for scanning; the result comes back as
        // REQUEST_CREATE_CONTACT and is handled in onActivityResult.
        intent.putExtra("should_scan", scan);
        if(scan) {
        	intent.putExtra("license", license);
        }
        startActivityForResult(intent, REQUEST_CREATE_CONTACT);
    }

    public ArrayList<ImageView> getAvatarViews() {
        return avatarViews;
    }

    public ArrayList<JsonContact> getSelectedContacts() {
        return selectedContacts;
    }

    ArrayList<JsonContact> selectedContacts = new ArrayList<JsonContact>();
    ArrayList<ImageView> avatarViews = new ArrayList<ImageView>();

    protected boolean multiSelect = false;
    int currentIndex = 0;

    public void loadLicense() {
        if(JsonMenuPermission.scan()>0) {
            // The license string joins the stored user's uid and the scan permission value with an
            // underscore, for example uid 42 and scan value 3 give "42_3".
            license = UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
        }
    }

    @Override
    public void onPrepareData()
    {
        // Loads the list on first data preparation, with -1 as the id argument just as in the
        // plain reloads above.
        loadList(4, -1, true);
    }
}
