/*
 * Displays industries as selectable rows whose selected state is stored in SharedPreferences. The
 * rows are not held in memory. Each row view gets one IndustryViewHolder that binds the name, a
 * selected or unselected mark read from the stored ids, and an optional background image looked up
 * by id. A click toggles that industry in the stored id and name lists, refusing to remove the
 * last remaining one. The lists are then rewritten in the order of the adapter's ids list, the new
 * count is recorded, and every row is redrawn.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.StringListPrefs;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryAdapter extends NameValueListAdapter<JsonElementTitle> {

    protected SharedPreferences prefs;
    public List<String> selectedIds;
    public List<String> selectedNames;
    /**
     * Stays -1 until a toggle has been saved; after that it holds the number of ids written to
     * preferences.
     */
    private int selectedCount = -1;
    /**
     * ids and names are index-aligned: names.get(i) is the name of ids.get(i), and toggleIndustry
     * relies on this when it rebuilds the stored lists.
     */
    public List<String> ids = new ArrayList<String>();
    public List<String> names = new ArrayList<String>();

    public int getSelectedCount() {
        return this.selectedCount;
    }

    public IndustryAdapter(Context context, int itemLayoutId, ArrayList data, SharedPreferences prefs) {
        super(context, itemLayoutId, data);
        this.prefs = prefs;
        initIconMap();
    }

    /**
     * Maps an industry id string to a background drawable; an id with no entry leaves the row's
     * current background as it is.
     */
    private Map<String, Integer> iconMap = new HashMap<String, Integer>();

    private void initIconMap() {
        iconMap.clear();
        iconMap.put("1", R.drawable.industry_zhizao);
        iconMap.put("18", R.drawable.industry_xiaofei);
        iconMap.put("25", R.drawable.industry_zhengfu);
        iconMap.put("30", R.drawable.industry_fw);
        iconMap.put("46", R.drawable.industry_nengyuan);
        iconMap.put("47", R.drawable.industry_tongxin);
        iconMap.put("48", R.drawable.industry_yunshu);
        iconMap.put("49", R.drawable.industry_it);
        iconMap.put("50", R.drawable.industry_yiyao);
        iconMap.put("51", R.drawable.industry_fdc);
        iconMap.put("52", R.drawable.industry_gg);
        iconMap.put("53", R.drawable.industry_jinrong);
        iconMap.put("54", R.drawable.industry_jz);
        iconMap.put("56", R.drawable.industry_jy);
    }

    /**
     * A null or empty argument keeps the current list, so the two lists are replaced
     * independently; given lists are kept by reference.
     */
    public void setIndustryData(List<String> id, List<String> name) {
        if (id != null && id.size() > 0) {
            ids = id;
        }
        if (name != null && name.size() > 0) {
            names = name;
        }
    }

    @Override
    public String getListName() {
        return "";
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View itemView, boolean useDefualtLayout) {
        // The holder was attached as the tag in createItemView, so a recycled view is only rebound
        // and not looked up again.
        IndustryViewHolder holder = (IndustryViewHolder) itemView.getTag();
        holder.bind((JsonIdName) item);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parentView, boolean useDefualtLayout) {
        View view = inflateLayout(parentView);
        view.setTag(new IndustryViewHolder(view, (JsonIdName) item));
        return view;
    }

    class IndustryViewHolder implements View.OnClickListener {

        TextView nameView;
        ImageView selectIcon;
        JsonIdName industry;
        RelativeLayout background;

        public IndustryViewHolder(View view, JsonIdName industry) {
            nameView = (TextView) view.findViewById(R.id.tv_industry_name);
            selectIcon = (ImageView) view.findViewById(R.id.iv_selsct_status);
            background = (RelativeLayout) view.findViewById(R.id.rl_industry_bg);
            this.industry = industry;
            // The whole row is the click target, and the holder's current industry decides what
            // gets toggled.
            view.setOnClickListener(this);
        }

        public void bind(JsonIdName industry) {
            this.industry = industry;
            this.nameView.setText(industry.name);
            // The id is turned into a string because the preference lists store ids as strings.
            if (isIndustrySelected(industry.id + "")) {
                selectIcon.setImageResource(R.drawable.industry_selected);
            } else {
                selectIcon.setImageResource(R.drawable.industry_unselect);
            }
            if (iconMap.containsKey(industry.id + "")) {
                background.setBackgroundResource(iconMap.get(industry.id + ""));
            }
        }

        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The toggle writes to preferences first. notifyDataSetChanged then redraws every row,
            // and each row reads its mark back through isIndustrySelected.
            toggleIndustry(industry.id + "");
            IndustryAdapter.this.notifyDataSetChanged();
        }

        @SuppressLint("NewApi")
        private void toggleIndustry(String id) {
            selectedIds.clear();
            // Both lists are reloaded from preferences on each toggle. An id found at index i is
            // removed from both lists at i. If it is the only selection, a toast is shown and the
            // method returns without saving. If it is not found, it is appended with this row's
            // name.
            if (!TextUtils.isEmpty(id)) {
                selectedIds = StringListPrefs.getStringList(prefs, "industry_select_ids");
                selectedNames = StringListPrefs.getStringList(prefs, "industry_select_names");
                boolean canCancel = true;
                boolean handle = false;
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (selectedIds.get(i).equals(id + "")) {
                        if (selectedIds.size() == 1) {
                            Toast.makeText(context,
                                    context.getString(R.string.you_select_one_industry_at_least),
                                    Toast.LENGTH_SHORT).show();
                            handle = true;
                            break;
                        } else {
                            selectedIds.remove(i);
                            selectedNames.remove(i);
                            canCancel = false;
                            break;
                        }
                    }
                }
                if (handle)
                    return;
                if (canCancel) {
                    selectedIds.add(id + "");
                    selectedNames.add(industry.name);
                }
                // Keeps only the selected ids that appear in ids, in the order of ids and not in
                // click order. For example, ids [1, 18, 25] and selection [25, 1] store [1, 25]
                // with names[0] and names[2].
                List<String> id1 = new ArrayList<String>();
                List<String> name = new ArrayList<String>();
                for (int i = 0; i < ids.size(); i++) {
                    for (int j = 0; j < selectedIds.size(); j++) {
                        if (ids.get(i).equals(selectedIds.get(j))) {
                            id1.add(ids.get(i));
                            name.add(names.get(i));
                            break;
                        }
                    }
                }

                // 这里是返回的结果
                if (id1 != null) {
                    selectedCount = id1.size();
                }

                // Both lists go into one editor and are committed together. apply updates the
                // in-memory preferences at once, so the redraw that follows already sees the new
                // selection.
                SharedPreferences.Editor editor = prefs.edit();
                StringListPrefs.putStringList(editor, "industry_select_ids", id1);
                StringListPrefs.putStringList(editor, "industry_select_names", name);
                editor.apply();
            }
        }

        private boolean isIndustrySelected(String id) {
            boolean isSelected = false;
            if (!TextUtils.isEmpty(id)) {
                // Replaces the selectedIds field with the stored list on every call, so the field
                // reflects the last row that was bound.
                selectedIds = StringListPrefs.getStringList(prefs, "industry_select_ids");
                if (selectedIds.contains(id)) {
                    isSelected = true;
                }
            }
            return isSelected;
        }
    }
}
