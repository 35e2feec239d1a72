/*
 * Renders a list of accounts mixed with section header rows, and handles picking, calling and
 * removing those accounts; the context must be a CreateAccounts activity. createItemView attaches
 * an AccountHolder to account rows and a TitleHolder to header rows. bindItemView then gives the
 * holder its JsonAccount before layoutContent draws it. Selection lives in each account's
 * isSelected flag. That flag is copied into the activity's selectedAccounts list during layout and
 * into the adapter's title set during taps. The call and delete actions run through the companion
 * listener classes, which reach back into the holder's account, activity and adapter.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.market.CreateAccounts;
import com.quanorel.ingage.app.activity.others.SearchSelectParent;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends NameValueListAdapter<JsonElementTitle> {
    public boolean hideNoPhone = false;
    /**
     * Passed to each AccountHolder as forceVisible, which keeps the check icon shown in
     * choose-many mode even on selected rows.
     */
    public boolean multiSelect;
    /**
     * Handed to the SwipeDeleteRow base through the holder's delegating constructor.
     */
    public ManualListView listView5;
    private JsonAccount selectedAccount;
    /**
     * Passed to each AccountHolder as noPhoneSkip.
     */
    private boolean editMode;
    private boolean showCheck;

    public AccountAdapter(Context context, int resource, ArrayList<JsonElementTitle> items, boolean multiSelect, boolean editMode, ManualListView listView5) {
        super(context, resource, items);
        // Header rows, the ones isEnabled rejects, are inflated from this second layout by
        // createItemView.
        secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;
        this.multiSelect = multiSelect;
        this.editMode = editMode;
        this.listView5 = listView5;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean deleteMode) {
        // Account rows and header rows are told apart by the same isEnabled test used in
        // createItemView, so the tag cast always matches the holder attached to this view.
        if (isEnabled(position)) {
            JsonAccount account = (JsonAccount) item;
            AccountHolder holder = (AccountHolder) view.getTag();
            holder.account = account;
            // account must be set before layoutContent, which reads every displayed value from it.
            holder.layoutContent(position);

        } else {
            TitleHolder holder = (TitleHolder) view.getTag();
            holder.titleView.setText(item.title);
        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean deleteMode) {
        if (isEnabled(position)) {
            View view = inflateLayout(parent);
            // The context is cast to CreateAccounts to read chooseMany; multiSelect becomes the
            // holder's forceVisible and editMode its noPhoneSkip.
            AccountHolder holder = new AccountHolder(view, multiSelect, ((Activity) context), editMode, ((CreateAccounts) context).chooseMany);
            view.setTag(holder);
            return view;
        } else {
            View view = inflateSecondLayout(parent);
            TitleHolder holder = new TitleHolder(view);
            view.setTag(holder);
            return view;
        }
    }

    @Override
    public void addTitle(JsonElementTitle title) {
        // After the base adapter records the title, every JsonContact in the list with the same id
        // is flagged selected, and the list is redrawn so the check icons update; JsonAccount rows
        // keep their own isSelected flag.
        super.addTitle(title);
        List<JsonElementTitle> list = getItems();
        for (JsonElementTitle temp : list) {
            if (temp instanceof JsonContact) {
                JsonContact contact = (JsonContact) temp;
                if (contact.id == (title.id)) {
                    contact.is_selected = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions past the end of items count as account rows; only JsonElementTitleHref entries
        // are headers.
        if (position >= items.size()) return true;
        return (!(items.get(position) instanceof JsonElementTitleHref));
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.account);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class TitleHolder {
        public TextView titleView;

        public TitleHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * One account row: it shows the name, status, call icon and check icon, and handles taps, the
     * call button and swipe-delete, with swipe behaviour coming from the SwipeDeleteRow base.
     */
    public class AccountHolder extends SwipeDeleteRow implements View.OnClickListener {
        public JsonAccount account;
        public TextView nameView;
        public TextView statusView;
        public ImageView checkView;
        public ImageView callView;
        /**
         * Used to find the bottom dialog and to reach the activity's selectedAccounts list.
         */
        Activity activity;
        /**
         * In choose-many mode this shows the check icon even when the account is already selected.
         */
        boolean forceVisible = false;
        boolean noPhoneSkip = false;
        /**
         * One listener per holder that reads account at click time, so it dials whichever account
         * the row currently shows.
         */
        View.OnClickListener callClickListener = new CallPhoneClickListener(this);
        public boolean checked;
        /**
         * Refreshed from innerGroupId on every layout.
         */
        long groupId;
        // enclosing adapter, reached by the delete listeners
        final AccountAdapter outer = AccountAdapter.this;

        public AccountHolder(View view, Context context, ManualListView listView,
                             ListStateAdapter outerNoti) {
            super(view, context, listView, outerNoti);
        }

        /**
         * The base constructor runs first, with listView5 and this adapter as the state notifier;
         * the view lookups below expect the account row layout.
         */
        public AccountHolder(View view, boolean forceVisible, Activity activity,
                             boolean noPhoneSkip, boolean chooseMany) {
            this(view, activity, listView5, AccountAdapter.this);
            this.forceVisible = forceVisible;
            this.activity = activity;
            nameView = (TextView) view.findViewById(R.id.text);
            statusView = (TextView) view.findViewById(R.id.text_modification);
            checkView = (ImageView) view.findViewById(R.id.is_selected);
            callView = (ImageView) view.findViewById(com.quanorel.ingage.app.R.id.call_acitve);
            callView.setOnClickListener(this);
            view.setOnClickListener(this);
            // The activity keeps every row's check icon so it can reach them later through
            // getImageViews.
            if (activity instanceof CreateAccounts) {
                ((CreateAccounts) activity).addImageView(checkView);
            }
            TextView deleteView = (TextView) view.findViewById(R.id.delete);
            // Inside CreateAccounts the swipe button is labelled with the remove text.
            if (activity instanceof CreateAccounts) {
                deleteView.setText(LabelUtils.getLabelFromApp(R.string.remove));
            }
            this.noPhoneSkip = noPhoneSkip;
            ((CreateAccounts) AccountAdapter.this.context).chooseMany = chooseMany;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Only the call icon is handled here. It opens the bottom dialog with a single button
            // whose label is the call prompt followed by the phone number, and tapping that button
            // dials through callClickListener.
            if (v.getId() == com.quanorel.ingage.app.R.id.call_acitve) {
                IosBottomDialog dialog = (IosBottomDialog) activity.findViewById(com.quanorel.ingage.app.R.id.ios_bottom_dialog);
                String[] titles = new String[1];
                titles[0] = LabelUtils.getTemplateString(activity, R.string.call_up) + account.phone;
                int[] colors = new int[1];
                colors[0] = Color.parseColor("#FF2898E0");
                View.OnClickListener[] listeners = new View.OnClickListener[1];
                listeners[0] = callClickListener;
                dialog.setButtons(titles, colors, listeners);
                dialog.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onDelete() {
            // Asks for confirmation before removing the account. One listener only traces the
            // click; the other sends the delete request for this row's account, and that request's
            // callback removes the row on success.
            UiHelper.showTwoButtonCallbackDialog(AccountAdapter.this.context, LabelUtils.getTemplateString(AccountAdapter.this.context, R.string.dialog_hint)
                    , LabelUtils.getTemplateString(AccountAdapter.this.context, R.string.delete_market_account)
                    , LabelUtils.getTemplateString(AccountAdapter.this.context, R.string.remove)
                    , LabelUtils.getTemplateString(AccountAdapter.this.context, R.string.cancel)
                    , new NoopClickListener(this)
                    , new DeleteAccountClickListener(this));
        }

        @Override
        public void onContentClick() {
            // item is the same object as account, because getTitle returns account.
            JsonAccount item = (JsonAccount) getTitle();
            if (AccountAdapter.this.context instanceof SearchSelectParent) {
                // With hideNoPhone set, a row with no phone cannot be picked.
                if (TextUtils.isEmpty(item.phone) && hideNoPhone) return;
                SearchSelectParent parent = (SearchSelectParent) AccountAdapter.this.context;
                // When the picker activity accepts the element, the tap ends here; selectElement
                // runs only if onElementSelected returns false.
                if (parent.onElementSelected(item) || parent.selectElement(item)) return;
            }
            // This branch also needs a CreateAccounts context, even after the SearchSelectParent
            // branch has run.
            if (((CreateAccounts) AccountAdapter.this.context).chooseMany) {
                // With hideNoPhone on, a row without a phone is left unchanged.
                if (TextUtils.isEmpty(item.phone) && hideNoPhone) {
                } else {
                    // Toggles the flag and keeps the adapter's title set in step, adding on select
                    // and removing on deselect.
                    if (item.isSelected) {
                        item.isSelected = false;
                        AccountAdapter.this.removeTitle(item);
                    } else {
                        item.isSelected = true;
                        AccountAdapter.this.addTitle(item);
                    }
                    TextView btnConfirm = (TextView) ((Activity) AccountAdapter.this.context).findViewById(R.id.confirm);
                    // Confirm is enabled only while at least one title is chosen; deselecting the
                    // last one gives a count of 0 and disables it.
                    int count = AccountAdapter.this.getTitleCount();
                    if (btnConfirm != null) {
                        if (count > 0) {
                            btnConfirm.setEnabled(true);
                        } else {
                            btnConfirm.setEnabled(false);
                        }
                    }
                    // account and item are the same object, so this reads the flag that was just
                    // toggled.
                    if (account.isSelected) {
                        checkView.setImageResource(R.drawable.login_agree);
                    } else {
                        checkView.setImageResource(R.drawable.send_sms_blank);
                    }
                }
            } else if (AccountAdapter.this.context instanceof CreateAccounts && ((CreateAccounts) AccountAdapter.this.context).chooseMany) {
                ArrayList<JsonAccount> selectedAccounts = ((CreateAccounts) activity).selectedAccounts;
                for (ImageView view : ((CreateAccounts) activity).getImageViews()) {
                    if (checkView == view) {
                        if (item.isSelected) {
                            checkView.setImageResource(R.drawable.send_sms_blank);
                            for (JsonAccount a : selectedAccounts) {
                                if (a.id == item.id) {
                                    selectedAccounts.remove(a);
                                    break;
                                }
                            }
                        } else {
                            if (!selectedAccounts.contains(account)) {
                                selectedAccounts.add(account);
                            }
                            checkView.setImageResource(R.drawable.box_tick);
                        }
                        item.isSelected = !item.isSelected;
                    }
                }
            } else {
                // Outside choose-many mode a tap opens the account's detail screen.
                ObjectMain.startObjectMain(AccountAdapter.this.context, account);
            }
        }

        @Override
        public JsonElementTitle getTitle() {
            return account;
        }

        @Override
        public void layoutContent(int position) {
            super.layoutContent(position);
            nameView.setText((account).name);
            // Both colours are set explicitly because a recycled row would otherwise keep the
            // previous account's colour.
            if (TextUtils.isEmpty(account.phone) && hideNoPhone) {
                nameView.setTextColor(Color.parseColor("#FFCFCFCF"));
            } else {
                nameView.setTextColor(Color.parseColor("#FF333333"));
            }
            checked = showCheck;
            groupId = account.innerGroupId;
            String ps = account.partakeStatus;
            // A null or empty status is set as it is. A status longer than 9 characters is cut to
            // its first 8 plus "...", so a 12-character status shows as 11 characters, while
            // exactly 9 characters stays whole.
            if (TextUtils.isEmpty(account.partakeStatus)) {
                statusView.setText(account.partakeStatus);
            } else {
                if (account.partakeStatus.length() > 9)
                    ps = account.partakeStatus.substring(0, 8) + "...";
                statusView.setText(ps);
            }
            // The call icon is shown only when there is a phone number; the choose-many branch
            // below overrides this.
            if (account.phone == null || TextUtils.isEmpty(account.phone)) {
                this.callView.setVisibility(View.GONE);
            } else {
                this.callView.setVisibility(View.VISIBLE);
            }
            // Copies isSelected into the activity's selectedAccounts: a selected account is added
            // once, the contains check preventing duplicates, and an unselected one is removed by
            // id.
            ArrayList<JsonAccount> selectedAccounts = ((CreateAccounts) activity).selectedAccounts;
            if (account.isSelected) {
                if (!selectedAccounts.contains(account)) {
                    selectedAccounts.add(account);
                }
                checkView.setImageResource(R.drawable.login_agree);
            } else {
                // The loop stops right after remove, since continuing a for-each over an ArrayList
                // after removing from it can throw ConcurrentModificationException.
                for (JsonAccount a : selectedAccounts) {
                    if (a.id == account.id) {
                        selectedAccounts.remove(a);
                        break;
                    }
                }
                checkView.setImageResource(R.drawable.send_sms_blank);
            }
            // In choose-many mode the call icon is hidden and the check icon appears only on
            // unselected rows, so a selected row hides it; forceVisible, from multiSelect, shows
            // it anyway.
            if (((CreateAccounts) AccountAdapter.this.context).chooseMany) {
                this.callView.setVisibility(View.GONE);
                checkView.setVisibility(View.VISIBLE);
                checkView.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);
                if (account.isSelected) {
                    checkView.setVisibility(View.GONE);
                } else {
                    checkView.setVisibility(View.VISIBLE);
                }
                if (forceVisible) {
                    checkView.setVisibility(View.VISIBLE);
                }
            } else {
                // In single mode the call icon follows the phone number and the check icon is
                // always hidden.
                if (account.phone == null || TextUtils.isEmpty(account.phone)) {
                    this.callView.setVisibility(View.GONE);
                } else {
                    this.callView.setVisibility(View.VISIBLE);
                }
                checkView.setVisibility(View.GONE);
            }
        }
    }
}
