/*
 * Binds a list of colleagues in three kinds of rows: header rows made from JsonElementTitleHref
 * items, colleague rows, and rows whose commonMember list becomes a strip of member icons.
 * viewMode decides what a tapped colleague row does: it opens the colleague's profile, confirms
 * handing selectedItem to that colleague or returns the colleague to the calling activity, or
 * toggles the colleague in the selected users of a ColleagueSelect screen. The phone icon of a
 * colleague row opens the activity's bottom dialog with the colleague's tel and mobile numbers.
 * startTransfer picks the endpoint from the type of selectedItem, or from orderDetail, and runs
 * the request on the hosting AsyncBaseActivity. The adapter's context is cast to Activity
 * throughout and, depending on the path, to AsyncBaseActivity or ColleagueSelect.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.FMCG.activity.profile.FmcgProfileHome;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.WXDashboard.WXDashboardDetail;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Rows come from the base NameValueListAdapter's items list. isEnabled separates header rows from
 * colleague rows, and viewMode selects which ColleagueHolder subclass a colleague row gets.
 */
public class ColleagueAdapter extends NameValueListAdapter<JsonElementTitle> {
    com.quanorel.ingage.core.ipc.elements.Request request;
    /**
     * Chooses the holder that createItemView builds for colleague rows. MODE_TRANSFER and
     * MODE_CHECKABLE get their own holders, and any other value gets ProfileHolder.
     */
    int viewMode;
    public static final int MODE_ONE = 1;
    public static final int MODE_TRANSFER = 2;
    public static final int MODE_CHECKABLE = 3;
    public static final int MODE_FOUR = 4;
    public String customizeName;

    public int entityType;
    public boolean multiSelect;
    /**
     * Cap on the size of the hosting ColleagueSelect's selected list when multiSelect is false; a
     * value of 0 or less disables the cap.
     */
    public int maxSelect = 0;
    /**
     * When true and no selectedItem is set, tapping a transfer row opens Schedule for that
     * colleague instead of returning a result.
     */
    public boolean toSchedule = false;
    /**
     * When true, an account transfer also sends transferContact=true. When false, the parameter is
     * left out.
     */
    public boolean transferContact = false;
    /**
     * Second adapter whose rows share uids with this one; in the non-multiSelect checkable flow,
     * their is_selected flags are copied to it. execute() clears it, so it must be set again after
     * each execute.
     */
    public ColleagueAdapter linkedAdapter;
    public boolean hideCheckBox = false;
    /**
     * When non-null, startTransfer sends the order transfer endpoint with its orderId, replacing
     * whatever endpoint the selected item chose. A JsonOrder selection also reads isOrder from it
     * to pick its labels.
     */
    public JsonOrderDetail orderDetail;
    /**
     * accountDetail, agentDetail and customizeDetail are handed to the account, agent and
     * customize transfer dialogs in TransferHolder.handleClick.
     */
    public JsonAccountDetail accountDetail;
    public JsonAgentDetail agentDetail;
    public JsonTerminalDetail terminalDetail;
    public JsonCustomizeDetail customizeDetail;
    public JsonOrderDetail returnOrderDetail;
    /**
     * Replaces the list name returned by getListName when non-empty.
     */
    String customTitle;

