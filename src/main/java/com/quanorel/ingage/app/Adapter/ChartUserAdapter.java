/*
 * Lists chart records, shown as JsonElementTitle items but expected to be JsonChartUser, and opens
 * a record's object screen on tap. Each row shows the name, level, owner and creation date. Owner
 * names come from usersByUid, which the caller fills keyed by uid. Each row's ChartUserHolder both
 * caches the views and acts as the row's click listener, so a tap opens whichever record
 * bindItemView last stored in that holder. The showLevel flag applies to every row on its next
 * bind.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class ChartUserAdapter extends ListStateAdapter<JsonElementTitle> {

    /**
     * Filled from outside. bind looks up each record's owner by uid, and a missing entry shows the
     * no-content label.
     */
    public HashMap<String, JsonUser> usersByUid = new HashMap<String, JsonUser>();

    /**
     * Read lazily from JsonMenuPermission on the first bind while it is empty, then kept for later
     * rows.
     */
    private String currencyUnit;
    
    /**
     * When false, every row hides its level section on the next bind.
     */
    public boolean showLevel=true;

    public ChartUserAdapter(Context context, int itemLayoutId, ArrayList<JsonElementTitle> chartUsers) {
        super(context, itemLayoutId, chartUsers);
        // Only the error view gets the light grey background.
        errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
    }

    /**
     * Maps a code to a title string: 510 gives the account menu, 511 opportunity, 518 contact and
     * 522 lead. Any other value, 0 included, falls back to account.
     */
    public int getTitleRes(long sroundId) {
        if (sroundId == 510L)
            return R.string.menu_account;
        else if (sroundId == 511L)
            return R.string.opportunity;
        else if (sroundId == 518L)
            return R.string.contact;
        else if (sroundId == 522L)
            return R.string.lead;
        else
            return R.string.account;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle chartUser, View view, boolean lastItem) {
        // The tag is the holder made in createItemView. The item is cast to JsonChartUser, so any
        // other JsonElementTitle type would throw a ClassCastException here.
        ChartUserHolder holder = (ChartUserHolder) view.getTag();
        holder.chartUser = (JsonChartUser) chartUser;
        // Position and record are refreshed on every bind because a recycled view's holder still
        // holds the last row's values.
        holder.position = position;
        holder.bind(holder.chartUser);
    }

    @Override
    protected void bindView(int position, JsonElementTitle chartUser, View view, boolean lastItem) {
        super.bindView(position, chartUser, view, lastItem);
        // Positions at or past the item count are the state rows: loading, empty, end and error.
        // Each gets full-width, wrap-content list layout params so it sizes to its content inside
        // the list.
        if (items.size() <= position) {
            loadingView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            emptyView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            endView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            errorView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle chartUser, ViewGroup parent, boolean lastItem) {
        View v = inflateLayout(parent);
        // One holder per inflated view. Its constructor also registers it as that view's click
        // listener.
        v.setTag(new ChartUserHolder(v, position));
        return v;
    }

    class ChartUserHolder implements View.OnClickListener {
        public JsonChartUser chartUser;
        public TextView nameText, levelLabel, levelText, ownerLabel, ownerText, createdLabel, createdText, extraLabel, extraText;
        public LinearLayout levelLayout;
        public LinearLayout extraLayout;
        public int position;

        ChartUserHolder(View convertView, int position) {
            this.position = position;
            levelLayout = (LinearLayout) convertView.findViewById(R.id.level);
            nameText = (TextView) convertView.findViewById(R.id.name);
            levelLabel = (TextView) convertView.findViewById(R.id.label1);
            levelText = (TextView) convertView.findViewById(R.id.text1);
            ownerLabel = (TextView) convertView.findViewById(R.id.label2);
            ownerText = (TextView) convertView.findViewById(R.id.text2);
            createdLabel = (TextView) convertView.findViewById(R.id.lable3);
            createdText = (TextView) convertView.findViewById(R.id.text3);
            extraLabel = (TextView) convertView.findViewById(R.id.lable4);
            extraText = (TextView) convertView.findViewById(R.id.text4);
            extraLayout = (LinearLayout) convertView.findViewById(R.id.layout4);
            // Each row's listener is its own holder, which reads the holder's current chartUser
            // when tapped.
            convertView.setOnClickListener(this);
        }

        public void bind(JsonElementTitle chartUser) {
            // An empty or null unit triggers the lookup, so rows keep fetching it until a
            // non-empty value comes back.
            if (TextUtils.isEmpty(currencyUnit))
                currencyUnit = JsonMenuPermission.currencyUnit();
            
            // Values come from the holder's chartUser field, which bindItemView assigns just
            // before calling bind.
            nameText.setText(this.chartUser.name);
            levelLabel.setText(LabelUtils.getLabelFromApp(R.string.perfromance_client_level));
            // An empty or null level name falls back to the no-content label.
            if(!TextUtils.isEmpty(this.chartUser.levelName)){    // 客户等级
            	  levelText.setText(this.chartUser.levelName);
            }else{
            	levelText.setText(LabelUtils.getLabelFromApp(R.string.no_content));
            }
                       
            ownerLabel.setText(LabelUtils.getLabelFromApp(R.string.task_info_owner));
            // A uid missing from usersByUid, or mapped to null, shows the no-content label instead
            // of an owner name.
            if (usersByUid.get(this.chartUser.uid) != null){
                ownerText.setText(usersByUid.get(this.chartUser.uid).name);
            }else{
                ownerText.setText(LabelUtils.getLabelFromApp(R.string.no_content));
            }
            createdLabel.setText(LabelUtils.getLabelFromApp(R.string.create_data));
            // The creation timestamp is formatted as date and time with the app's
            // DateTimeFormatter.
            createdText.setText( DateTimeFormatter.formatDateTime(this.chartUser.createdAt));
            // Visibility is set in both branches on every bind, so a recycled row never keeps
            // another row's state.
            if(showLevel){
            	levelLayout.setVisibility(View.VISIBLE);
            }else{
            	levelLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The record is wrapped in a JsonAccount holding only its id and name, the type this
            // call to ObjectMain.startObjectMain takes.
            JsonAccount ueAccount = new JsonAccount();
            ueAccount.id = chartUser.id;
            ueAccount.name = chartUser.name;
            ObjectMain.startObjectMain(context, ueAccount);
        }

    }

    @Override
    public String getListName() {
        // The list title is the template string for the opportunity label.
        return LabelUtils.getTemplateString(context, R.string.opportunity);
    }

    /**
     * Callback interface that receives a new from/to range as two long values.
     */
    public static interface RangeListener {
        public void onRangeChanged(long from, long to);
    }

}
