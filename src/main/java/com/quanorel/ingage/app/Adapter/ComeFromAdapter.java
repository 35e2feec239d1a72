/*
 * Lists source records above ListStateAdapter's state views, each row showing content, where it
 * came from, a group name and a creation time. createItemView attaches a ComeFromHolder to each
 * inflated row. bindItemView casts the item to JsonChartEntity and fills the holder. The "from"
 * line joins a fixed label, a type label that getTypeLabel picks from the entity's systemId, and
 * belongName. Taps go to the hosting Context, which must implement OnEntityClickListener.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonChartEntity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

/**
 * 来源
 */
public class ComeFromAdapter extends ListStateAdapter<JsonElementTitle> {

    public ComeFromAdapter(Context context, int resourceId, ArrayList<JsonElementTitle> items) {
        super(context, resourceId, items);
        // Grey error background. The empty view is hidden entirely, so an empty list shows no
        // empty-state view.
        this.errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
        this.emptyView.setVisibility(View.GONE);

    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, final View view, boolean firstBind) {
        // The tag is always the ComeFromHolder set in createItemView. Every item must be a
        // JsonChartEntity, or the cast throws ClassCastException.
        ComeFromHolder holder = (ComeFromHolder) view.getTag();
        holder.entity = (JsonChartEntity) item;
        holder.bind(holder.entity);
    }

    @Override
    protected void bindView(int position, JsonElementTitle item, View view, boolean firstBind) {
        super.bindView(position, item, view, firstBind);
        // Positions at or past the item count belong to state views, and each of the four gets
        // full-width, wrap-content list params.
        if (this.items.size() <= position) {
            loadingView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            endView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            errorView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean lastItem) {
        View view = inflateLayout(parent);
        view.setTag(new ComeFromHolder(view));
        return view;
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.opportunity);
    }

    /**
     * Holds the row's views and the entity last bound to it, which onClick reads.
     */
    class ComeFromHolder implements View.OnClickListener {
        public TextView clientText, activationText, comeFromText, dateText,extraText;
        public LinearLayout layout;
        public JsonChartEntity entity;

        ComeFromHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout2);
            clientText = (TextView) view.findViewById(R.id.phone_client_text);
            comeFromText = (TextView) view.findViewById(R.id.text_come);
            activationText = (TextView) view.findViewById(R.id.text_come_activation);
            dateText = (TextView) view.findViewById(R.id.text_time_date);
            view.setOnClickListener(this);
        }

        public void bind(JsonChartEntity entity) {
            clientText.setText(entity.content);
            // systemId is turned into a string and matched by getTypeLabel. For example, 518
            // becomes "518" and picks the contact label, while an unknown code adds nothing
            // between the fixed label and belongName.
            comeFromText.setText(LabelUtils.getLabelFromApp(R.string.come_from) + getTypeLabel("" + entity.systemId) + entity.belongName);
            // An empty or null groupName falls back to the no-content label instead of showing a
            // blank.
            if (!TextUtils.isEmpty(entity.groupName)) {
                activationText.setText(entity.groupName);
            } else {
                activationText.setText(LabelUtils.getLabelFromApp(R.string.no_content));
            }
            dateText.setText(DateTimeFormatter.formatDateTime(entity.createAt));
        }

        /**
         * Casts the Context to OnEntityClickListener, so a host that does not implement it throws
         * ClassCastException. It passes the fixed 607L constant as the entity type, with the bound
         * entity's id.
         */
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            ((OnEntityClickListener) context).onEntityClick(607L, entity.id);
        }
    }

    /**
     * Callback that a hosting Context implements to receive row taps as an entity type and an
     * object id.
     */
    public interface OnEntityClickListener {
        void onEntityClick(long entityType, long objectId);
    }

    /**
     * Maps a type code string to its localized label by exact string comparison, and any code not
     * listed returns the empty string. type must not be null, since equals is called on it.
     */
    public String getTypeLabel(String type) {
        String label = "";
        if (type.equals("510")) {
            label = LabelUtils.getLabelFromApp(R.string.account);// 客户
        } else if (type.equals("518")) {
            label = LabelUtils.getLabelFromApp(R.string.contact);// 联系人
        } else if (type.equals("511")) {
            label = LabelUtils.getLabelFromApp(R.string.opportunity);// 机会
        } else if (type.equals("512")) {
            label = LabelUtils.getLabelFromApp(R.string.product);// 产品
        } else if (type.equals("516")) {
            label = LabelUtils.getLabelFromApp(R.string.market);// 市场活动
        } else if (type.equals("515")) {
            label = LabelUtils.getLabelFromApp(R.string.partner);// 合作伙伴
        } else if (type.equals("522")) {
            label = LabelUtils.getLabelFromApp(R.string.lead);// 销售线索
        } else if (type.equals("508")) {
            label = LabelUtils.getLabelFromApp(R.string.as_case);// 服务案例
        } else if (type.equals("521")) {
            label = LabelUtils.getLabelFromApp(R.string.not_yet_contract);// 待生成合同
        } else if (type.equals("514")) {
            label = LabelUtils.getLabelFromApp(R.string.as_competitor);// 竞争对手
        } else if (type.equals("601")) {
            label = LabelUtils.getLabelFromApp(R.string.work_report);// 工作报告
        } else if (type.equals("608")) {
            label = LabelUtils.getLabelFromApp(R.string.schedule);// 日程
        } else if (type.equals("524")) {
            label = LabelUtils.getLabelFromApp(R.string.order);// 订单
        }

        return label;
    }
}
