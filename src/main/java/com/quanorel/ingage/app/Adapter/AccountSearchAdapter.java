/*
 * Shows fuzzy account search results as list rows. createItemView attaches an AccountViewHolder to
 * each row as its tag, and bindItemView refreshes that holder with the current item and position
 * before calling bind. Row data comes from two places: the account list entry supplies name,
 * level, ownerId and createdAt, while fuzzySearch supplies the field descriptors that hold labels
 * and formatting plus a map for resolving owner names. Accounts the user cannot view get a reduced
 * layout. A click goes through AccountItemClickListener back into showAccountDetail, which opens
 * the account's main object screen.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonTopAccountListItem;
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

/**
 * 客户搜索结果Adapter
 * 
 */
public class AccountSearchAdapter extends ListStateAdapter<JsonElement>
{
    /**
     * Used by showAccountDetail to start the detail screen.
     */
    public Context context;
    
    /**
     * Search metadata shared by every row; when it is null, bind sets only the account name and
     * leaves the other views as the inflated or recycled row had them.
     */
    public JsonTopFuzzySearchs fuzzySearch;
    
    /**
     * The list given to the constructor, also handed to the base class; the holder and the click
     * listener both index it by row position.
     */
    public ArrayList<JsonTopAccountListItem> accountItems;
    
    public AccountSearchAdapter(Context context, int customLayout, JsonTopFuzzySearchs topFuzzySearch, ArrayList<JsonTopAccountListItem> accountList)
    {
        super(context, customLayout, accountList);
        this.context = context;
        this.fuzzySearch = topFuzzySearch;
        accountItems = accountList;
    }
    
    @Override
    protected void bindItemView(int position, JsonElement item, View itemView, boolean show)
    {
        // The holder comes from the tag set in createItemView, so every row view must have been
        // built there. Item and position are overwritten on each bind so a recycled view follows
        // its new row.
        AccountViewHolder viewHolder = (AccountViewHolder)itemView.getTag();
        // The item must be a JsonTopAccountListItem or this cast fails; the holder keeps it for
        // the click listener.
        viewHolder.item = (JsonTopAccountListItem)item;
        viewHolder.position = position;
        viewHolder.bind();
    }
    
    @Override
    protected View createItemView(int position, JsonElement item, ViewGroup parent, boolean show)
    {
        View view = inflateLayout(parent);
        // Child view lookups and the click listener are set up once per inflated view; later binds
        // only change data.
        AccountViewHolder viewHolder = new AccountViewHolder(view, position);
        view.setTag(viewHolder);
        return view;
    }
    
    @Override
    public String getListName()
    {
        return null;
    }
    
    /**
     * Caches a row's child views plus the item and position last bound. As an inner class it reads
     * the adapter's accountItems and fuzzySearch directly.
     */
    class AccountViewHolder
    {
        /**
         * Passed to showAccountDetail when the row is clicked.
         */
        JsonTopAccountListItem item;
        
        /**
         * Index into accountItems, used both for display and for the canView check on click.
         */
        int position;
        
        public TextView accountNameView; // 客户名称
        
        public LinearLayout levelLayout; // 客户级别布局
        
        public TextView levelLabelView; // 客户级别
        
        public TextView levelValueView; // 客户级别值
        
        public LinearLayout detailLayout; // 客户详细信息
        
        public TextView ownerLabelView; // 客户负责人
        
        public TextView ownerNameView; // 负责人名称
        
        public TextView createdAtLabelView; // 创建日期
        
        public TextView createdAtValueView; // 创建日期值
        
        public LinearLayout noPowerLayout; // 没有查看权限的客户
        
        /**
         * The position passed here is only a starting value; bindItemView replaces it before bind
         * runs.
         */
        AccountViewHolder(View view, int position)
        {
            this.position = position;
            accountNameView = (TextView)view.findViewById(R.id.textView1);
            levelLayout = (LinearLayout)view.findViewById(R.id.linearLayout2_inner);
            levelLabelView = (TextView)view.findViewById(R.id.textView2);
            levelValueView = (TextView)view.findViewById(R.id.textView2_name);
            detailLayout = (LinearLayout)view.findViewById(R.id.linearLayout4_inner);
            ownerLabelView = (TextView)view.findViewById(R.id.textView4);
            ownerNameView = (TextView)view.findViewById(R.id.textView4_name);
            createdAtLabelView = (TextView)view.findViewById(R.id.textView7);
            createdAtValueView = (TextView)view.findViewById(R.id.textView7_name);
            noPowerLayout = (LinearLayout)view.findViewById(R.id.linearLayout_no_power_look);
            view.setOnClickListener(new AccountItemClickListener(this, AccountSearchAdapter.this));
        }
        
