/*
 * Turns a mixed list of section headers and contacts into rows, and turns taps on contact rows
 * into whatever the hosting screen expects: handing back a pick, toggling a multi-selection,
 * toggling a send selection, setting an opportunity's main contact, or opening the contact. Header
 * entries (JsonElementTitleHref) are disabled and drawn with the second layout and a
 * HeaderViewHolder; every other row uses ContactViewHolder, whose bind and handleRowClick read the
 * adapter's public mode flags. Selected contacts are kept in the inherited titles list. Every data
 * change or selection change ends in updateSelectionView, which rewrites the counters, the bar of
 * selected names and the confirm button found in the hosting Activity. The context must be an
 * Activity, and several paths cast it further to particular screens.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactRoles;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.contact.AccountContactList;
import com.quanorel.ingage.app.activity.contact.ContactList;
import com.quanorel.ingage.app.activity.contact.ContactMain;
import com.quanorel.ingage.app.activity.contact.OpportunityContactList;
import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.activity.others.SearchSelectParent;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends NameValueListAdapter<JsonElementTitle> {
    /**
     * Upper bound on multi-selection. It is enforced only when it is positive and the screen is an
     * AccountContactList opened with the quickSignContact extra; zero or less means no limit.
     */
    public int maxSelect;
    public boolean multiSelect = false;
    public boolean showSelectBar = false;
    /**
     * When set, contacts without a mobile number get a different name color in bind, and
     * handleRowClick ignores their taps in search-select and multi-select modes.
     */
    public boolean mobileRequired = false;
    public boolean hideAccountName = false;
    public List<JsonContactRoles> roles = new ArrayList<JsonContactRoles>();
    /**
     * Send mode shows the selection icon on every row and makes a tap toggle the contact in the
     * hosting screen's selected-contacts list.
     */
    public boolean sendMode;
    /**
     * When set, a plain tap proposes the contact as the opportunity's main contact instead of
     * opening it.
     */
    boolean mainContactMode;
    JsonOpportunityDetail opportunity;
    /**
     * Cached by setOpportunity; it stays false until an opportunity has been set.
     */
    private boolean modifiable;
    /**
     * Taken from the fromSeek constructor argument; when true, openContact hands the contact back
     * as the activity result instead of navigating.
     */
    private boolean returnResult;
    /**
     * List view passed to each ContactViewHolder.bind call.
     */
    public ManualListView listView3;

    /**
     * Header entries are disabled, while a position past the item count is reported as enabled.
     * createItemView and bindItemView pick the layout and holder with this same test, and the tag
     * casts in bindItemView rely on that.
     */
    @Override
    public boolean isEnabled(int position) {
        if (position < items.size()) {
            JsonElementTitle title = items.get(position);
            if (title instanceof JsonElementTitleHref)
                return false;
        }
        return true;
    }

    public ContactListAdapter(Context context, int contactRes, ArrayList array, boolean sendMode, boolean fromSeek, ManualListView listView3) {
        super(context, contactRes, array);
        // The second layout is used for header rows, and allEnabled is turned off together with
        // the isEnabled override that disables those headers.
        this.secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;

        this.sendMode = sendMode;
        this.returnResult = fromSeek;
        this.listView3 = listView3;
    }

    public boolean getMainContactMode() {
        return mainContactMode;
    }

    public void setMainContactMode(boolean mode) {
        this.mainContactMode = mode;
    }

    /**
     * The modify permission is computed once, here, so this has to be called again if the
     * opportunity changes.
     */
    public void setOpportunity(JsonOpportunityDetail opp) {
        opportunity = opp;
        modifiable = JsonMenuItem.canModify("opportunity", opportunity);
    }

    public List<JsonContactRoles> getRoles() {
        return roles;
    }

    public void setRoles(List<JsonContactRoles> roles) {
        this.roles = roles;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle object, View convertView, boolean firstTime) {
        if (isEnabled(position)) {
            JsonContact contact = (JsonContact) object;

            // The deleted flag is forced off only when an opportunity is present, and the change
            // is written into the contact object itself, so it survives later rebinds.
            if (opportunity != null) {
                contact.deleted = modifiable && contact.deleted; // cancel
                // if
                // opportunity
                // is
                // not
                // modifiable
            }

            ContactViewHolder holder;
            holder = (ContactViewHolder) convertView.getTag();
            // item must be set before bind, because getActions, getLeftText, getRightText and the
            // click handlers all cast item to JsonContact.
            holder.item = contact;

            holder.bind(listView3, this, object);
        } else {
            HeaderViewHolder holder;
            holder = (HeaderViewHolder) convertView.getTag();
            holder.titleView.setText(object.title);
        }
    }

    /**
     * Scans roles in order and returns the first match, wrapped in two leading spaces and
     * parentheses: roleId 3 with a role whose value is 3 and whose name is Buyer yields "
     * (Buyer)". With no match, or an empty role list, it returns "".
     */
    public String getRoleLabel(long roleId) {
        String role_label = "";
        for (int i = 0; i < roles.size(); i++) {
            if (roleId == Long.valueOf(roles.get(i).getValue()).longValue()) {
                role_label = "  (" + roles.get(i).getName() + ")";
                break;
            }
        }

        return role_label;
    }

    /**
     * Builds a fresh row and stores its holder as the view tag: a ContactViewHolder for enabled
     * rows and a HeaderViewHolder for headers. bindItemView later reads that tag back.
     */
    @Override
    protected View createItemView(int position, JsonElementTitle entity, ViewGroup parent, boolean firstTime) {
        View view;
        Object holder;
        if (isEnabled(position)) {
            view = inflateLayout(parent);
            holder = new ContactViewHolder(view);
            view.setTag(holder);
        } else {
            view = inflateSecondLayout(parent);
            holder = new HeaderViewHolder(view);
            view.setTag(holder);
        }
        return view;
    }

    /**
     * After the inherited add, every contact item with the same id is flagged as selected, so a
     * contact listed more than once shows as selected in each place. notifyDataSetChanged also
     * runs updateSelectionView through the override at the end of this class.
     */
    @Override
    public void addTitle(JsonElementTitle element) {
        super.addTitle(element);

        for (JsonElementTitle titleElement : getItems()) {
            if (titleElement instanceof JsonContact && titleElement.id == element.id) {
                ((JsonContact) titleElement).is_selected = true;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Holds only the title text of a section header row.
     */
    private class HeaderViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            titleView  = (TextView) view
                    .findViewById(R.id.title);
        }
    }

    /**
     * Row holder for contacts: it decides which action buttons a row shows and routes taps through
     * handleRowClick. Its listeners are created once per holder and keep a reference to it;
     * CallClickListener, for one, reads holder.item at click time, so it follows the row as it is
     * rebound.
     */
    public class ContactViewHolder extends EntityItemViewHolder {
        // outer adapter, reached by the listeners kept in separate classes
        final ContactListAdapter owner = ContactListAdapter.this;
        TextView roleView;
        /**
         * Role of the last bound contact, copied in bind and passed on by openContact.
         */
        long roleId;
        View.OnClickListener callListener = new CallClickListener(this);
        View.OnClickListener messageListener = new CallContactClickListener(this);
        View.OnClickListener detailListener = new SmsContactClickListener(this);
        ImageView mainContactIcon;
        /**
         * Passed to the confirmation dialog that handleRowClick shows before an existing main
         * contact is replaced.
         */
        View.OnClickListener mainContactListener = new SyncClickListener(this);

        public ContactViewHolder(View view) {
            super(view);

            roleView = (TextView) view.findViewById(R.id.role);

            mainContactIcon = (ImageView) view.findViewById(R.id.main_contact);
        }

        @Override
        public String getLeftText() {
            // With hideAccountName set, the left text is empty instead of the account name.
            return hideAccountName ? "" : ((JsonContact) item).accountName;
        }

        @Override
        public String getRightText() {
            return ((JsonContact) item).post;
        }

        @Override
        public void onClick(View v) {
            // Reports the tap to NBSEventTrace, then runs the shared row logic.
            NBSEventTrace.onClickEvent(v);
            handleRowClick();
        }

		/* Hint: The index of action bar should correspond to real index */

        @Override
        public ArrayList<View.OnClickListener> getActions() {
            // With an opportunity present, the row gets one RefreshClickListener only. Otherwise
            // it gets two slots in a fixed order, address first and phone second. Each slot gets
            // an active listener when the contact has that data and a placeholder listener when it
            // does not. The phone slot counts as available when either tel or mobile is non-empty.
            JsonContact cont = (JsonContact) item;
            ArrayList<View.OnClickListener> action_listeners = new ArrayList<View.OnClickListener>();
            if (shouldShowActions()) {
                action_listeners.add(new RefreshClickListener(this));
            } else {
                // ------address
                if (!TextUtils.isEmpty(cont.address))
                    action_listeners.add(new MapLocationClickListener(this, cont));
                else
                    action_listeners.add(new IdleClickListener(this));

                // ------tel
                if (TextUtils.isEmpty(cont.tel) && TextUtils.isEmpty(cont.mobile))
                    action_listeners.add(new PassiveClickListener(this));
                else
                    action_listeners.add(new ContactOptionsClickListener(this, cont));
            }
            return action_listeners;
        }

        /**
         * Always returns two icons, address then contact. They are chosen by the same emptiness
         * tests as getActions, so each icon lines up with the listener at the same index when no
         * opportunity is set.
         */
        @Override
        public ArrayList<Integer> getActionIds() {
            JsonContact cont = (JsonContact) item;
            ArrayList<Integer> action_ids = new ArrayList<Integer>();
            // ------address
            if (!TextUtils.isEmpty(cont.address))
                action_ids.add(R.drawable.action_address);
            else {
                action_ids.add(R.drawable.action_address_disable);
            }

            // ------tel
            if (TextUtils.isEmpty(cont.tel) && TextUtils.isEmpty(cont.mobile)) {
                action_ids.add(R.drawable.action_contact_disable);
            } else {
                action_ids.add(R.drawable.action_contact);
            }
            return action_ids;
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public boolean shouldShowActions() {
            // True exactly when an opportunity has been set, which also switches getActions to its
            // refresh-only list.
            return opportunity != null;
        }

        /**
         * Takes one of three exits. A result-returning screen receives the contact under
         * "chosen_object" and finishes. An OpportunityContactList opens ContactMain with the
         * contact, its oppContactId, the screen's opportunity id and roles, and the roleId from
         * the last bind, while a separate thread records the contact as recent. Any other screen
         * opens the contact through ObjectMain. The context must be an Activity.
         */
        public void openContact(JsonContact entity) {
            Activity activity = (Activity) context;

            if (returnResult) {
                Intent data = new Intent();
                data.putExtra("chosen_object", entity);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else if (activity instanceof OpportunityContactList) {
                Intent intent = new Intent(activity, ContactMain.class);
                intent.putExtra("object", entity);
                intent.putExtra("oppContactId", entity.oppContactId);
                intent.putExtra("opportunityId", ((OpportunityContactList) activity).opportunityId);
                intent.putExtra("roles", ((OpportunityContactList) activity).roles);

                intent.putExtra("roleId", roleId);
                activity.startActivityForResult(intent, 33);

                // The recent-list write runs on its own thread, so the database work does not
                // block this click handler while ContactMain starts.
                new Thread(new SaveContactRunnable(this, entity)).start();
            } else {
                ObjectMain.startObjectForResult(context, entity, ContactMain.class);
            }
        }

        /**
         * Sends the current item's oppContactId to the set-main-contact endpoint with the
         * logged-in user's token. The request runs through the hosting AsyncBaseActivity's
         * startAsync, and ContactSetCallback receives the outcome. The context must be an
         * AsyncBaseActivity.
         */
        public void setAsMainContact() {
            JsonContact contact = (JsonContact) item;
            Url url = new Url("/mobile/opportunity/set-main-contact.action");
            ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);

            url.addParam("oppContactId", contact.oppContactId);

            AsyncBaseActivity activity = (AsyncBaseActivity) context;
            IpcResultTask asyncTask = new IpcResultTask(request);
            activity.startAsync(R.string.dealing, asyncTask, new ContactSetCallback(this, activity));
        }

        public void showRemoveDialog() {
            // Does nothing without an opportunity. Otherwise it asks for confirmation, with the
            // "name" placeholder of the template replaced by getListName, and passes
            // TraceOnlyClickListener and RemoveContactClickListener as the two button callbacks.
            if (opportunity != null) {
                UiHelper.showTwoButtonCallbackDialog(context, LabelUtils.getTemplateString(context, R.string.dialog_hint), LabelUtils.getTemplateString(context, R.string.whether_remove).replace(
                        "name", getListName()), LabelUtils.getTemplateString(context, R.string.confirm), LabelUtils.getTemplateString(context, R.string.cancel),new TraceOnlyClickListener(this),
                        new RemoveContactClickListener(this));
            }
        }

        @Override
        public void bind(ManualListView listView, ListStateAdapter adapter, JsonElementTitle object) {
            // The inherited binding runs first, and contact-specific state is layered on top.
            // Later blocks override earlier ones, so the order of the icon steps below decides
            // what is finally shown.
            super.bind(listView, adapter, object);
            JsonContact contact = (JsonContact) object;

            // The hosting screen's quickSignContact extra overrides the mobile-required coloring.
            // This matches handleRowClick, which returns quick-sign picks before it ever reaches
            // the mobile check.
            boolean quickSignContact = ((Activity) context).getIntent().getBooleanExtra("quickSignContact", false);

            if (quickSignContact) {
                nameText.setTextColor(Color.parseColor("#FF333333"));
            } else if (TextUtils.isEmpty(contact.mobile) && mobileRequired) {
                nameText.setTextColor(Color.parseColor("#FFCFCFCF"));
            } else {
                nameText.setTextColor(Color.parseColor("#FF333333"));
            }

            if (contact.mainFlg) {
                mainContactIcon.setVisibility(View.VISIBLE);
            } else {
                mainContactIcon.setVisibility(View.GONE);
            }

            roleView.setText(getRoleLabel(contact.roleId));
            // roleId is kept on the holder so that openContact can pass the role of the contact
            // shown in this row.
            roleId = contact.roleId;
            ((View) leftText.getParent()).setVisibility(View.VISIBLE);

            // Visibility is set from send mode and the image from the selection flag first; the
            // main-contact and multi-select blocks below may replace both.
            if (sendMode) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }

            if (contact.is_selected== true) {
                selectedIcon.setImageResource(R.drawable.login_agree);
            } else {
                selectedIcon.setImageResource(R.drawable.send_sms_blank);
            }

            // In main-contact mode, the current main contact shows the added_item mark in place of
            // the main-contact icon, with extra padding around it.
            if (mainContactMode && contact.mainFlg) {
                mainContactIcon.setVisibility(View.GONE);
                selectedIcon.setImageResource(R.drawable.added_item);
                selectedIcon.setVisibility(View.VISIBLE);
                final int paddingLeftRight = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
                final int paddingTopBottom = context.getResources().getDimensionPixelSize(R.dimen.dp_7);
                selectedIcon.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
            }

            // Multi-select has the last word: the image follows is_selected again, and the icon is
            // hidden for contacts without a mobile unless send mode is on. For example, a row with
            // multiSelect on, sendMode off and an empty mobile ends GONE; the same row with
            // sendMode on ends VISIBLE.
            if (multiSelect == true) {

                selectedIcon.setImageResource(contact.is_selected ? R.drawable.login_agree : R.drawable.send_sms_blank);

                if (TextUtils.isEmpty(contact.mobile)) {
                    selectedIcon.setVisibility(View.GONE);
                } else {
                    selectedIcon.setVisibility(View.VISIBLE);
                }
                if (sendMode) {
                    selectedIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Checks, in order, for a search-select host, multi-select, send mode, and finally
         * main-contact mode or plain opening. The first branch that applies decides the outcome,
         * and a search-select host can consume the tap before any of the other checks run.
         */
        public void handleRowClick() {
            JsonContact contact = (JsonContact) item;

            boolean quickSignContact = ((Activity) context).getIntent().getBooleanExtra("quickSignContact", false);

            // Inside a SearchSelectParent, a quick-sign pick is returned at once. Otherwise a
            // required but missing mobile blocks the tap, and either host callback returning true
            // ends it. When both callbacks return false, the tap falls through to the mode checks
            // below.
            if (context instanceof SearchSelectParent) {
                if (quickSignContact) {
                    Intent data = new Intent();
                    data.putExtra("chosen_object", contact);
                    ((Activity) context).setResult(Activity.RESULT_OK, data);
                    ((Activity) context).finish();
                    return;
                }
                if (TextUtils.isEmpty(contact.mobile) && mobileRequired) {
                    return;
                }
                if (((SearchSelectParent) context).onElementSelected(contact)) {
                    return;
                }
                if (((SearchSelectParent) context).selectElement(contact)) {
                    return;
                }
            }

            if (multiSelect) {

                // The mobile check is repeated because multi-select also runs outside a
                // SearchSelectParent.
                if (TextUtils.isEmpty(contact.mobile) && mobileRequired) {
                    return;
                }

                if (contact.is_selected) {

                }
                // Toggling updates both the contact flag and the inherited titles list. addTitle
                // also calls notifyDataSetChanged and therefore updateSelectionView.
                if (contact.is_selected) {
                    contact.is_selected = false;
                    removeTitle(contact);
                } else {
                    contact.is_selected = true;
                    addTitle(contact);
                }

                TextView mTvConfirmView = (TextView) ((Activity) context).findViewById(R.id.confirm);
                // The limit applies only on a quick-sign AccountContactList with a positive
                // maxSelect. With maxSelect 3, a fourth pick makes titles size 4, so the flag is
                // cleared, the last title is dropped and a toast naming 3 is shown.
                if (titles.size() > maxSelect && maxSelect > 0 && ((Activity) context).getIntent().getBooleanExtra("quickSignContact", false) && context instanceof AccountContactList) {
                    contact.is_selected = false;
                    titles.remove(titles.size() - 1);
                    LabelUtils.makeLabelToast(context, LabelUtils.getLabelFromApp(R.string.quick_sign_more_select_contact).replace("{replace}", maxSelect + ""), Toast.LENGTH_SHORT).show();
                } else {
                    // Otherwise the confirm button is enabled only while at least one contact is
                    // selected.
                    int count = getTitleCount();
                    if (mTvConfirmView != null) {
                        if (count > 0) {
                            mTvConfirmView.setEnabled(true);
                        } else {
                            mTvConfirmView.setEnabled(false);
                        }
                    }
                }
                // updateSelectionView runs again so the counters reflect a dropped pick; the row
                // icon is then redrawn from the final flag.
                updateSelectionView();
                selectedIcon.setImageResource(contact.is_selected ? R.drawable.login_agree : R.drawable.send_sms_blank);
            } else if (sendMode) {
                // Both selected and unselected contacts are handled, so tapping a contact in send
                // mode toggles its selection.
                {
                    // In send mode, the toggle happens only when this row's selection icon is one
                    // of the avatar views the screen exposes. The screen's selected list is edited
                    // together with the flag: removal is matched by id, and adding is skipped when
                    // the list already contains the contact. Any screen other than
                    // AccountContactList is cast to ContactList.
                    if (context instanceof AccountContactList) {
                        ArrayList<JsonContact> jsonContactsList = ((AccountContactList) context).getSelectedContacts();
                        ArrayList<ImageView> imageViews = ((AccountContactList) context).getAvatarViews();
                        for (int i = 0; i < imageViews.size(); i++) {
                            if (selectedIcon == imageViews.get(i)) {
                                if (contact.is_selected) {
                                    selectedIcon.setImageResource(R.drawable.send_sms_blank);
                                    JsonContact tempContact = null;
                                    for (JsonContact jsonContact : jsonContactsList) {
                                        if (jsonContact.id == contact.id) {
                                            tempContact = jsonContact;
                                            break;
                                        }
                                    }
                                    if (tempContact != null) {
                                        jsonContactsList.remove(tempContact);
                                    }
                                } else {
                                    if (!jsonContactsList.contains(contact)) {
                                        jsonContactsList.add(contact);
                                    }
                                    selectedIcon.setImageResource(R.drawable.box_tick);
                                }
                                contact.is_selected = !contact.is_selected;
                            }
                        }
                    } else {
                        // ContactList exposes the same getSelectedContacts and getAvatarViews
                        // pair, and this loop repeats the AccountContactList branch step for step.
                        ArrayList<JsonContact> jsonContactsList = ((ContactList) context).getSelectedContacts();
                        ArrayList<ImageView> imageViews = ((ContactList) context).getAvatarViews();
                        for (int i = 0; i < imageViews.size(); i++) {
                            if (selectedIcon == imageViews.get(i)) {
                                if (contact.is_selected) {
                                    selectedIcon.setImageResource(R.drawable.send_sms_blank);
                                    JsonContact tempContact = null;
                                    for (JsonContact jsonContact : jsonContactsList) {
                                        if (jsonContact.id == contact.id) {
                                            tempContact = jsonContact;
                                            break;
                                        }
                                    }
                                    if (tempContact != null) {
                                        jsonContactsList.remove(tempContact);
                                    }
                                } else {
                                    if (!jsonContactsList.contains(contact)) {
                                        jsonContactsList.add(contact);
                                    }
                                    selectedIcon.setImageResource(R.drawable.box_tick);
                                }
                                contact.is_selected = !contact.is_selected;
                            }
                        }
                    }
                }
            } else {
                // Scans every item for contacts flagged as main; tapping the contact that is
                // already main does nothing. If another main contact exists, a dialog naming the
                // tapped row and the last main contact found asks for confirmation through
                // mainContactListener. With no main contact, the request is sent directly.
                if (mainContactMode) {
                    JsonContact mainContact = null;
                    for (int i = 0; i < getItems().size(); i++) {
                        if (getItems().get(i) instanceof JsonContact && ((JsonContact) getItems().get(i)).mainFlg) {
                            mainContact = (JsonContact) getItems().get(i);
                            if (mainContact.id == contact.id) {
                                return;
                            }
                        }
                    }

                    if (mainContact != null) {
                        String dialogInfo = LabelUtils.getTemplateString(context, R.string.set_main_contact_person_hint)
                                .replace("{replace1}", nameText.getText().toString()).replace("{replace2}", mainContact.name);
                        UiHelper.showTwoButtonDialog(context, LabelUtils.getTemplateString(context, R.string.dialog_hint), dialogInfo, LabelUtils.getTemplateString(context, R.string.confirm), LabelUtils.getTemplateString(
                                context, R.string.cancel), mainContactListener);
                    } else {
                        setAsMainContact();
                    }
                } else if (contact.id > 0) {
                    openContact(contact);
                }
            }
        }
    }

    @Override
    public String getListName() {
        // The localized contact label, used as the "name" substitute in the remove dialog.
        return LabelUtils.getTemplateString(context, R.string.contact);
    }

    /**
     * Rewrites the selection summary from titles.size(). In a MultiSelectedList, the screen title
     * is taken from its "title" extra with each capital N replaced by the count. The bars and the
     * confirm button are touched only when showSelectBar is set: the top select-number bar is used
     * if present, otherwise the bottom "selected" bar.
     */
    public void updateSelectionView() {
        int size = titles.size();
        if (context instanceof MultiSelectedList) {
            ((TextView) ((Activity) context).findViewById(R.id.title)).setText(((Activity) context).getIntent().getStringExtra("title").replace("N", "" + size));
        }
        if (showSelectBar) {
            View layout_top_select_number = ((Activity) context).findViewById(R.id.layout_top_select_number);
            if (layout_top_select_number != null) {
                TextView textSelectTitle = (TextView) layout_top_select_number.findViewById(R.id.textSelectTitle);
                TextView textSelectPeople = (TextView) layout_top_select_number.findViewById(R.id.textSelectPeople);
                if (textSelectTitle != null) {
                    textSelectTitle.setText(LabelUtils.getTemplateString(context, R.string.already_select_people).replace("{replace}", "" + size));
                    textSelectPeople.setText(null);

                    if (size > 0) {
                        StringBuffer contactSelectStrnams = new StringBuffer();
                        for (int i = 0; i < titles.size(); i++) {
                            contactSelectStrnams.append(titles.get(i).name + ",");
                        }
                        // Every name is followed by a comma, so the last character is cut off:
                        // names Ann and Bo build "Ann,Bo," and show "Ann,Bo". size is above zero
                        // here, so the buffer is never empty.
                        String showString = contactSelectStrnams.substring(0, contactSelectStrnams.length() - 1);

                        textSelectPeople.setText(showString);
                        // With a selection, tapping the bar opens the selected list; with none,
                        // the listener is cleared and the arrow is hidden.
                        layout_top_select_number.setOnClickListener(new MultiSelectClickListener(this));
                        ((Activity) context).findViewById(R.id.selectArrow).setVisibility(View.VISIBLE);
                    } else {
                        layout_top_select_number.setOnClickListener(null);
                        ((Activity) context).findViewById(R.id.selectArrow).setVisibility(View.GONE);
                    }

                }
            } else {
                View selectedView = ((Activity) context).findViewById(R.id.selected);
                if (selectedView != null) {
                    TextView selected_text = (TextView) selectedView.findViewById(R.id.selected_text);
                    if (selected_text != null) {
                        // The send-mode template replaces the SMS one. In both, each N becomes the
                        // count, so size 2 turns "N selected" into "2 selected".
                        selected_text.setText(LabelUtils.getTemplateString(context, R.string.send_sms_selected).replace("N", "" + size));
                        if (sendMode) {
                            selected_text.setText(LabelUtils.getTemplateString(context, R.string.send_selected).replace("N", "" + size));
                        }
                        if (size > 0) {
                            selectedView.setOnClickListener(new SelectedBarClickListener(this));
                            ((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.VISIBLE);
                        } else {
                            selectedView.setOnClickListener(null);
                            ((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Confirm is enabled only when at least one contact is selected, whichever bar layout
            // is present.
            TextView mTvConfirmView = (TextView) ((Activity) context).findViewById(R.id.confirm);
            if (mTvConfirmView != null) {
                if (size > 0) {
                    mTvConfirmView.setEnabled(true);
                } else {
                    mTvConfirmView.setEnabled(false);
                }
            }
            if (context instanceof MultiSelectedList) {
                ((MultiSelectedList) context).setTitle(titles.size());
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Every data refresh also refreshes the selection summary, so callers don't need to call
        // updateSelectionView separately.
        super.notifyDataSetChanged();

        updateSelectionView();
    }
}
