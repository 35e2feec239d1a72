/*
 * Shows account rows mixed with section-header rows and tracks which accounts are picked in
 * multi-select screens. createItemView uses isEnabled to choose the layout and holder for each
 * position, and bindItemView fills either an AccountViewHolder or a HeaderViewHolder. A click on
 * an account row toggles its isSelected flag together with addTitle or removeTitle, which update
 * the inherited titles collection; updateSelectionViews then refreshes the host Activity's
 * selection bar, confirm button and title count. In single-choice or pick modes, a click instead
 * returns the account through setResult and finish, or opens its detail screen.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountList;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.entity.EntityListAdapter;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.market.AccountsMoreSMS;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.activity.others.SearchSelectParent;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * The context is cast to Activity in updateSelectionViews and in click handling, and
 * notifyDataSetChanged always calls updateSelectionViews, so this adapter needs an Activity as its
 * context.
 */
public class AccountListAdapter extends EntityListAdapter<JsonElementTitle> {

    Url url;

    /**
     * When true and the host is not a multi-select screen, a click returns the account under
     * "chosen_object" with RESULT_OK and finishes the Activity.
     */
    public boolean singleChoice = false;
    /**
     * Only accounts whose phone has at least 11 characters can be selected; other rows get a grey
     * name, no selection icon in multi-choice hosts, and clicks that do nothing. It also switches
     * the selection-bar label to the account_sms_more_selected template.
     */
    public boolean requirePhone = false;
    /**
     * Read only in the pcCode 200 layout, where it hides both stats texts and rightText.
     */
    public boolean hideStats = false;
    /**
     * Used only when neither singleChoice nor a multi-select host applies: 0 or 1 opens the
     * account detail screen, and any other value returns the account to the caller.
     */
    int selectMode;

    /**
     * With a selectMode other than 0 or 1, true makes a plain click do nothing instead of
     * returning the account and finishing.
     */
    public boolean keepSelectResult;

    public int smallPadding;
    public int largePadding;

    public AccountListAdapter(Context context, int resource, ArrayList objects, int selectMode, ManualListView listView2) {
        super(context, resource, objects, listView2);
        this.selectMode = selectMode;
        // Header rows use item_header_search through secondLayoutRes, and allEnabled is cleared
        // because header rows report false from isEnabled.
        secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;

        smallPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        largePadding = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
    }

