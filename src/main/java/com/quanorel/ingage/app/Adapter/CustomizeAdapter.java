/*
 * Lists items interleaved with header rows, and on a tap either opens the item's detail screen or
 * returns the item to the calling activity, depending on mode. createItemView attaches a
 * CustomizeHolder or a TitleOnlyHolder, and bindItemView sets the holder's item before bindData
 * draws it. When the list is inside a CustomizeList and the stored pc code equals 200, bindData
 * also fills a relation panel from JsonCustomize fields. The display name is a static field shared
 * by all instances; getListName, the campus label and the detail launch all read it.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.customize.CustomizeList;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.entity.EntityListAdapter;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class CustomizeAdapter extends EntityListAdapter<JsonElementTitle> {
    /**
     * Because the field is static it holds one value for every instance. Only the longer
     * constructor sets it, so an adapter built with the short constructor uses whatever value was
     * set last.
     */
    private static String customizeName;
    /**
     * A mode of 0 or 1 opens the detail screen on a tap; any other value makes the list act as a
     * picker.
     */
    int mode;
    /**
     * This and parentType are forwarded to the detail screen; they stay 0 when the short
     * constructor is used.
     */
    private long parentId;
    private int parentType;

    public CustomizeAdapter(Context context, int resource,
                            ArrayList<JsonElementTitle> items, int mode, ManualListView listView5) {
        super(context, resource, items, listView5);
        this.mode = mode;
        secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;
    }

    public CustomizeAdapter(Context context, int resource,
                            ArrayList<JsonElementTitle> items, int mode, ManualListView listView5, long parentId, int parentType, String customizeName) {
        super(context, resource, items, listView5);
        this.mode = mode;
        secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;
        this.parentId = parentId;
        this.parentType = parentType;
        CustomizeAdapter.customizeName = customizeName;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean deleteMode) {
        // The same isEnabled test used by createItemView, so the tag cast matches the holder type.
        if (isEnabled(position)) {
            CustomizeHolder holder = (CustomizeHolder) view.getTag();
            holder.item = item;
            holder.bindData();
        } else {
            TitleOnlyHolder holder = (TitleOnlyHolder) view.getTag();
            holder.titleView.setText(item.title);
        }
    }

    @Override
    protected void bindView(int position, JsonElementTitle item, View view, boolean deleteMode) {
        super.bindView(position, item, view, deleteMode);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean deleteMode) {
        if (isEnabled(position)) {
            View view = inflateLayout(parent);
            CustomizeHolder holder = new CustomizeHolder(view);
            view.setTag(holder);
            return view;
        } else {
            View view = inflateSecondLayout(parent);
            TitleOnlyHolder holder = new TitleOnlyHolder(view);
            view.setTag(holder);
            return view;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions past the end of items count as item rows; only JsonElementTitleHref entries
        // are headers.
        if (position >= items.size()) return true;
        return (!(items.get(position) instanceof JsonElementTitleHref));
    }

    @Override
    public String getListName() {

        // customizeName replaces the {replace1} placeholder; it must be non-null, because
        // String.replace throws on a null replacement.
        return LabelUtils.getTemplateString(context, R.string.customize).replace("{replace1}", customizeName);
    }

    /**
     * Callback contract that reports a start and an end value.
     */
    public interface ValueRangeListener {
        void onRangeChanged(long startValue, long endValue);
    }

    private class TitleOnlyHolder {
        public TextView titleView;

        public TitleOnlyHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * xiaoquView and yuanxiView are looked up only when the pc code is 200 and stay null
     * otherwise; every use of them in bindData sits behind the same check.
     */
    class CustomizeHolder implements View.OnClickListener {
        public LinearLayout relationLayout;
        public TextView xiaoquView;
        public TextView yuanxiView;
        public JsonElementTitle item;
        public TextView nameView;
        public ImageView lineView;

        CustomizeHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.textView);
            relationLayout = (LinearLayout) view.findViewById(R.id.layout_wx_relation);
            lineView = (ImageView) view.findViewById(R.id.line);
            if (AppPreferences.getPcCode() == 200) {
                relationLayout.setVisibility(View.GONE);
                if (context instanceof CustomizeList && item != null && !TextUtils.isEmpty(((JsonCustomize) item).dbcRelationXiaoqu) && !TextUtils.isEmpty(((JsonCustomize) item).dbcRelationYuanxi)) {
                    relationLayout.setVisibility(View.VISIBLE);
                }
                xiaoquView = (TextView) relationLayout.findViewById(R.id.textDbcRelationXiaoqu);
                yuanxiView = (TextView) relationLayout.findViewById(R.id.textDbcRelationYuanxi);
            }
            view.setOnClickListener(this);
        }

        public void bindData() {
            nameView.setText(item.name);
            // Outside a CustomizeList only the name is shown.
            if (context instanceof CustomizeList) {
                // Rows are recycled, so the panel is first reset: hidden, with yuanxi and the
                // divider visible. The checks below then show what applies to this item.
                if (AppPreferences.getPcCode() == 200) {
                    relationLayout.setVisibility(View.GONE);
                    yuanxiView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                }
                // The panel shows both relation texts only when both are non-empty.
                if (item != null && !TextUtils.isEmpty(((JsonCustomize) item).dbcRelationXiaoqu) && !TextUtils.isEmpty(((JsonCustomize) item).dbcRelationYuanxi) && AppPreferences.getPcCode() == 200) {
                    relationLayout.setVisibility(View.VISIBLE);
                    xiaoquView.setText(((JsonCustomize) item).dbcRelationXiaoqu);
                    yuanxiView.setText(((JsonCustomize) item).dbcRelationYuanxi);
                }
                // For campus items the panel shows one combined line: the college total,
                // dbcInteger1 and the account total go into three labels joined by two spaces, and
                // the middle label's {replace1} gets customizeName. The yuanxi view and the
                // divider are hidden.
                if (AppPreferences.getPcCode() == 200 && !TextUtils.isEmpty(((JsonCustomize) item).entityKey) && item != null && TextUtils.equals(((JsonCustomize) item).entityKey, "campus")) {
                    yuanxiView.setVisibility(View.GONE);
                    relationLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                    xiaoquView.setText(LabelUtils.getLabelFromApp(R.string.wanxue_accountlist_yuanxi).replace("{replace2}", ((JsonCustomize) item).collegeTotal + "") + "  " + LabelUtils
                            .getLabelFromApp(R.string.wanxue_accountlist_xiaoqu).replace("{replace1}", customizeName)
                            .replace("{replace2}", ((JsonCustomize) item).dbcInteger1 + "") + "  " + LabelUtils.getLabelFromApp(R.string.wanxue_accountlist_xueyuan)
                            .replace("{replace2}", ((JsonCustomize) item).accountTotal + ""));

                }
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // In picker mode the item is returned under the "account" extra with RESULT_OK, and
            // the activity finishes; the context must be an Activity.
            if (mode == 0 || mode == 1) {
                ObjectMain.startCustomizeObject(context, item, CustomizeMain.class, parentId, parentType, customizeName);
            } else {
                Intent intent = new Intent();
                intent.putExtra("account", item);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        }
    }
}
