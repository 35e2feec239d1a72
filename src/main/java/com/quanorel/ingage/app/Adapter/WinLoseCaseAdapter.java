/*
 * Lists won or lost cases for one user. Every row shows the same avatar and name from the user
 * field, plus the creation time, the opportunity name, and the amount followed by the currency
 * unit read once at construction. The adapter-wide status field picks the won or lost label for
 * all rows. Lost rows show a reason whose name is looked up by id in reasons. Callers set user,
 * status and reasons before rows bind, and a tap on a row opens the case's opportunity through
 * WinLoseCaseClickListener.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSalesParameters;
import com.quanorel.ingage.app.JsonElement.JsonWinLoseCase;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class WinLoseCaseAdapter
        extends
        ListStateAdapter<JsonWinLoseCase> {
    /**
     * Gives the avatar and name for every row; if it is null, rows show the default face and an
     * empty name.
     */
    public User user;
    /**
     * A value of 2 shows every row as won, with the win icon and no reason; any other value shows
     * every row as lost.
     */
    public int status;
    /**
     * Maps reason ids to display names for lost rows; it is empty until the caller fills it.
     */
    public ArrayList<JsonSalesParameters> reasons = new ArrayList<JsonSalesParameters>();
    ImageLoader imageLoader;
    String currency = "";
    public WinLoseCaseAdapter(Context context,
                              int layout, ArrayList items) {
        // The layout argument goes to the superclass, but createItemView inflates work_report_item
        // itself.
        super(context, layout, items);
        // Avatars load through a rounded image binder that uses two threads and fetches each image
        // by URI.
        imageLoader = new RoundedImageBinder();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());
        currency = JsonMenuPermission.currencyUnit();
    }

    @Override
    protected void bindItemView(int position, JsonWinLoseCase target,
                                View itemView, boolean onlyData) {
        final WinLoseCaseViewHolder holder = (WinLoseCaseViewHolder) itemView.getTag();
        holder.item = target;
        holder.bind();
    }

    @Override
    protected View createItemView(int position, JsonWinLoseCase target,
                                  ViewGroup parentView, boolean onlyData) {
        View view = View.inflate(context, R.layout.work_report_item, null);
        // The holder starts with this position's item, and bindItemView replaces the item before
        // every bind, so recycled rows show current data.
        view.setTag(new WinLoseCaseViewHolder(view, target));
        return view;
    }

    class WinLoseCaseViewHolder {
        /**
         * Gives WinLoseCaseClickListener access to the adapter's context.
         */
        final WinLoseCaseAdapter adapter = WinLoseCaseAdapter.this;
        JsonWinLoseCase item;
        private ImageView userIcon;
        private TextView userName;
        private TextView originView;
        private TextView statusView;
        private ImageView caseIcon;
        private TextView reasonView;
        private LinearLayout reasonArea;
        private LinearLayout wholeLayout;
        private TextView moneyLabel;
        private TextView moneyView;

        public WinLoseCaseViewHolder(View view, JsonWinLoseCase item) {
            this.item = item;
            this.userIcon = (ImageView) view.findViewById(R.id.user_icon);
            this.userName = (TextView) view.findViewById(R.id.user_name);
            this.originView = (TextView) view.findViewById(R.id.origin);
            this.statusView = (TextView) view.findViewById(R.id.status);
            this.caseIcon = (ImageView) view.findViewById(R.id.imageView);
            this.reasonView = (TextView) view.findViewById(R.id.lose_reason);
            this.reasonArea = (LinearLayout) view.findViewById(R.id.lose_reason_area);
            this.wholeLayout = (LinearLayout) view.findViewById(R.id.whole);
            this.moneyLabel = (TextView) view.findViewById(R.id.money_text);
            // The money label text does not depend on the item, so it is set once when the row is
            // created.
            moneyLabel.setText(LabelUtils.getLabelFromApp(R.string.money_without_unit)+ LabelUtils.getLabelFromApp(R.string.maohao));
            this.moneyView = (TextView) view.findViewById(R.id.money);
        }

        private void bind() {
            String iconUrl = "";
            String userNameStr = "";
            if (user != null) {
                iconUrl = user.getIcon();
                userNameStr = user.getName();
            }
            imageLoader.displayImage(userIcon, iconUrl, 0, R.drawable.default_face);
            userName.setText(userNameStr);
            String from = DateFormatUtils.formatDateTimeLabel(item.createdAt);
            String project = "";
            if (!TextUtils.isEmpty(item.name)) {
                project = " " + LabelUtils.getLabelFromApp(R.string.come_from)+  LabelUtils.getLabelFromApp(R.string.top_search_more_result_opportunity) + "(" + item.name + ")";
            }
            // A new listener is attached on every bind; it reads holder.item when tapped, so it
            // follows whichever case the row shows.
            wholeLayout.setOnClickListener(new WinLoseCaseClickListener(this));
            originView.setText(from + project);
            // The amount is joined to the currency unit as plain text, with no number formatting.
            moneyView.setText(item.money + currency);
            if (status == 2) {
                statusView.setText(LabelUtils.getLabelFromApp(R.string.zhongguohao_left) + LabelUtils.getLabelFromApp(R.string.win_case) + LabelUtils.getLabelFromApp(R.string.zhongguohao_right));
                reasonArea.setVisibility(View.GONE);
                caseIcon
                        .setBackgroundResource(R.drawable.win_the_case);
            } else {
                statusView.setText(LabelUtils.getLabelFromApp(R.string.zhongguohao_left) + LabelUtils.getLabelFromApp(R.string.lose_case) + LabelUtils.getLabelFromApp(R.string.zhongguohao_right));
                // A reason id of 0 means no reason, so the reason area is hidden; otherwise the
                // area is shown even if no name is found.
                if (item.reason != 0) {
                    reasonArea
                            .setVisibility(View.VISIBLE);
                    String reason = "";
                    // Linear scan with no early exit: if several entries share the id the last one
                    // wins, and if none match, only the reason label is shown.
                    for (int i = 0; i < reasons.size(); i++) {
                        if (item.reason == reasons.get(i).id) {
                            reason = reasons.get(i).parameterName;
                        }
                    }
                    reasonView.setText(LabelUtils.getLabelFromApp(R.string.lose_case_reason) + reason);
                } else {
                    reasonArea.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public String getListName() {
        return null;
    }

}