    /**
     * Enabled rows are cast to AccountViewHolder and JsonAccount, so they rely on createItemView
     * having tagged the view with the matching holder for the same position.
     */
    @Override
    protected void bindItemView(int position, JsonElementTitle titleItem, View convertView, boolean requestIcons) {
        if (isEnabled(position)) {
            AccountViewHolder viewHolder = (AccountViewHolder) convertView.getTag();
            viewHolder.bind(listView2, this, titleItem);

            JsonAccount account = (JsonAccount) titleItem;
            // Reset first because a recycled view may still carry the visibility of an earlier
            // row; it is shown again only in multi-choice hosts.
            viewHolder.selectedIcon.setVisibility(View.GONE);
            if ((context instanceof ObjectList && ((ObjectList) context).chooseMany)
                    || (context instanceof EntityList && ((EntityList) context).chooseMany)
                    || context instanceof MultiSelectedList) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);

                // With requirePhone, an account with a 10-character phone keeps the icon hidden,
                // while one with 11 or more characters shows it.
                if (requirePhone) {
                    if (!TextUtils.isEmpty(account.phone) && account.phone.length() >= 11) {
                        viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.selectedIcon.setVisibility(View.GONE);
                    }
                }
            }
            // Set on every bind from isSelected, so a recycled row never shows the previous
            // account's state.
            viewHolder.selectedIcon.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);

            // This flag only chooses the name colour; onClick checks the phone length again to
            // block the click itself.
            boolean clickable = true;
            if (requirePhone) {
                if (!TextUtils.isEmpty(account.phone) && account.phone.length() >= 11) {
                    clickable = true;
                } else {
                    clickable = false;
                }
            }
            if (clickable) {
                viewHolder.nameText.setTextColor(Color.parseColor("#FF333333"));
            } else {
                viewHolder.nameText.setTextColor(Color.parseColor("#FFCFCFCF"));
            }
        } else {
            // Header rows show just the title text of a JsonElementTitleHref item.
            HeaderViewHolder viewHolder = (HeaderViewHolder) convertView.getTag();
            viewHolder.titleView.setText(titleItem.title);
        }
    }

    /**
     * The holder type stored in the tag must match the cast in bindItemView, so both methods
     * decide with the same isEnabled(position).
     */
    @Override
    protected View createItemView(int position, JsonElementTitle titleItem, ViewGroup parent, boolean requestIcons) {
        View view;
        if (isEnabled(position)) {
            view = inflateLayout(parent);
            view.setTag(new AccountViewHolder(view));
        } else {
            view = inflateSecondLayout(parent);
            view.setTag(new HeaderViewHolder(view));
        }
        return view;
    }

    /**
     * Only JsonElementTitleHref items count as headers; any other item, and any position past the
     * end, counts as an account row. Example: items [header, account] give position 0 false, 1
     * true and 2 true.
     */
    @Override
    public boolean isEnabled(int position) {
        if ((position >= this.items.size()) || !(this.items.get(position) instanceof JsonElementTitleHref)) {
            return true;
        }
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateSelectionViews();
    }

    /**
     * After the base class records the title, every JsonAccount row whose id equals the added
     * title's id is flagged selected, so duplicate rows of one account stay in step. The final
     * notifyDataSetChanged rebinds the rows and refreshes the selection views.
     */
    @Override
    public void addTitle(JsonElementTitle title) {
        super.addTitle(title);
        for (JsonElementTitle entity : getItems()) {
            if (entity instanceof JsonAccount && entity.id == title.id) {
                ((JsonAccount) entity).isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The count comes from the inherited titles collection, not from the isSelected flags. Each
     * Activity view is looked up by id and skipped when the selected bar, its text or the confirm
     * button is absent.
     */
    public void updateSelectionViews() {
        int selectionCount = titles.size();

        View selectedBar = ((Activity) context).findViewById(R.id.selected);

        if (selectedBar != null) {

            TextView selectedText = (TextView) selectedBar.findViewById(R.id.selected_text);

            if (selectedText != null) {
                if (requirePhone) {
                    // String.replace swaps every literal N in the template, so a template "N
                    // selected" with 3 picks becomes "3 selected".
                    selectedText.setText(LabelUtils.getTemplateString(context, R.string.account_sms_more_selected).replace("N", "" + selectionCount));
                } else {

                    selectedText.setText(LabelUtils.getTemplateString(context, R.string.account_sms_selected).replace("N", "" + selectionCount));
                }

                // The bar takes clicks and shows its arrow only while at least one account is
                // picked; at zero the listener is removed.
                if (selectionCount > 0) {

                    selectedBar.setOnClickListener(new SendSmsClickListener(this));
                    ((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.VISIBLE);
                } else {

                    selectedBar.setOnClickListener(null);
                    ((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.GONE);
                }
            }
        }

        // The confirm button is enabled exactly when the count is above zero.
        TextView confirmBtn = (TextView) ((Activity) context).findViewById(R.id.confirm);

        if (confirmBtn != null) {
            if (selectionCount > 0) {

                confirmBtn.setEnabled(true);
            } else {

                confirmBtn.setEnabled(false);
            }
        }

        // A MultiSelectedList host also gets the count for its title.
        if (context instanceof MultiSelectedList) {

            ((MultiSelectedList) context).setTitle(titles.size());
        }
    }

    /**
     * Holds the title view of a header row built from the second layout.
     */
    private class HeaderViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View rootView) {
            titleView = (TextView) rootView.findViewById(R.id.title);
        }
    }

    /**
     * Binds one account row (comments, stats, created time) and handles its clicks and its three
     * action buttons.
     */
    class AccountViewHolder extends EntityItemViewHolder {
        // outer adapter, reached by the listeners kept in separate classes
        final AccountListAdapter adapter = AccountListAdapter.this;

        public TextView leftText2;
        public TextView rightText2;
        /**
         * Divider shown together with rightText when the account has comments, and hidden
         * otherwise.
         */
        View centerLine;

        /**
         * leftText2 and rightText2 are looked up only when getPcCode() is 200 and stay null
         * otherwise; bind reads them only under the same check.
         */
        public AccountViewHolder(View rootView) {
            super(rootView);
            centerLine = rootView.findViewById(R.id.center_line);
            //网校版显示底部信息
            if (AppPreferences.getPcCode() == 200) {

                leftText2 = (TextView) rootView.findViewById(R.id.text_left_changci);
                rightText2 = (TextView) rootView.findViewById(R.id.text_right_kecheng);
            }
        }

        /**
         * The generic comment and colour settings run first; the pcCode 200 block after them
         * overrides rightText visibility and colour.
         */
        @Override
        public void bind(ManualListView listView2, ListStateAdapter adapter, JsonElementTitle item) {
            super.bind(listView2, adapter, item);
            JsonAccount account = (JsonAccount) item;
            if (TextUtils.isEmpty(account.getComments())) {
                rightText.setVisibility(View.GONE);
                centerLine.setVisibility(View.GONE);
            } else {
                rightText.setVisibility(View.VISIBLE);
                centerLine.setVisibility(View.VISIBLE);
                rightText.setText(account.getComments());
            }

            if (account.isRed()) {
                rightText.setTextColor(Color.parseColor("#FFEE0B0B"));
            } else {
                rightText.setTextColor(Color.parseColor("#FF999999"));
            }

            if (AppPreferences.getPcCode() == 200) {


                leftText.setVisibility(View.GONE);
                rightText.setVisibility(View.VISIBLE);
                rightText.setTextColor(Color.parseColor("#FF8899a6"));
                leftText2.setVisibility(View.VISIBLE);
                rightText2.setVisibility(View.VISIBLE);

                if (hideStats) {

                    leftText2.setVisibility(View.GONE);
                    rightText2.setVisibility(View.GONE);
                    rightText.setVisibility(View.GONE);
                } else {
                    // The counts are put in place of each "{replace1}" in the labels. For example,
                    // campaignCount 4 gives the campaign label with 4 in that spot.
                    centerLine.setVisibility(View.GONE);
                    String campaignCount = "" + ((JsonAccount) item).campaignCount;
                    leftText2.setText(LabelUtils.getLabelFromApp(R.string.wanxe_accountlist_campaign_number).replace("{replace1}", campaignCount));
                    String orderCount = "" + ((JsonAccount) item).orderCount;
                    rightText2.setText(LabelUtils.getLabelFromApp(R.string.wanxue_accountlist_order_number).replace("{replace1}", orderCount));

                    // The row height is fixed at 300 pixels for the stats layout; entityLayout's
                    // params must be LinearLayout.LayoutParams or the cast throws.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) entityLayout.getLayoutParams();
                    params.height = 300;
                    entityLayout.setLayoutParams(params);
                }
            }
        }

        /**
         * Branches are tried in order: a chooseMany AccountList, a MultiSelectedList,
         * AccountsMoreSMS, then the single or pick modes. Icons are set from the state before the
         * toggle; after addTitle, notifyDataSetChanged rebinds the row from the new isSelected
         * value.
         */
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            JsonAccount account = (JsonAccount) item;
            selectedIcon.setImageResource(account.isSelected ? R.drawable.send_sms_blank : R.drawable.login_agree);
            if (context instanceof AccountList && ((AccountList) context).chooseMany) {

                // Rows without a phone of at least 11 characters ignore the click entirely, with
                // no toggle and no refresh.
                if (requirePhone) {
                    boolean canClick = true;
                    if (!TextUtils.isEmpty(account.phone) && account.phone.length() >= 11) {
                        canClick = true;
                    } else {
                        canClick = false;
                    }
                    if (!canClick) {
                        return;
                    }

                    selectedIcon.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);

                    if (account.isSelected) {
                        account.isSelected = false;
                        removeTitle(account);
                    } else {

                        account.isSelected = true;
                        addTitle(account);
                    }
                    updateSelectionViews();
                } else {
                    // Without requirePhone, the confirm button is also switched directly: it is
                    // disabled once the host's selectedTitles is empty and enabled on any add.
                    TextView confirmBtn = (TextView) ((AccountList) context).findViewById(R.id.confirm);
                    selectedIcon.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);

                    if (account.isSelected) {
                        account.isSelected = false;
                        removeTitle(account);
                        if (((AccountList) context).selectedTitles.size() == 0 && confirmBtn != null) {
                            confirmBtn.setEnabled(false);
                        }
                    } else {

                        account.isSelected = true;
                        addTitle(account);
                        if (confirmBtn != null) {
                            confirmBtn.setEnabled(true);
                        }
                    }
                    updateSelectionViews();
                }
            } else if (context instanceof MultiSelectedList) {

                selectedIcon.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);

                if (account.isSelected) {
                    account.isSelected = false;
                    removeTitle(account);
                } else {

                    account.isSelected = true;
                    addTitle(account);
                }
                updateSelectionViews();
            } else if (context instanceof AccountsMoreSMS) {

                // The phone check applies only when requirePhone is set; otherwise every row
                // toggles.
                boolean canClick = true;
                if (requirePhone) {
                    if (!TextUtils.isEmpty(account.phone) && account.phone.length() >= 11) {
                        canClick = true;
                    } else {
                        canClick = false;
                    }
                }

                if (!canClick) {
                    return;
                }
                selectedIcon.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);

                if (account.isSelected) {
                    account.isSelected = false;
                    removeTitle(account);
                } else {

                    account.isSelected = true;
                    addTitle(account);
                }
                updateSelectionViews();
            } else {
                // A SearchSelectParent gets the first chance: if onElementSelected returns true
                // the click is consumed, and selectElement is tried only when it returns false.
                // When canClick is false, neither is called and handling falls through to the
                // modes below.
                if (context instanceof SearchSelectParent) {
                    SearchSelectParent parent = (SearchSelectParent) context;
                    boolean canClick = true;
                    if (requirePhone) {
                        if (!TextUtils.isEmpty(account.phone) && account.phone.length() >= 11) {
                            canClick = true;
                        } else {
                            canClick = false;
                        }
                    }
                    if (canClick && (parent.onElementSelected(account) || parent.selectElement(account))) {
                        return;
                    }
                }
                if (singleChoice) {
                    Intent result = new Intent();
                    result.putExtra("chosen_object", account);
                    ((Activity) context).setResult(Activity.RESULT_OK, result);
                    ((Activity) context).finish();
                } else if (selectMode == 0 || selectMode == 1) {

                    // Opens the account detail screen through ObjectMain.startObjectForResult,
                    // with AccountMain as the target.
                    ObjectMain.startObjectForResult(context, account, AccountMain.class);
                } else {
                    if (!keepSelectResult) {

                        Intent result = new Intent();
                        result.putExtra("account", account);
                        ((Activity) context).setResult(Activity.RESULT_OK, result);
                        ((Activity) context).finish();
                    }
                }
            }
        }

        @Override
        public String getLeftText() {
            JsonAccount account = (JsonAccount) item;
            // A createdAt of zero or below counts as missing, which yields no left text.
            if (account.createdAt <= 0) {
                return null;
            }
            return DateFormatUtils.formatDateTimeLabel(account.createdAt);
        }

        @Override
        public String getRightText() {
            // Only the pcCode 200 layout shows dbcRelation2 on the right; otherwise there is no
            // right text.
            if (AppPreferences.getPcCode() == 200) {
                JsonAccount account = (JsonAccount) item;
                return account.dbcRelation2;
            }
            return null;
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        /**
         * Always returns three listeners in a fixed order (follow, address, call), with
         * placeholder listeners for unavailable actions. This keeps each index aligned with the
         * drawable at the same index in getActionIds.
         */
        @Override
        public ArrayList<View.OnClickListener> getActions() {
            ArrayList<View.OnClickListener> result = new ArrayList<View.OnClickListener>();
            JsonAccount account = (JsonAccount) item;
            // Built for every row but added only when canFoolow is set.
            View.OnClickListener attend = new FollowToggleClickListener(this, account);
            if (account.canFoolow) {
                result.add(attend);
            } else {
                result.add(new DialogNoopClickListener(this));
            }

            if (!TextUtils.isEmpty(account.address)) {
                result.add(new AddressMapClickListener(this, account));
            } else {
                result.add(new NoOpClickListener(this));
            }

            if (!TextUtils.isEmpty(account.phone)) {
                result.add(new AccountCallClickListener(this, account));
            } else {
                result.add(new ClickTraceListener(this));
            }
            return result;
        }

        /**
         * Icons line up with getActions index by index; the follow icon shows the cancel form when
         * the account is already followed, and disabled icons pair with the placeholder listeners.
         */
        @Override
        public ArrayList<Integer> getActionIds() {
            JsonAccount account = (JsonAccount) item;
            ArrayList<Integer> result = new ArrayList<Integer>();
            if (account.canFoolow) {
                if (account.isFollow) {
                    result.add(R.drawable.action_attend_cancel);
                } else {
                    result.add(R.drawable.action_attend);
                }
            } else {
                result.add(R.drawable.action_attend_disable);
            }


            if (!TextUtils.isEmpty(account.address)) {
                result.add(R.drawable.action_address);
            } else {
                result.add(R.drawable.action_address_disable);
            }

            if (!TextUtils.isEmpty(account.phone)) {
                result.add(R.drawable.action_contact);
            } else {
                result.add(R.drawable.action_contact_disable);
            }
            return result;
        }
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.menu_account);
    }
}