    public void setSelectedItem(JsonElementTitle selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Record being transferred. When null, TransferHolder schedules, opens or returns the tapped
     * colleague instead of showing a transfer dialog.
     */
    JsonElementTitle selectedItem;
    /**
     * Loaded once when the adapter is built; its credential authorizes the icon requests of
     * common-member rows.
     */
    User currentUser = UserPrefs.loadUser();

    /**
     * Starts in view mode 1, so colleague rows get ProfileHolder. Unlike the other constructors,
     * it does not call setViewTypeCount.
     */
    public ColleagueAdapter(Context context, int viewId, ArrayList colleagueLists) {
        super(context, viewId, colleagueLists);
        secondLayoutRes = R.layout.item_header;
        viewMode = 1;
        // Icons load through a two-thread loader whose task reads images from URIs;
        // ColleagueHolder.bind uses it for row icons.
        imageLoader = new ImageLoader();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
    }

    public ColleagueAdapter(Context context, int viewId, ArrayList colleagueLists, int mode) {
        super(context, viewId, colleagueLists);
        secondLayoutRes = R.layout.item_header;
        viewMode = mode;
        imageLoader = new ImageLoader();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
        // Seven view types leave room for type 6, which getItemViewType returns for common-member
        // rows.
        setViewTypeCount(7);
    }
    /**
     * Also records the label used for customize transfers and the entity type that startTransfer
     * and the transfer dialog check for terminals.
     */
    public ColleagueAdapter(Context context, int viewId, ArrayList colleagueLists, int mode,String name,int entityType) {
        super(context, viewId, colleagueLists);
        secondLayoutRes = R.layout.item_header;
        viewMode = mode;
        imageLoader = new ImageLoader();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
        setViewTypeCount(7);
        this.customizeName = name;
        this.entityType = entityType;
    }

    /**
     * hideCheckBox hides the check mark of checkable rows. In the non-multiSelect flow, it also
     * turns a tap on an already selected row into a grid refresh only.
     */
    public ColleagueAdapter(Context context, int viewId, ArrayList colleagueLists, int mode, boolean hideCheckBox) {
        super(context, viewId, colleagueLists);
        secondLayoutRes = R.layout.item_header;
        viewMode = mode;
        imageLoader = new ImageLoader();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
        this.hideCheckBox = hideCheckBox;
        setViewTypeCount(7);
    }

    public JsonElementTitle getSelectedItem() {
        return selectedItem;
    }

    public void setViewMode(int mode) {
        this.viewMode = mode;
    }

    /**
     * Reloading drops the link to a second adapter, so selections are no longer mirrored until
     * linkedAdapter is set again.
     */
    @Override
    public void execute() {
        super.execute();
        linkedAdapter = null;
    }

    /**
     * Any position past the end of items falls back to the base view type.
     */
    @Override
    public int getItemViewType(int position) {
        // rows carrying common members use their own view type
        if (items.size() > position) {
            JsonElementTitle element = items.get(position);
            if (element.commonMember.size() > 0)
                return 6;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle data, View view, boolean isSecondLayout) {
        try {
            // Common-member rows are rebuilt on each bind. The strip is emptied and a new
            // CommonMemberHolder inflates one child per member, so a recycled view does not keep
            // the previous row's members.
            if (data.commonMember != null && data.commonMember.size() > 0) {
                ((LinearLayout) view.findViewById(R.id.colleague_holder)).removeAllViews();
                view.setTag(new CommonMemberHolder(context, view, data));
            } else {
                // Enabled rows reuse the ColleagueHolder that createItemView stored as the view
                // tag, and their data must be a JsonColleague.
                if (isEnabled(position)) {
                    ColleagueHolder holder = (ColleagueHolder) view.getTag();
                    holder.colleague = (JsonColleague) data;
                    // The phone icon carries the row data as its tag because onClick reads the
                    // colleague from the clicked view, not from the holder.
                    holder.telView.setTag(data);
                    // Hidden before bind; ProfileHolder shows it again only when the colleague has
                    // a tel or mobile number.
                    holder.telView.setVisibility(View.GONE);
                    holder.bind(position);
                } else {
                    // Disabled rows are header rows and only show their title.
                    TitleHolder holder = (TitleHolder) view.getTag();
                    holder.titleView.setText(data.title);
                }
            }
        } catch (Exception ex) {
        }
    }


    @Override
    protected View createItemView(int position, JsonElementTitle data, ViewGroup parent, boolean isSecondLayout) {
        // The default layout is inflated first and then replaced for common-member rows and header
        // rows, which use their own layouts.
        View view = inflateLayout(parent);
        if (data.commonMember != null && data.commonMember.size() > 0) {
            view = View.inflate(context,R.layout.colleague_common_holder,null);
            view.setTag(new CommonMemberHolder(context, view, data));
        } else {
            if (isEnabled(position)) {
                ColleagueHolder holder = null;
                // MODE_TRANSFER picks rows for transfer, MODE_CHECKABLE picks checkable rows, and
                // every other mode, including 1 and 4, picks profile rows.
                switch (viewMode) {
                    case MODE_TRANSFER:
                        holder = new TransferHolder(view);
                        break;
                    case MODE_CHECKABLE:
                        holder = new CheckableHolder(view);
                        break;
                    default:
                        holder = new ProfileHolder(view);
                        break;
                }
                view.setTag(holder);
            } else {
                // Header rows use item_header, which every constructor sets as the second layout.
                view = inflateSecondLayout(parent);
                view.setTag(new TitleHolder(view));
            }
        }
        return view;

    }

    /**
     * Header rows are JsonElementTitleHref instances and return false here, as do positions past
     * the end. createItemView, bindItemView and ColleagueHolder.bind use this to tell header rows
     * from colleague rows.
     */
    @Override
    public boolean isEnabled(int position) {
        if (items.size() > position && !(items.get(position) instanceof JsonElementTitleHref)) {
            return true;
        }
        return false;
    }

    /**
     * Removes the last occurrence of key from original and puts replacement in its place. A match
     * of "-" + key is preferred when present, and the cut then covers the dash and the whole key
     * from that index. For example, "88881234" with key "34" and "" gives "888812". A null replacement
     * or a missing key returns original unchanged. original and key must be non-null.
     */
    public static String replaceLastToken(String original, String key, String replacement) {
        String target = null;
        if (replacement != null) {
            int index;
            int cutLength = key.length();
            // A dashed match is searched first and wins even over a later bare match. For example,
            // "010-88881234-56" with key "56" cuts 3 characters from index 12 and gives
            // "010-88881234".
            if (original.contains("-" + key)) {
                index = original.lastIndexOf("-" + key);
                cutLength++;
            } else
                index = original.lastIndexOf(key);

            if (index > -1) {
                target = original.substring(0, index) + replacement + original.substring(index + cutLength,
                        original.length());
                return target;
            }
        }
        return original;
    }

    /**
     * Builds the transfer request for selectedItem, sending target as the receiving user and reqId
     * as the request id. The adapter's context must be an AsyncBaseActivity.
     */
    public void startTransfer(final String target, final int reqId, HashMap<String, String> params){
        Url url = null;
        // The endpoint and the id parameter follow the selected item's type, and the single id is
        // sent as a long.
        if (selectedItem instanceof JsonLead) {
            url = new Url("/mobile/lead/transfer.action");
            url.putLong("leadIds", selectedItem.id);
            url.put("target", target);
        } else if (selectedItem instanceof JsonAccount) {
            url = new Url("/mobile/account/transfer.action");
            url.putLong("accountIds", selectedItem.id);
            url.put("target", target);
            if(transferContact){
                url.put("transferContact",transferContact+"");
            }
        } else if (selectedItem instanceof JsonOpportunity) {
            url = new Url("/mobile/opportunity/transfer.action");
            url.putLong("opportunityIds", selectedItem.id);
            url.put("target", target);
        } else if (selectedItem instanceof JsonCustomize) {
            url = new Url("/mobile/customize/transfer.action");
            url.putLong("customizeIds", selectedItem.id);
            url.put("target", target);
        } else if (selectedItem instanceof JsonPartner) {
            url = new Url("/mobile/partner/transfer.action");
            url.putLong("partnerIds", selectedItem.id);
            url.put("target", target);
        } else if(selectedItem instanceof JsonContact){
            url = new Url("/mobile/contact/transfer.action");
            url.putLong("contactIds", selectedItem.id);
            url.put("target", target);
        } else if(selectedItem instanceof JsonMarket){
            url = new Url("/mobile/campaign/transfer.action");
            url.putLong("campaignIds", selectedItem.id);
            url.put("target", target);
        }else if(selectedItem instanceof JsonTerminal){
            // A JsonTerminal goes to the agent endpoint when entityType is 614 and to the terminal
            // endpoint otherwise, matching the dialog that TransferHolder shows.
            if(entityType == 614){
                url = new Url("/mobile/agent/transfer.action");
                url.putLong("agentIds", selectedItem.id);
                url.put("target", target);
            }else {
                url = new Url("/mobile/terminal/transfer.action");
                url.putLong("terminalIds", selectedItem.id);
                url.put("target", target);
            }
        }
        // Checked after the type chain, so an order detail wins over whatever endpoint the
        // selected item chose.
        if(orderDetail!= null){
            url = new Url("/mobile/order/transfer.action");
            url.putLong("orderIds", orderDetail.orderId);
            url.put("target", target);
        }
        // Extra parameters are added last, after target and the id.
        if(params != null){
            Set<String> keySet = params.keySet();
            if(keySet!= null){
                for(String key : keySet){
                    url.put(key,params.get(key));
                }
            }
        }
        // The response is parsed as JsonActionResult and handed to DeleteResultCallback.
        // Meanwhile, the activity runs the task under the dealing message.
        Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser()
                .getCredential(), reqId);
        ((AsyncBaseActivity) context).startAsync(R.string.dealing, new IpcResultTask(request),
                new DeleteResultCallback(this, context));
    }

    /**
     * Falls back to the R.string.college template string when no custom title is set.
     */
    @Override
    public String getListName() {
        return !TextUtils.isEmpty(customTitle) ? customTitle : LabelUtils.getTemplateString(context,
                R.string.college);
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    /**
     * Holds the title view of a header row.
     */
    class TitleHolder {
        public TextView titleView;

        public TitleHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Builds a strip of common members inside one row. Each JsonColleague in the element's
     * commonMember list becomes a child view, and other entries are skipped.
     */
    class CommonMemberHolder{
        // outer adapter, reached by the listeners kept in separate classes
        final ColleagueAdapter owner = ColleagueAdapter.this;
        LinearLayout holderLayout;
        /**
         * The adapter context must be an Activity; member views are inflated with it.
         */
        final Activity activity= (Activity) context;
        public CommonMemberHolder(Context context, View view, JsonElementTitle data) {
            holderLayout = (LinearLayout) view.findViewById(R.id.colleague_holder);
            for (int i = 0;i< data.commonMember.size();i++){
                if (data.commonMember.get(i) instanceof JsonColleague) {
                    View commonItemView = View.inflate(activity,R.layout.colleague_common_item,null);
                    final JsonColleague colleague = (JsonColleague) data.commonMember.get(i);

                    ((TextView) commonItemView.findViewById(R.id.set_item_name)).setText(colleague.passport);
                    // The default face is shown first, and then an ImageRequest carrying the
                    // current user's credential is bound to the view through bindImageTag. Without
                    // an icon, the tag is cleared so no earlier request stays attached.
                    if (!TextUtils.isEmpty(colleague.icon)) {
                        ((ImageView) commonItemView.findViewById(R.id.set_item_icon)).setImageResource(R.drawable.default_face);

                        ImageRequest imageRequest = new ImageRequest(0, colleague.icon, currentUser.getCredential());
                        bindImageTag(((ImageView) commonItemView.findViewById(R.id.set_item_icon)), imageRequest);
                    } else {
                        ((ImageView) commonItemView.findViewById(R.id.set_item_icon)).setTag(null);
                        ((ImageView) commonItemView.findViewById(R.id.set_item_icon)).setImageResource(R.drawable.default_face);
                    }

                    // A tap on a member is handled by PhoneDialogClickListener, which gets this
                    // holder, the adapter and that colleague.
                    commonItemView.setOnClickListener(new PhoneDialogClickListener(this,ColleagueAdapter.this,colleague));
                    holderLayout.addView(commonItemView);
                }
            }
        }
    }

    /**
     * Base holder of colleague rows. bind fills the name, department, post, icon and divider, and
     * onClick sends phone-icon taps to the phone dialog and other taps to the subclass's
     * handleClick.
     */
    abstract class ColleagueHolder implements View.OnClickListener {
        // outer adapter, reached by the listeners kept in separate classes
        final ColleagueAdapter owner = ColleagueAdapter.this;
        public ImageView iconView, telView, checkView, bottomLine;
        public TextView nameView, sectionView, positionView;
        View centerLine;
        public JsonColleague colleague;

        public ColleagueHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.colleague_name);
            iconView = (ImageView) view.findViewById(R.id.colleague_icon);
            telView = (ImageView) view.findViewById(R.id.tel);
            checkView = (ImageView) view.findViewById(R.id.is_checked);
            // 分割线
            bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
            sectionView = (TextView) view.findViewById(R.id.colleague_section);
            positionView = (TextView) view.findViewById(R.id.position);
            centerLine = view.findViewById(R.id.center_line);

            // Both the phone icon and the whole row use this holder as listener, and onClick tells
            // them apart by view id.
            telView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        void hideCheckBox() {
            checkView.setVisibility(View.GONE);
        }

        /**
         * Requires colleague to be set first, as bindItemView does before calling it.
         */
        void bind(int position) {
            nameView.setText(colleague.name);
            TextPaint paint = nameView.getPaint();
            // The name is cut with an ellipsis at the end to fit the dp_150 width, measured with
            // the view's own paint.
            CharSequence text = TextUtils.ellipsize(colleague.name, paint,
                    context.getResources().getDimensionPixelSize(R.dimen.dp_150),
                    TextUtils.TruncateAt.END);
            nameView.setText(text);

            telView.setVisibility(View.GONE);
            telView.setImageResource(R.drawable.colleague_phone);
            // The line between department and post stays visible only when both are non-empty; if
            // either is empty, it is hidden.
            centerLine.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(colleague.depart)) {
                String depart = colleague.depart;
                sectionView.setText(depart);
            } else {
                sectionView.setText(colleague.depart);
                centerLine.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(colleague.post)) {
                String post = colleague.post;
                positionView.setText(post);
            } else {
                positionView.setText(colleague.post);
                centerLine.setVisibility(View.GONE);
            }
            // An icon view whose tag is already an ImageRequest for the same URL is left as it is,
            // so rebinding a row with an unchanged icon does not request it again.
            if (!TextUtils.isEmpty(colleague.icon)) {
                Object tag = iconView.getTag();
                if (tag != null
                        && tag != null
                        && tag instanceof ImageRequest
                        && TextUtils.equals(((ImageRequest) tag).getUrl(), colleague.icon)) {
                    // Nothing is requested here; the bottom-line update below still runs.
                } else {
                    imageLoader.displayImage(iconView, colleague.icon, 0, R.drawable.default_face);
                }
            } else {
                iconView.setTag(null);
                iconView.setImageResource(R.drawable.default_face);
            }

            // The divider is hidden when the next row exists and is a header. For example, with
            // five items, position 3 hides it if item 4 is a header, while position 4, the last
            // row, shows it.
            if (getItems().size() - 1 > position && !isEnabled(position + 1)) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }

        protected abstract void handleClick(View v);

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            final Activity activity = (Activity) context;
            switch (v.getId()) {
                // The colleague comes from the icon's tag, which bindItemView sets.
                case R.id.tel:
                    final JsonColleague colleague = (JsonColleague) v.getTag();
                    // Nothing happens unless the colleague has a tel or a mobile number.
                    if(!TextUtils.isEmpty(colleague.tel) ||
                            !TextUtils.isEmpty(colleague.mobile)){
                        // The dialog is part of the hosting activity's layout and is found by id,
                        // not created here.
                        final BottomDialogNew bdn = (BottomDialogNew) ((Activity) context)
                                .findViewById(R.id.bottom_dialog_new);
                        // length counts the non-empty numbers, so it is 1 or 2 here, and it is
                        // passed to configure before the items are added.
                        int length = 0;
                        if (!TextUtils.isEmpty(colleague.tel)) {
                            length++;
                        }
                        if (!TextUtils.isEmpty(colleague.mobile)) {
                            length++;
                        }
                        bdn.setItemClickListener(new ContactCallOptionCallback(this, colleague));
                        bdn.setDismissListener(new ContactSmsOptionCallback(this));
                        if (length > 0 && bdn != null) {
                            bdn.configure(false, "", 0, length);

                            // The tel entry has its last occurrence of extNo removed by
                            // replaceLastToken, together with a dash right before it. The mobile
                            // entry is added with the flag set to true.
                            if (!TextUtils.isEmpty(colleague.tel))
                                bdn.addPhoneItem(replaceLastToken(colleague.tel, colleague.extNo, ""), false);
                            if (!TextUtils.isEmpty(colleague.mobile))
                                bdn.addPhoneItem(colleague.mobile, true);
                        }
                        bdn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Any other view, which is the row itself, goes to the subclass.
                default:
                    handleClick(v);
                    break;
            }
        }
    }

    /**
     * Row that opens the tapped colleague's profile; its check mark is hidden in the constructor.
     */
    private class ProfileHolder extends ColleagueHolder {
        public ProfileHolder(View view) {
            super(view);
            checkView.setVisibility(View.GONE);
        }

        @Override
        void bind(int position) {
            super.bind(position);
            // The phone icon is shown when either number exists.
            if (TextUtils.isEmpty(colleague.tel) && TextUtils.isEmpty(colleague.mobile)) {
                telView.setVisibility(View.GONE);
            } else {
                telView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void handleClick(View v) {

            // The row view's tag is this holder type, set in createItemView, so the colleague is
            // read back from it.
            colleague = ((ProfileHolder) v.getTag()).colleague;
            // uid must parse as a long; the parsed value is passed as the uid extra.
            Long id = Long.parseLong(colleague.uid);
            if (id != null) {
                Intent intent = new Intent();
                // A launch count of 1 opens FmcgProfileHome, and any other count opens
                // ProfileHomePage.
                if (IngageApplication.getLaunchCount(context) == 1) {
                    intent.setClass(context, FmcgProfileHome.class);
                } else {
                    intent.setClass(context, ProfileHomePage.class);
                }
                intent.putExtra("uid", id);
                context.startActivity(intent);
            }

        }

    }

    /**
     * Row used to pick the receiver of a transfer, or to pick a colleague when no record is
     * selected. Its phone icon is hidden after every bind.
     */
    class TransferHolder extends ProfileHolder {

        public TransferHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            telView.setVisibility(View.GONE);
        }

        @Override
        protected void handleClick(View v) {
            // With a selected record, the tap asks for confirmation through a dialog that fills
            // transfer_hint. {replace1} becomes the record type label, {replace2} the record name,
            // and {replace3} this row's shown name, which may be ellipsized.
            if (selectedItem != null) {
                // String.replace throws on a null replacement, so a null name becomes empty first.
                if (TextUtils.isEmpty(selectedItem.name)) {
                    selectedItem.name = "";
                }
                if (selectedItem instanceof JsonLead) {
                    UiHelper.showTwoButtonCallbackDialog(getContext(),
                            LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).
                                    replace("{replace1}", LabelUtils.getTemplateString(getContext(), R.string.lead))
                                    .replace("{replace2}", selectedItem.name)
                                    .replace("{replace3}", nameView.getText().toString()), LabelUtils.getTemplateString(getContext(), R.string.confirm), LabelUtils.getTemplateString(getContext(), R.string.cancel),
                            new FooterClickListener(this), new NoteActionClickListener(this));

                } else if (selectedItem instanceof JsonAccount) {
                    // Accounts get the plain two-button dialog when AppPreferences.getPcCode() is
                    // 200. Otherwise they get the account transfer dialog, which also takes
                    // accountDetail.
                    if(com.quanorel.ingage.app.Fragment.AppPreferences.getPcCode() == 200){
                        UiHelper.showTwoButtonCallbackDialog(getContext(),
                                LabelUtils.getTemplateString(getContext(),R.string.dialog_hint),
                                LabelUtils.getTemplateString(getContext(),R.string.transfer_hint).
                                        replace("{replace1}",LabelUtils.getTemplateString(getContext(),R.string.account))
                                        .replace("{replace2}",selectedItem.name)
                                        .replace("{replace3}",nameView.getText().toString()),
                                LabelUtils.getTemplateString(getContext(),R.string.confirm),LabelUtils.getTemplateString(getContext(),R.string.cancel),new LabelClickListener(this),new MeetingActionClickListener(this));
                    }else {
                        UiHelper.showAccountTransferDialog(getContext(),
                                LabelUtils.getTemplateString(getContext(),R.string.dialog_hint),
                                LabelUtils.getTemplateString(getContext(),R.string.transfer_mean_time_hint),
                                LabelUtils.getTemplateString(getContext(),R.string.transfer_hint).
                                        replace("{replace1}",LabelUtils.getTemplateString(getContext(),R.string.account))
                                        .replace("{replace2}",selectedItem.name)
                                        .replace("{replace3}",nameView.getText().toString()),
                                LabelUtils.getTemplateString(getContext(),R.string.transfer_mean_time_hint),
                                LabelUtils.getTemplateString(getContext(),R.string.confirm),
                                LabelUtils.getTemplateString(getContext(),R.string.cancel),
                                new ButtonClickListener(this),new TaggedFilterClickListener(this),accountDetail);
                    }
                } else if (selectedItem instanceof JsonCustomize) {
                    // The customize label comes from customizeName, set by the six-argument
                    // constructor, and is made empty when missing for the same replace reason.
                    if(TextUtils.isEmpty(customizeName)){
                        customizeName = "";
                    }
                    UiHelper.showCustomizeTransferDialog(getContext(),
                            LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).
                                    replace("{replace1}", customizeName)
                                    .replace("{replace2}", selectedItem.name)
                                    .replace("{replace3}", nameView.getText().toString()),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_mean_time_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.confirm),
                            LabelUtils.getTemplateString(getContext(), R.string.cancel),
                            new BadgeClickListener(this), new TaggedSelectClickListener(this),customizeDetail);

                } else if (selectedItem instanceof JsonOpportunity) {
                    UiHelper.showTwoButtonCallbackDialog(getContext(),
                            LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).
                                    replace("{replace1}", LabelUtils.getTemplateString(getContext(), R.string.opportunity))
                                    .replace("{replace2}", selectedItem.name)
                                    .replace("{replace3}", nameView.getText().toString()), LabelUtils.getTemplateString(getContext(), R.string.confirm), LabelUtils.getTemplateString(getContext(), R.string.cancel),
                            new IconClickListener(this), new DialActionClickListener(this));
                } else if (selectedItem instanceof JsonContact) {
                    UiHelper.showTwoButtonCallbackDialog(getContext(),
                            LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).
                                    replace("{replace1}", LabelUtils.getTemplateString(getContext(), R.string.contact))
                                    .replace("{replace2}", selectedItem.name)
                                    .replace("{replace3}", nameView.getText().toString()), LabelUtils.getTemplateString(getContext(), R.string.confirm), LabelUtils.getTemplateString(getContext(), R.string.cancel),
                            new HeaderClickListener(this), new MailActionClickListener(this));
                }else if(selectedItem instanceof JsonMarket){
                    UiHelper.showTwoButtonCallbackDialog(getContext(),
                            LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).
                                    replace("{replace1}", LabelUtils.getTemplateString(getContext(), R.string.market))
                                    .replace("{replace2}", selectedItem.name)
                                    .replace("{replace3}", nameView.getText().toString()), LabelUtils.getTemplateString(getContext(), R.string.confirm), LabelUtils.getTemplateString(getContext(), R.string.cancel),
                            new EmptyClickListener(this), new ChatActionClickListener(this));
                }else if(selectedItem instanceof JsonTerminal){
                    // entityType 614 shows the agent dialog with agentDetail, and other terminals
                    // get the plain dialog, as in startTransfer.
                    if(entityType == 614){
                        UiHelper.showAgentTransferDialog(getContext(),
                                LabelUtils.getTemplateString(getContext(),R.string.dialog_hint),
                                LabelUtils.getTemplateString(getContext(),R.string.transfer_mean_time_hint),
                                LabelUtils.getTemplateString(getContext(),R.string.transfer_hint).
                                        replace("{replace1}",LabelUtils.getTemplateString(getContext(),R.string.agent))
                                        .replace("{replace2}",selectedItem.name)
                                        .replace("{replace3}",nameView.getText().toString()),
                                LabelUtils.getTemplateString(getContext(),R.string.transfer_mean_time_hint),
                                LabelUtils.getTemplateString(getContext(),R.string.confirm),
                                LabelUtils.getTemplateString(getContext(),R.string.cancel),
                                new PlaceholderClickListener(this),new TaggedActionClickListener(this),agentDetail);
                    }else {
                        UiHelper.showTwoButtonCallbackDialog(getContext(),
                                LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
                                LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).
                                        replace("{replace1}", LabelUtils.getTemplateString(getContext(), R.string.terminal))
                                        .replace("{replace2}", selectedItem.name)
                                        .replace("{replace3}", nameView.getText().toString()), LabelUtils.getTemplateString(getContext(), R.string.confirm), LabelUtils.getTemplateString(getContext(), R.string.cancel),
                                new SpacerClickListener(this), new VisitActionClickListener(this));
                    }
                }else if(selectedItem instanceof JsonOrder){
                    // Orders need orderDetail to be set. Its isOrder picks the order or
                    // returned-order label, and the po or ro number is shown as the record name.
                    UiHelper.showTwoButtonCallbackDialog(getContext(),
                            LabelUtils.getTemplateString(getContext(), R.string.dialog_hint),
                            LabelUtils.getTemplateString(getContext(), R.string.transfer_hint).
                                    replace("{replace1}", LabelUtils.getTemplateString(getContext(), orderDetail.isOrder?R.string.order:R.string.order_returned))
                                    .replace("{replace2}", orderDetail.isOrder ? ((JsonOrder) selectedItem).po : ((JsonOrder)selectedItem).ro)
                                    .replace("{replace3}", nameView.getText().toString()), LabelUtils.getTemplateString(getContext(), R.string.confirm), LabelUtils.getTemplateString(getContext(), R.string.cancel),
                            new DividerClickListener(this), new TaskActionClickListener(this));
                }
            } else if (toSchedule) {
                // Without a selected record and with toSchedule set, Schedule opens for this
                // colleague and the picker activity closes.
                Intent intent = new Intent(ColleagueAdapter.this.context,
                        Schedule.class);
                intent.putExtra("user",colleague);
                ColleagueAdapter.this.context.startActivity(intent);
                ((Activity) ColleagueAdapter.this.context).finish();
            	
            } else if(((Activity) context).getIntent().getIntExtra("wx_college_single", 0) == 1){
            	// When the launching intent has wx_college_single set to 1, the colleague's id
            	// opens WXDashboardDetail and the picker closes.
            	Intent intent=new Intent(context,WXDashboardDetail.class);
            	intent.putExtra("id", colleague.id);
            	((Activity) context).startActivity(intent);
            	((Activity) context).finish();
            } else {
                // Otherwise, the colleague goes back to the caller as the user extra with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("user", colleague);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        }

    }

    /**
     * Row with a check mark that edits the selected users of the hosting ColleagueSelect. Its
     * phone icon is hidden after every bind.
     */
    class CheckableHolder extends ColleagueHolder {
        public CheckableHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            telView.setVisibility(View.GONE);
            // The mark follows colleague.is_selected, and hideCheckBox hides it without changing
            // that state.
            if (colleague.is_selected) {
                checkView.setImageResource(R.drawable.login_agree);
            } else {
                checkView.setImageResource(R.drawable.send_sms_blank);
            }
            if (hideCheckBox) {
                checkView.setVisibility(View.GONE);
            } else {
                checkView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void handleClick(View v) {
            // 点击选中,取消选中
            ImageView imageView = checkView;
            JsonColleague colleague1 = colleague;

            // context must be a ColleagueSelect, whose selected list is read and changed in place.
            ColleagueSelect activity = (ColleagueSelect) context;
            ArrayList<JsonUser> selected = activity.getSelectedUsers();

            // With multiSelect, a tap only toggles this row and no cap applies. Deselecting
            // removes the first user with the same uid, and selecting adds the colleague unless
            // the list already contains it.
            if (multiSelect) {
                if (colleague1.is_selected) {
                    imageView.setImageResource(R.drawable.send_sms_blank);
                    for (JsonUser user : selected) {

                        // The loop stops after one removal, because removing from the list inside
                        // a for-each would make the next iteration throw
                        // ConcurrentModificationException.
                        if (user.uid.equals(colleague1.uid)) {
                            selected.remove(user);
                            activity.refreshMembersGrid();
                            break;
                        }
                    }
                } else {

                    if (!selected.contains(colleague)) {
                        selected.add(((JsonUser) colleague));
                        activity.refreshMembersGrid();
                    }
                    imageView.setImageResource(R.drawable.login_agree);
                }
                colleague1.is_selected = !colleague1.is_selected;

            } else {
                // Without multiSelect, rows sharing a uid are kept in step. Selecting or
                // deselecting one updates every row with that uid in this list and, when linked,
                // in linkedAdapter.
                if (colleague1.is_selected) {
                    // With the check mark hidden, a tap on a selected row only refreshes the grid
                    // and keeps the selection.
                    if (hideCheckBox) {
                        activity.refreshMembersGrid();
                        return;
                    }

                    imageView.setImageResource(R.drawable.send_sms_blank);
                    for (JsonUser user : selected) {

                        if (user.uid.equals(colleague1.uid)) {
                            selected.remove(user);
                            activity.refreshMembersGrid();
                            break;
                        }
                    }
                    // 当选中一个项目,则列表中存放的其它同一个uid的项目也同时进行处理
                    for (int i = 0; i < selected.size(); i++) {
                        // Removes every remaining entry with this uid. i is stepped back after
                        // each removal so that the element shifted into slot i is checked too.
                        JsonUser user = selected.get(i);
                        if (user.uid.equals(colleague.uid)) {
                            selected.remove(user);
                            i--;
                        }
                    }
                    // Other rows with the same uid are cleared here; this row's own flag is
                    // flipped after the branch.
                    for (int i = 0; i < getItems().size(); i++) {
                        JsonElementTitle eachItem = getItems().get(i);
                        if (eachItem instanceof JsonColleague && ((JsonColleague) eachItem).uid.equals(colleague.uid)) {
                            if (eachItem != colleague) {
                                ((JsonColleague) eachItem).is_selected = false;
                            }
                        }
                    }
                } else {
                    // When maxSelect is positive and already reached, the tap only shows a notice.
                    // For example, with maxSelect 4 and 4 users selected, the tapped row is not
                    // added.
                    if (maxSelect > 0 && selected.size() >= maxSelect) {
                        View dialog = ((Activity) context).findViewById(R.id.more_than_20);
                        if (dialog != null) {
                            ((TextView) dialog.findViewById(R.id.text)).setText(LabelUtils.getTemplateString(context, R.string.more_than_4));
                            dialog.setVisibility(View.VISIBLE);
                            // The notice consumes touches while shown, and HideViewTask hides it
                            // after 2000 ms.
                            dialog.setOnTouchListener(new TouchConsumeListener(this));
                            Handler handler = new Handler();
                            handler.postDelayed(new HideViewTask(this, dialog), 2000);
                        }
                        return;
                    }
                    // 当选中一个项目,则列表中存放的其它同一个uid的项目也同时进行处理
                    for (int i = 0; i < selected.size(); i++) {
                        JsonUser user = selected.get(i);
                        if (user.uid.equals(colleague1.uid)) {
                            // Clearing every entry with the same uid first leaves this colleague
                            // as the only entry for its uid once it is added below.
                            selected.remove(user);
                            i--;
                        }
                    }

                    // Other rows with this uid are marked selected, so they show the same state on
                    // their next bind.
                    for (int i = 0; i < getItems().size(); i++) {
                        JsonElementTitle eachItem = getItems().get(i);
                        if (eachItem instanceof JsonColleague && ((JsonColleague) eachItem).uid.equals(colleague.uid)) {
                            if (eachItem != colleague) {
                                ((JsonColleague) eachItem).is_selected = true;
                            }
                        }
                    }

                    if (!selected.contains(colleague)) {
                        selected.add((JsonUser) colleague);
                        activity.refreshMembersGrid();
                    }
                    imageView.setImageResource(R.drawable.login_agree);
                }
                // Flipped after the list changes, so the branches above read the state from before
                // the tap.
                colleague1.is_selected = !colleague1.is_selected;
                // The new state is copied to rows with the same uid in linkedAdapter, which is
                // then redrawn.
                if (linkedAdapter != null) {
                    for (int i = 0; i < linkedAdapter.getItems().size(); i++) {
                        JsonElementTitle eachItem = linkedAdapter.getItems().get(i);
                        if (eachItem instanceof JsonColleague && ((JsonColleague) eachItem).uid.equals(colleague.uid)) {
                            ((JsonColleague) eachItem).is_selected = colleague1.is_selected;
                        }
                    }
                    linkedAdapter.notifyDataSetChanged();

                }
            }

        }
    }

}