        /**
         * Reads the row's data from accountItems by position, not from item. Everything except the
         * account name depends on fuzzySearch being non-null.
         */
        public void bind()
        {
            accountNameView.setText(accountItems.get(position).accountName);
            if (fuzzySearch != null)
            {
                if (accountItems.get(position).canView)
                {
                    // 该客户在用户的可见范围内
                    noPowerLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    // Records whether the descriptor list has a level entry; if it does not, the
                    // whole level row is hidden after the loop.
                    boolean isLevelExist = false;
                    // Each descriptor is tested against the three property names, and each name
                    // writes to its own views. If a name appears more than once, the last match
                    // wins.
                    for (int i = 0; i < fuzzySearch.account.itemsValues.size(); i++)
                    {
                        if (fuzzySearch.account.itemsValues.get(i).getEntryPropertyNameOnly().equals("level"))
                        {
                            isLevelExist = true;
                            // setItemValue writes into the descriptor shared by all rows, so the
                            // value is formatted immediately after it is set. The descriptor is
                            // left holding the last bound row's value.
                            fuzzySearch.account.itemsValues.get(i).setItemValue(accountItems.get(position).level);
                            levelLabelView.setText(fuzzySearch.account.itemsValues.get(i).itemName + "");
                            // A null or empty level shows the no_content label instead of a
                            // formatted value.
                            if (!TextUtils.isEmpty(accountItems.get(position).level))
                            {
                                String showStr = ItemValueFormatter.formatItemValue(fuzzySearch.account.itemsValues.get(i));
                                levelValueView.setText(showStr);
                            }
                            else
                            {
                                levelValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                        if (fuzzySearch.account.itemsValues.get(i).getEntryPropertyNameOnly().equals("ownerId"))
                        {
                            // userHashMap is keyed by the owner id as a string, and the
                            // empty-string concatenation builds that key. A missing user or a user
                            // with an empty name falls back to no_content.
                            JsonUser user = fuzzySearch.userHashMap.get("" + accountItems.get(position).ownerId);
                            ownerLabelView.setText(fuzzySearch.account.itemsValues.get(i).itemName);
                            if (user != null && !TextUtils.isEmpty(user.name))
                            {
                                ownerNameView.setText(user.name);
                            }
                            else
                            {
                                ownerNameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                        if (fuzzySearch.account.itemsValues.get(i).getEntryPropertyNameOnly().equals("createdAt"))
                        {
                            createdAtLabelView.setText(fuzzySearch.account.itemsValues.get(i).itemName);
                            // createdAt is turned into a string before formatting, and the
                            // formatter decides how it renders. If the formatted text is empty,
                            // no_content is shown instead.
                            fuzzySearch.account.itemsValues.get(i).setItemValue(accountItems.get(position).createdAt + "");
                            
                            if (!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(fuzzySearch.account.itemsValues.get(i))))
                            {
                                createdAtValueView.setText(ItemValueFormatter.formatItemValue(fuzzySearch.account.itemsValues.get(i)));
                            }
                            else
                            {
                                createdAtValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                    }
                    // The level row is shown only when a level descriptor was found.
                    if (isLevelExist)
                    {
                        levelLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        levelLayout.setVisibility(View.GONE);
                    }
                    
                }
                else
                {
                    // For accounts without view permission, the detail block is swapped for the
                    // no-permission layout.
                    detailLayout.setVisibility(View.GONE);
                    noPowerLayout.setVisibility(View.VISIBLE);
                    // 没有查看权限的客户
                    for (int i = 0; i < fuzzySearch.account.itemsValues.size(); i++)
                    {
                        if (fuzzySearch.account.itemsValues.get(i).getEntryPropertyNameOnly().equals("ownerId"))
                        {
                            JsonUser user = fuzzySearch.userHashMap.get("" + accountItems.get(position).ownerId);
                            // In this branch the owner's label and name go into the level views
                            // rather than the owner views.
                            levelLabelView.setText(fuzzySearch.account.itemsValues.get(i).itemName);
                            if (user != null && !TextUtils.isEmpty(user.name))
                            {
                                levelValueView.setText(user.name);
                            }
                            else
                            {
                                levelValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                        if (fuzzySearch.account.itemsValues.get(i).getEntryPropertyNameOnly().equals("createdAt"))
                        {
                            // createdAt is filled the same way as in the viewable branch.
                            createdAtLabelView.setText(fuzzySearch.account.itemsValues.get(i).itemName);
                            fuzzySearch.account.itemsValues.get(i).setItemValue(accountItems.get(position).createdAt + "");
                            
                            if (!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(fuzzySearch.account.itemsValues.get(i))))
                            {
                                createdAtValueView.setText(ItemValueFormatter.formatItemValue(fuzzySearch.account.itemsValues.get(i)));
                            }
                            else
                            {
                                createdAtValueView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Builds a JsonAccount with only id and name and passes it to ObjectMain.startObjectMain. The
     * title must really be a JsonTopAccountListItem or the cast below fails.
     */
    void showAccountDetail(JsonElementTitle accountItem)
    {
        JsonAccount account = new JsonAccount();
        account.id = accountItem.id;
        // The name comes from the item's name field, not the accountName shown in the row.
        account.name = ((JsonTopAccountListItem)accountItem).name;
        ObjectMain.startObjectMain(context, account);
    }
}
