/*
 * Fills list rows for terminal search results, each row tied to one entry in terminalItems and
 * rendered through field descriptors shared across all rows. A TerminalViewHolder is made once per
 * inflated view in createItemView and kept as the view's tag; bindItemView fetches it, sets its
 * item and position, and calls bindData. Because bindData loads each row's values into the shared
 * descriptors before formatting, those descriptors end up holding whatever row was bound last. Row
 * taps reach openTerminalDetail through TerminalItemClickListener.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopTerminalListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class TerminalListAdapter extends ListStateAdapter<JsonElement> {

    /**
     * This list is also handed to the base adapter, so row indexes index it directly; bindData and
     * the click listener read each row's fields and canView flag from it by position.
     */
    public ArrayList<JsonTopTerminalListItem> terminalItems;
    /**
     * Supplies terminal.items, the field descriptors, and userHashMap, users keyed by owner id
     * text; if null, bindData sets only the title.
     */
    public JsonTopFuzzySearchs fuzzySearch;
    public Context adapterContext;

    public TerminalListAdapter(Context context, int layoutId,JsonTopFuzzySearchs fuzzySearchs,
                            ArrayList<JsonTopTerminalListItem> items) {
        super(context, layoutId, items);
        adapterContext = context;
        fuzzySearch = fuzzySearchs;
        terminalItems = items;
    }

    @Override
    protected void bindItemView(int index, JsonElement jsonElement, View view,
                                boolean b) {
        // createItemView always stores a TerminalViewHolder as the tag; item and position are
        // reassigned here since a recycled view still holds the last row it showed.
        TerminalViewHolder holder = (TerminalViewHolder) view.getTag();
        holder.item = (JsonTopTerminalListItem) jsonElement;
        holder.position = index;
        holder.bindData();
    }

    @Override
    protected View createItemView(int index, JsonElement jsonElement,
                                  ViewGroup viewGroup, boolean b) {
        View view = inflateLayout(viewGroup);
        // The index given to the holder is only a starting value that each bind replaces.
        TerminalViewHolder holder = new TerminalViewHolder(view,index);
        view.setTag(holder);
        return view;
    }
    @Override
    public String getListName() {
        return null;
    }

    /**
     * Opens the object screen with a JsonTerminal carrying the id, the name and isSelected set to
     * true; an item that is not a JsonTopTerminalListItem makes the cast throw ClassCastException.
     */
    void openTerminalDetail(JsonElementTitle item) {
        JsonTerminal info = new JsonTerminal();
        info.id = item.id;
        info.name = ((JsonTopTerminalListItem)item).name;
        info.isSelected = true;
        ObjectMain.startObjectMain(adapterContext, info);
    }

    /**
     * Holds one inflated row's views plus the item and index it currently displays.
     */
    class TerminalViewHolder {
        public TextView titleView;
        public LinearLayout levelLayout;
        public TextView levelNameView;
        public TextView levelValueView;
        public LinearLayout detailLayout;
        public TextView ownerLabelView;
        public TextView ownerValueView;
        public TextView createdAtLabelView;
        public TextView createdAtValueView;
        public LinearLayout noPermissionLayout;
        /**
         * Row index into terminalItems, refreshed by bindItemView on every bind.
         */
        int position;

        JsonTopTerminalListItem item;

        TerminalViewHolder(View view,int position) {
            this.position =position;
            titleView = (TextView) view.findViewById(R.id.textView1);
            levelLayout = (LinearLayout) view.findViewById(R.id.linearLayout2_inner);
            levelNameView = (TextView) view.findViewById(R.id.textView2);
            levelValueView = (TextView) view.findViewById(R.id.textView2_name);
            detailLayout = (LinearLayout) view.findViewById(R.id.linearLayout4_inner);
            ownerLabelView = (TextView) view.findViewById(R.id.textView4);
            ownerValueView = (TextView) view.findViewById(R.id.textView4_name);
            createdAtLabelView = (TextView) view.findViewById(R.id.textView7);
            createdAtValueView = (TextView) view.findViewById(R.id.textView7_name);
            noPermissionLayout = (LinearLayout) view.findViewById(R.id.linearLayout_no_power_look);
            view.setOnClickListener(new TerminalItemClickListener(this, TerminalListAdapter.this));


        }

        /**
         * Only the title is set unconditionally; the detail rows need a non-null fuzzySearch, and
         * which rows are filled depends on canView.
         */
        public void bindData() {
            titleView.setText(terminalItems.get(position).accountName);
            if (fuzzySearch != null) {
                if (terminalItems.get(position).canView) {
                    noPermissionLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);

                    // Descriptors are recognized by property name alone; unrecognized names are
                    // ignored, and if a name is absent its views keep their previous text.
                    for (int k = 0; k < fuzzySearch.terminal.items.size(); k++) {
                        if (fuzzySearch.terminal.items.get(k).getEntryPropertyNameOnly().equals("level")) {
                            // Because one descriptor serves every row, this row's level is written
                            // into it before it is formatted; the empty test below checks the raw
                            // level rather than the formatted result.
                            fuzzySearch.terminal.items.get(k).setItemValue(terminalItems.get(position).level);
                            levelNameView.setText("" + fuzzySearch.terminal.items.get(k).itemName);
                            if (!TextUtils.isEmpty(terminalItems.get(position).level)) {
                                levelValueView.setText(ItemValueFormatter.formatItemValue(fuzzySearch.terminal.items.get(k)));
                            } else {
                                levelValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }

                        if (fuzzySearch.terminal.items.get(k).getEntryPropertyNameOnly().equals("ownerId")) {
                            // The owner is looked up by the id turned into text, so owner id 7
                            // becomes key "7"; no user, or a user with a blank name, gives the
                            // no-content label.
                            JsonUser user = fuzzySearch.userHashMap.get("" + terminalItems.get(position).ownerId);
                            ownerLabelView.setText(fuzzySearch.terminal.items.get(k).itemName);
                            if (user != null && !TextUtils.isEmpty(user.name)) {
                                ownerValueView.setText(user.name);
                            } else {
                                ownerValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                        if (fuzzySearch.terminal.items.get(k).getEntryPropertyNameOnly().equals("createdAt")) {
                            createdAtLabelView.setText(fuzzySearch.terminal.items.get(k).itemName);
                            // The created time goes into the shared descriptor as text; an empty
                            // formatted result falls back to the no-content label.
                            fuzzySearch.terminal.items.get(k).setItemValue("" + terminalItems.get(position).createdAt);
                            if (!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(fuzzySearch.terminal.items.get(k)))) {
                                createdAtValueView.setText(ItemValueFormatter.formatItemValue(fuzzySearch.terminal.items.get(k)));
                            } else {
                                createdAtValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                    }
                } else {
                    // Without view permission the owner is shown in the first row
                    detailLayout.setVisibility(View.GONE);
                    noPermissionLayout.setVisibility(View.VISIBLE);

                    // Only ownerId and createdAt are matched in this branch, so no level value is
                    // written.
                    for (int k = 0; k < fuzzySearch.terminal.items.size(); k++) {

                        if (fuzzySearch.terminal.items.get(k).getEntryPropertyNameOnly().equals("ownerId")) {
                            JsonUser user = fuzzySearch.userHashMap.get("" + terminalItems.get(position).ownerId);
                            // The owner label and name are written into the level row's views,
                            // leaving the owner views unchanged.
                            levelNameView.setText(fuzzySearch.terminal.items.get(k).itemName);
                            if (user != null && !TextUtils.isEmpty(user.name)) {
                                levelValueView.setText(user.name);
                            } else {
                                levelValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                        if (fuzzySearch.terminal.items.get(k).getEntryPropertyNameOnly().equals("createdAt")) {
                            createdAtLabelView.setText(fuzzySearch.terminal.items.get(k).itemName);
                            // The created time is shown the same way as in the permitted branch.
                            fuzzySearch.terminal.items.get(k).setItemValue("" + terminalItems.get(position).createdAt);
                            if (!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(fuzzySearch.terminal.items.get(k)))) {
                                createdAtValueView.setText(ItemValueFormatter.formatItemValue(fuzzySearch.terminal.items.get(k)));
                            } else {
                                createdAtValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }

                    }

                }
            }

        }
    }

}
