/*
 * Shows a list of terminals and agents. Each row gives a numbered name, a distance, and visit
 * target, visited and unvisited counts. createItemView inflates a row and attaches a
 * TerminalHolder as its tag, and bindItemView reuses that holder to refill the row for the current
 * item. Tapping a row's detail area opens TerMinalMain or AgentMain for a result, and tapping its
 * visit area asks the host AccountFragment to prepare a visit. Both actions need the adapter to
 * have been built with an AccountFragment.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.Fragment.AccountFragment;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class TerminalAdapter extends ListStateAdapter<JsonElementTitle> {

    /**
     * Host fragment. It is null when the three-argument constructor is used, and then the detail
     * and visit taps below do nothing but log.
     */
    Fragment fragment;


    public TerminalAdapter(Context context, int viewResource, ArrayList<JsonElementTitle> items) {
        super(context, viewResource, items);
    }

    public TerminalAdapter(Context context, int viewResource, ArrayList<JsonElementTitle> items, Fragment fragment) {
        super(context, viewResource, items);
        this.fragment = fragment;
    }

    @Override
    public String getListName() {
        return null;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean isLast) {

        // Relies on each row having been made by createItemView, which stores the holder as the
        // tag. bind replaces the holder's terminal so that clicks act on the item currently shown.
        TerminalHolder holder = (TerminalHolder) view.getTag();
        holder.bind(item, position);

    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean isLast) {
        View view = inflateLayout(parent);

        // The holder registers itself as the click listener for the detail and visit areas once,
        // when the row is created.
        view.setTag(new TerminalHolder(view, item));
        return view;
    }

    /**
     * Caches a row's views and the JsonTerminal it currently shows, and handles the row's two tap
     * targets.
     */
    class TerminalHolder implements View.OnClickListener {

        JsonTerminal terminal;
        TextView nameView;
        TextView distanceView;
        LinearLayout detailHolder;
        LinearLayout visitHolder;
        View itemView;

        TextView targetView;
        TextView visitedView;
        TextView unvisitedView;

        public TerminalHolder(View view, JsonElementTitle item) {
            terminal = (JsonTerminal) item;
            itemView = view;
            nameView = (TextView) view.findViewById(R.id.item_name);
            distanceView = (TextView) view.findViewById(R.id.distance);
            detailHolder = (LinearLayout) view.findViewById(R.id.see_detail_holder);
            visitHolder = (LinearLayout) view.findViewById(R.id.begin_visit_holder);
            targetView = (TextView) view.findViewById(R.id.target_number);
            visitedView = (TextView) view.findViewById(R.id.had_visit_number);
            unvisitedView = (TextView) view.findViewById(R.id.no_visit_number);
            detailHolder.setOnClickListener(this);
            visitHolder.setOnClickListener(this);
        }

        public void bind(JsonElementTitle item, int position) {
            terminal = (JsonTerminal) item;
            // Rows are numbered from 1, so position 0 with the name Shop shows "1.Shop".
            nameView.setText((position + 1) + "." + terminal.name);
            // A positive score is shown with the kilometre label; otherwise rank is shown with the
            // metre label. For example, score 3 shows "3" plus the km label, and score 0 with rank
            // 300 shows "300" plus the metre label.
            if (terminal.score > 0) {
                distanceView.setText(terminal.score + LabelUtils.getLabelFromApp(R.string.km));
            } else {
                distanceView.setText(terminal.rank + LabelUtils.getLabelFromApp(R.string.meter));
            }
            // Each label template has its {replace1} placeholder filled with the terminal's value.
            targetView.setText(LabelUtils.getLabelFromApp(R.string.visit_target_num).replace("{replace1}", terminal.employeeNumber + ""));
            visitedView.setText(LabelUtils.getLabelFromApp(R.string.visit_had_num).replace("{replace1}", terminal.visitNum + ""));
            unvisitedView.setText(LabelUtils.getLabelFromApp(R.string.visit_no_num).replace("{replace1}", terminal.timeSinceActivity));

        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {

                case R.id.see_detail_holder:

                    Intent intent;
                    if (terminal.isSelected) {
                        intent = new Intent(context, TerMinalMain.class);// 区分是代理商還是终端
                    } else {
                        intent = new Intent(context, AgentMain.class);
                    }
                    // The detail screen is started only when the host is an AccountFragment; the
                    // context is then cast to Activity and request code 33 is used. The first
                    // location of the fragment's circumStoreMap tracker is attached only when that
                    // whole chain exists and the list is not empty.
                    if (fragment != null && fragment instanceof AccountFragment) {
                        if (((AccountFragment) fragment).circumStoreMap != null && ((AccountFragment) fragment).circumStoreMap.locationTracker != null
                                && ((AccountFragment) fragment).circumStoreMap.locationTracker.locations != null && ((AccountFragment) fragment).circumStoreMap.locationTracker.locations.size() > 0) {
                            JsonLocation location = ((AccountFragment) fragment).circumStoreMap.locationTracker.locations.get(0);
                            if (location != null) {
                                intent.putExtra("location", location);
                            }
                        }
                        intent.putExtra("object", terminal);
                        ((Activity) context).startActivityForResult(intent, 33);
                    }


                    break;

                case R.id.begin_visit_holder:
                    // Visit preparation is handed to the AccountFragment; any other host only logs
                    // an error.
                    if (fragment != null && fragment instanceof AccountFragment) {
                        ((AccountFragment) fragment).prepareVisit(terminal);
                    } else {
                        DebugLog.logError("FragmentErro", "fragment\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    }

                    break;


            }

        }
    }
}
