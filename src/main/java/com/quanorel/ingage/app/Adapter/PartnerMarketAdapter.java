/*
 * Feeds a list that mixes header rows and market rows. Items that are JsonElementTitleHref count
 * as disabled header rows and use the second layout. Every other item is shown as a JsonMarket
 * through a swipe-to-delete MarketViewHolder. isEnabled decides the row kind in both
 * createItemView and bindItemView, so each view's tag matches the holder type it is later cast
 * back to. Tapping a market row's content opens its object screen, and deleting asks for
 * confirmation in a two-button dialog.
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
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonStatusNames;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.market.CreateAccounts;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class PartnerMarketAdapter extends NameValueListAdapter<JsonElementTitle> {
    public boolean isSelectable = false;
    public long selectedId = 0;
    public ArrayList<JsonStatusNames> statusNames = new ArrayList<JsonStatusNames>();
    public boolean selectMode;
    private JsonAccount account;
    private boolean fromSearch;
    public ManualListView manualListView;
    private boolean loading;

    /**
     * Header rows are disabled because allEnabled is false, and item_header_search is the layout
     * inflated for them.
     */
    public PartnerMarketAdapter(Context context, int layout, ArrayList items, boolean selectMode, boolean fromSearch, ManualListView listView) {
        super(context, layout, items);
        allEnabled = false;
        this.secondLayoutRes = R.layout.item_header_search;
        this.selectMode = selectMode;
        this.fromSearch = fromSearch;
        this.manualListView = listView;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean isSecondLevel) {
        // This must give the same answer as in createItemView for this position, or the tag cast
        // below fails on a recycled view.
        if (isEnabled(position)) {
            JsonMarket market = (JsonMarket) item;

            MarketViewHolder holder = (MarketViewHolder) view.getTag();
            holder.market = market;

            holder.layoutContent(position);
        } else {
            TitleViewHolder holder = (TitleViewHolder) view.getTag();
            holder.titleView.setText(item.title);
        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent,
                                  boolean isSecondLevel) {

        View view;
        if (isEnabled(position)) {
            view = inflateLayout(parent);
            // The adapter's context is cast to Activity, so the adapter must be created with an
            // Activity context.
            view.setTag(new MarketViewHolder(view, (Activity) context));
        } else {
            view = inflateSecondLayout(parent);
            view.setTag(new TitleViewHolder(view));
        }
        return view;
    }

    @Override
    public void addTitle(JsonElementTitle title) {
        super.addTitle(title);

        // After super.addTitle, any JsonContact in the list with the same id as the added title is
        // marked selected. Items of other types are left as they are, even when their ids match.
        ArrayList<JsonElementTitle> list = (ArrayList<JsonElementTitle>) getItems();
        for (JsonElementTitle item : list) {
            if (item instanceof JsonContact && item.id == title.id) {
                ((JsonContact) item).is_selected = true;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // A position past the end of the list counts as enabled. For items [header, market],
        // position 0 is a disabled header and position 1 is a market row.
        return position >= items.size() || !(items.get(position) instanceof JsonElementTitleHref);
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.market);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * A market row built on SwipeDeleteRow. The holder reads the current market from the market
     * field, which bindItemView sets before calling layoutContent.
     */
    public class MarketViewHolder extends SwipeDeleteRow implements View.OnClickListener {


        public JsonMarket market;
        long rowId;

        public TextView nameView;
        public TextView modificationView;
        public TextView modificationRightView;
        public ImageView selectedIcon;
        public ImageView callIcon;
        boolean flag = false;
        Activity activity;


        public MarketViewHolder(View v, Context context, ManualListView listView, ListStateAdapter listStateAdapter) {
            super(v, context, listView, listStateAdapter);
        }

        /**
         * Delegates to the four-argument constructor with this adapter's list view and the adapter
         * itself as the list state. It then looks up the row's views, hides the selection icon,
         * and makes both the row and the call icon report clicks to this holder.
         */
        public MarketViewHolder(View v, Activity activity) {
            this(v, activity, PartnerMarketAdapter.this.manualListView, PartnerMarketAdapter.this);
            flag = flag;
            this.activity = activity;
            nameView = (TextView) v.findViewById(R.id.text);
            modificationView = (TextView) v.findViewById(R.id.text_modification);
            modificationRightView = (TextView) v.findViewById(R.id.text_modification_right);
            selectedIcon = (ImageView) v.findViewById(R.id.is_selected);
            callIcon = (ImageView) v.findViewById(R.id.call_acitve);
            selectedIcon.setVisibility(View.GONE);
            callIcon.setOnClickListener(this);
            v.setOnClickListener(this);
            TextView del = (TextView) v.findViewById(R.id.delete);
            // Inside the CreateAccounts screen the swipe action's label reads "remove" instead of
            // the layout's default text.
            if (activity instanceof CreateAccounts) {
                del.setText(LabelUtils.getLabelFromApp(R.string.remove));
            }
        }


        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);

        }

        /**
         * Shows a confirmation dialog with a hint title, a delete-campaign message and remove and
         * cancel buttons. The two listeners, built from this holder, receive the button presses.
         */
        @Override
        public void onDelete() {
            UiHelper.showTwoButtonCallbackDialog(PartnerMarketAdapter.this.context, LabelUtils.getTemplateString(PartnerMarketAdapter.this.context, R.string.dialog_hint),
                    LabelUtils.getTemplateString(PartnerMarketAdapter.this.context, R.string.delete_market_campaign),
                    LabelUtils.getTemplateString(PartnerMarketAdapter.this.context, R.string.remove),
                    LabelUtils.getTemplateString(PartnerMarketAdapter.this.context, R.string.cancel),
                    new TrackingClickListener(this),
                    new DeleteCampaignClickListener(this));
        }

        /**
         * getTitle returns the bound market, so this always opens the row's current object.
         */
        @Override
        public void onContentClick() {
            JsonMarket market = (JsonMarket) getTitle();
            ObjectMain.startObjectMain(PartnerMarketAdapter.this.context, market);
        }

        @Override
        public JsonElementTitle getTitle() {
            return market;
        }

        /**
         * Both detail views are hidden first because holders are recycled. Without this, a market
         * with no dbcVarchar1 would still show the previous row's text.
         */
        @Override
        public void layoutContent(int position) {
            super.layoutContent(position);
            modificationView.setVisibility(View.GONE);
            modificationRightView.setVisibility(View.GONE);
            nameView.setText(market.name);
            // dbcVarchar1 shows on the left and dbcSelect1 on the right, each in the same grey
            // colour at 13sp, and only when the value is not empty.
            if (!TextUtils.isEmpty(market.dbcVarchar1)) {
                modificationView.setVisibility(View.VISIBLE);
                modificationView.setTextColor(Color.parseColor("#FF8899a6"));
                modificationView.setTextSize(13);
                modificationView.setText(market.dbcVarchar1);
            }
            if (!TextUtils.isEmpty(market.dbcSelect1)) {
                modificationRightView.setVisibility(View.VISIBLE);
                modificationRightView.setTextColor(Color.parseColor("#FF8899a6"));
                modificationRightView.setTextSize(13);
                modificationRightView.setText(market.dbcSelect1);
            }

        }
    }

    /**
     * Holds the title text view of a header row. createItemView creates it for disabled positions
     * only.
     */
    private class TitleViewHolder {
        public TextView titleView;

        public TitleViewHolder(View v) {
            titleView = (TextView) v.findViewById(R.id.title);
        }
    }
}
