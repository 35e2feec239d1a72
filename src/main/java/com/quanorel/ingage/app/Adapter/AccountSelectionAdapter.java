/*
 * Adapter for a list that mixes header rows with account rows and lets the user pick accounts.
 * Rows whose item is a JsonElementTitleHref are disabled headers drawn with the second layout and
 * a TitleViewHolder. Every other row is cast to JsonAccount and drawn with an AccountViewHolder.
 * In multi-select mode a row tap flips the account's isSelected flag and adds it to, or removes it
 * from, the inherited titles collection. updateSelectionState then rewrites the host activity's
 * selected-count text, arrow and confirm button, and for a MultiSelectedList host its title as
 * well.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.market.CreateAccontsStatus;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountSelectionAdapter extends
        NameValueListAdapter<JsonElementTitle> {

    public boolean selectable = false;
    /**
     * Only when true does a row tap change the selection; otherwise onClick just redraws the check
     * icon from the current flag.
     */
    public boolean multiSelectMode = false;
    public ManualListView listView;

    private boolean checkable;
    private JsonAccount currentAccount;

    /**
     * Header rows use the item_header_search layout. allEnabled is set false, and isEnabled below
     * is overridden to tell header rows from account rows.
     */
    public AccountSelectionAdapter(Context context, int addJsonLayoutId,
                                   ArrayList<JsonElementTitle> addJsonLayoutId2, ManualListView listView) {
        super(context, addJsonLayoutId, addJsonLayoutId2);
        this.secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;
        this.listView = listView;
    }

    /**
     * Uses the same isEnabled test as createItemView to know which holder type the view's tag
     * carries, so both methods must keep agreeing on what counts as a header.
     */
    @Override
    protected void bindItemView(int position, JsonElementTitle txt,
                            View convertView, boolean isHeader) {

        if (isEnabled(position)) {
            JsonAccount account = (JsonAccount) txt;
            AccountViewHolder holder = (AccountViewHolder) convertView
                    .getTag();
            holder.account = account;
            holder.bind(position);
        } else {
            TitleViewHolder holder = (TitleViewHolder) convertView.getTag();
            holder.titleView.setText(txt.title);
        }
    }

    /**
     * Account rows inflate the main layout and keep an AccountViewHolder as their tag, and header
     * rows inflate the second layout with a TitleViewHolder. The context is cast to Activity, so
     * the adapter must be built with an Activity.
     */
    @Override
    protected View createItemView(int position, JsonElementTitle txt, ViewGroup parent,
                           boolean isHeader) {
        if (isEnabled(position)) {
            View view = inflateLayout(parent);
            view.setTag(new AccountViewHolder(view, (Activity) context));
            return view;
        } else {
            View view = inflateSecondLayout(parent);
            view.setTag(new TitleViewHolder(view));
            return view;
        }

    }

    /**
     * After the base class records the title, every list item that is a JsonAccount with the same
     * id is marked selected. Duplicate entries of one account therefore show as checked together,
     * and the list is then redrawn.
     */
    @Override
    public void addTitle(JsonElementTitle title) {
        super.addTitle(title);
        Iterator<JsonElementTitle> iter = getItems().iterator();
        while (iter.hasNext()) {
            JsonElementTitle title1 = iter.next();
            if (title1 instanceof JsonAccount && title1.id == title.id) {
                ((JsonAccount) title1).isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Positions past the end of items count as enabled, and within range only JsonElementTitleHref
     * entries are disabled. For example, with items [header, accountA], position 0 gives false and
     * position 1 gives true.
     */
    @Override
    public boolean isEnabled(int position) {
        if (position < items.size())
            return !(items.get(position) instanceof JsonElementTitleHref);
        return true;
    }

    private class TitleViewHolder {

        public TextView titleView;

        public TitleViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Holds one account row's views and handles taps on the whole row. The account field is
     * replaced on every bind, so a recycled view always acts on the account it currently shows.
     */
    public class AccountViewHolder implements View.OnClickListener {
        public boolean selected;
        Activity activity;
        long accountId;
        public JsonAccount account;

        public TextView nameView;
        public TextView modificationView;
        public ImageView selectedIcon, callActiveIcon;

        /**
         * The call-active icon is always hidden. When the activity is a CreateAccontsStatus, the
         * selected icon is registered with it and the delete label is set to the remove string.
         */
        public AccountViewHolder(View v, Activity activity) {
            this.activity = activity;
            this.nameView = (TextView) v.findViewById(R.id.text);
            this.modificationView = (TextView) v
                    .findViewById(R.id.text_modification);
            this.selectedIcon = (ImageView) v.findViewById(R.id.is_selected);
            this.callActiveIcon = (ImageView) v.findViewById(R.id.call_acitve);
            callActiveIcon.setVisibility(View.GONE);
            v.setOnClickListener(this);
            if (activity instanceof CreateAccontsStatus) {
                ((CreateAccontsStatus) activity).addImageView(selectedIcon);
            }
            TextView deleteView = (TextView) v.findViewById(R.id.delete);
            if (activity instanceof CreateAccontsStatus) {
                deleteView.setText(LabelUtils
                        .getLabelFromApp(R.string.remove));
            }

        }

        /**
         * Shows the name, a possibly shortened partakeStatus and the check icon matching
         * account.isSelected, then refreshes the shared selection summary.
         */
        public void bind(int position) {
            nameView.setText(account.name);

            // Statuses longer than 9 characters keep their first 8 and gain "...". A 12-character
            // status is shown as 8 characters plus "...", while one of exactly 9 characters is
            // shown whole.
            if (!TextUtils.isEmpty(account.partakeStatus)) {
                // Long statuses are shortened with an ellipsis
                String status = account.partakeStatus.length() > 9 ? account.partakeStatus
                        .substring(0, 8) + "..."
                        : account.partakeStatus;
                modificationView.setText(status);
            } else {
                // An empty or null status is passed straight to the view, which leaves the field
                // blank.
                modificationView.setText(account.partakeStatus);
            }

            selectedIcon.setVisibility(View.VISIBLE);
            selectedIcon
                    .setImageResource((account.isSelected) ? R.drawable.login_agree
                            : R.drawable.send_sms_blank);
            if (account.isSelected) {

                selectedIcon.setImageResource(R.drawable.login_agree);
            } else
                selectedIcon.setImageResource(R.drawable.send_sms_blank);
            // Every bind refreshes the summary, so the count shown matches titles whenever rows
            // are redrawn.
            updateSelectionState();
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            selectedIcon
                    .setImageResource((account.isSelected) ? R.drawable.login_agree
                            : R.drawable.send_sms_blank);

            // Outside multi-select mode the tap only redraws the icon and changes nothing.
            if (multiSelectMode) {
                // Deselecting clears the flag and calls removeTitle. It also removes the account,
                // matched by id, from the host's own list: selectedAccounts for a
                // CreateAccontsStatus host, or titles for a MultiSelectedList host.
                if (account.isSelected) {
                    selectedIcon.setImageResource(R.drawable.send_sms_blank);

                    account.isSelected = false;
                    removeTitle(account);
                    if (context instanceof CreateAccontsStatus) {
                        for (int i = 0; i < ((CreateAccontsStatus) context).selectedAccounts
                                .size(); i++) {
                            if (account.id == ((CreateAccontsStatus) context).selectedAccounts
                                    .get(i).id) {
                                ((CreateAccontsStatus) context).selectedAccounts
                                        .remove(account);
                                i--;
                            }
                        }
                    } else if (context instanceof MultiSelectedList) {
                        for (int i = 0; i < titles.size(); i++) {
                            if (account.id == titles.get(i).id) {
                                titles.remove(account);
                                i--;
                            }
                        }
                    }
                } else {
                    // Selecting sets the flag and calls addTitle, which also marks other items
                    // with the same id and redraws the list.
                    selectedIcon.setImageResource(R.drawable.login_agree);
                    account.isSelected = true;
                    addTitle(account);
                }
                // Runs after both branches so the count, arrow and confirm button follow the new
                // size of titles.
                updateSelectionState();
            }
        }

    }

    /**
     * Takes the count from titles and looks up the summary views in the host activity by id. A
     * view that is not found is skipped rather than updated.
     */
    public void updateSelectionState() {
        int count = titles.size();
        View accountLayout = ((Activity) context)
                .findViewById(R.id.selected);
        if (accountLayout != null) {
            TextView selectedText = (TextView) accountLayout
                    .findViewById(R.id.selected_text);
            if (selectedText != null) {
                // Every capital N in the template is replaced with the count, so with 3 selected
                // accounts each N becomes 3.
                selectedText.setText(LabelUtils.getTemplateString(context,
                        R.string.account_sms_selected).replace("N", count + ""));

                // With at least one selection, tapping the summary bar opens the selection list
                // through OpenSelectionListener and the arrow is shown. With none, the click
                // handler is removed and the arrow is hidden.
                if (count > 0) {
                    accountLayout
                            .setOnClickListener(new OpenSelectionListener(this));
                    ((Activity) context)
                            .findViewById(R.id.object_arrow)
                            .setVisibility(View.VISIBLE);
                } else {
                    accountLayout.setOnClickListener(null);
                    ((Activity) context)
                            .findViewById(R.id.object_arrow)
                            .setVisibility(View.GONE);
                }
            }
        }
        TextView conformButton = (TextView) ((Activity) context)
                .findViewById(R.id.confirm);
        if (conformButton != null) {
            // The confirm button is enabled only while at least one account is selected.
            if (count > 0) {
                conformButton.setEnabled(true);
            } else {
                conformButton.setEnabled(false);
            }
        }

        // A MultiSelectedList host also shows the selection size in its title.
        if (context instanceof MultiSelectedList) {
            ((MultiSelectedList) context).setTitle(titles.size());
        }
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.account);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

}
