/*
 * Lists work reports for the current user. Each row shows the author's avatar, a title for the
 * report's period, a draft marker and an approval status label. createItemView stores a
 * WorkReportViewHolder as each row's tag, and bindItemView casts every item to JsonWorkReport. A
 * tap on the avatar opens the author's profile. A tap on a draft (status 3) reopens
 * WorkReportList's create screen, and any other tap opens its detail screen, so the context must
 * be a WorkReportList. businessTypes, filled by the caller, maps report types to indexes that pick
 * titles and screens.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonBusinessTypes;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.workreport.WorkReportList;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;

public class WorkReportAdapter
        extends
        ListStateAdapter<JsonElement> {

    /**
     * Loads author avatars through a rounded image binder that fetches each image by URI.
     */
    RoundedImageBinder imageLoader;

    /**
     * Report types 1, 2 and 3 are read from indexes 0, 1 and 2, so the list needs at least three
     * entries before a type-3 draft is tapped.
     */
    public ArrayList<JsonBusinessTypes> businessTypes = new ArrayList<JsonBusinessTypes>();
    public long selectedType = 0;
    /**
     * Its uid is compared with report copy users to decide the status label, and its credential
     * signs avatar image requests.
     */
    private User currentUser;

    public WorkReportAdapter(Context context,
                             int layout, ArrayList items, User user) {
        super(context, layout, items);
        currentUser = user;
        imageLoader = new RoundedImageBinder();
        imageLoader.setTask(new UriImageLoader());
    }


    @Override
    protected void bindItemView(int position, JsonElement target,
                                View itemView, boolean onlyData) {
        final WorkReportViewHolder holder = (WorkReportViewHolder) itemView.getTag();
        holder.report = (JsonWorkReport) target;
        holder.bind();
    }

    @Override
    protected View createItemView(int position, JsonElement target,
                                  ViewGroup parentView, boolean onlyData) {
        View view = inflateLayout(parentView);
        view.setTag(new WorkReportViewHolder(view));
        return view;
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.menu_workreport);
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added. For example, a timestamp in the fourth month
     * gives the year, the year label, "4" and the month label.
     */
    public String formatYearMonth(Context context, long format) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(format);
        String formatText = date.get(Calendar.YEAR) + LabelUtils.getLabelFromApp(R.string.year) + (date.get(Calendar.MONTH) + 1) + LabelUtils.getLabelFromApp(R.string.month);
        return formatText;
    }

    class WorkReportViewHolder
            implements
            View.OnClickListener {
        ImageView icon;
        TextView dateView;
        TextView titleView;
        TextView statusView;
        TextView draftView;
        ImageView arrowIcon;
        JsonWorkReport report;


        WorkReportViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            dateView = (TextView) view.findViewById(R.id.date);
            titleView = (TextView) view.findViewById(R.id.report_title);
            statusView = (TextView) view.findViewById(R.id.report_status);
            draftView = (TextView) view.findViewById(R.id.draft);
            arrowIcon = (ImageView) view.findViewById(R.id.arrow);

            view.setOnClickListener(this);
            // The icon view may be missing from the inflated layout, so its separate listener is
            // only attached when it exists.
            if (icon != null) {
                icon.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Avatar taps are told apart from row taps by view id; the author's uid string is
            // parsed as a Long for the profile screen.
            if (v.getId() == R.id.icon) {
                ProfileHomePage.launch(context, Long
                        .valueOf(report.user.uid));
            } else if (report.status == 3) {
                long businessType = 0;
                int businessIndex = 0;
                String title = "";
                // First pass: types 1 to 3 map straight to indexes 0 to 2, with the daily, weekly
                // or monthly title. Any other type is used as the business type id, and its index
                // comes from findBusinessTypeIndex, with 0 meaning the daily title, 1 weekly and
                // anything else monthly. With no business types, the type stays 0, the index 0 and
                // the title empty.
                if (businessTypes != null && !businessTypes.isEmpty()) {
                    if (report.type == 1) {
                        businessType = businessTypes.get(0).id;
                        businessIndex = 0;
                        title = LabelUtils.getLabelFromApp(R.string.daily_report);
                    } else if (report.type == 2) {
                        businessType = businessTypes.get(1).id;
                        businessIndex = 1;
                        title = LabelUtils.getLabelFromApp(R.string.weekly_report);
                    } else if (report.type == 3) {
                        businessType = businessTypes.get(2).id;
                        businessIndex = 2;
                        title = LabelUtils.getLabelFromApp(R.string.monthly_report);
                    } else {
                        businessType = report.type;
                        businessIndex = WorkReportList
                                .findBusinessTypeIndex(report.type, businessTypes);
                        if (businessIndex == 0) {
                            title = LabelUtils.getLabelFromApp(R.string.daily_report);
                        } else if (businessIndex == 1) {
                            title = LabelUtils.getLabelFromApp(R.string.weekly_report);
                        } else {
                            title = LabelUtils.getLabelFromApp(R.string.monthly_report);
                        }
                    }
                }
                // Second pass on the chosen id: id 1 keeps the first-pass index, id 2 forces index
                // 1, and any other id has its index looked up again. The final index decides the
                // request value passed to openCreate, whose last argument is the draft being
                // reopened.
                if (businessTypes != null && !businessTypes.isEmpty()
                        && businessType != 1) {
                    if (businessType == 2) {
                        businessIndex = 1;
                    } else {
                        businessIndex = WorkReportList.findBusinessTypeIndex(
                                businessType, businessTypes);
                    }
                }

                ((WorkReportList) context)
                        .openCreate(
                                businessType,
                                title,
                                businessIndex == 0 ? 69
                                        : (businessIndex == 1 ? 70
                                        : 76),
                                true, report);
            } else {
                // Reports that are not drafts open the detail screen; the cast throws if the
                // context is not a WorkReportList.
                WorkReportList list = (WorkReportList) context;
                list.openDetail(report);
            }
        }

        public void bind() {
            boolean hasUser = report.user != null;
            // The arrow is hidden on every bind.
            arrowIcon.setVisibility(View.GONE);
            if (hasUser) {
                icon.setVisibility(View.VISIBLE);
                // With an icon URL the avatar is bound by image request; otherwise the tag is
                // cleared and the default face shown, so reused rows do not keep an old picture.
                if (!TextUtils.isEmpty(report.user.icon)) {
                    ImageRequest imageRequest = new ImageRequest(0, report.user.icon,
                            currentUser.getCredential());
                    bindImageTag(icon, imageRequest);
                } else {
                    icon.setTag(null);
                    icon.setImageResource(R.drawable.default_face);
                }
                if (hasUser && !currentUser.getUid().equals(report.approver.uid) ) {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                icon.setVisibility(View.GONE);

            }
            dateView.setText(DateFormatUtils.formatDateTimeLabel(report.createAt));
            // Picks the index with the same type mapping as the first pass in onClick; with no
            // business types every report falls to index 0 and gets the daily title.
            int businessIndex = 0;
            if (businessTypes != null && !businessTypes.isEmpty()) {
                if (report.type == 1) {
                    businessIndex = 0;
                } else if (report.type == 2) {
                    businessIndex = 1;
                } else if (report.type == 3) {
                    businessIndex = 2;
                } else {
                    businessIndex = WorkReportList
                            .findBusinessTypeIndex(report.type, businessTypes);
                }
            }
            // Each title template holds the literal word "date", which is replaced by the
            // formatted period. Index 0 uses a long date, index 1 the week within its month, and
            // any other index the year and month.
            String title = "";
            if (businessIndex == 0) {
                title = LabelUtils.getTemplateString(context,
                        R.string.daily_date).replace("date",
                        DateFormatUtils.formatTimeWithKey(report.date,
                                "long_date"));
            } else if (businessIndex == 1) {
                title = LabelUtils.getTemplateString(context,
                        R.string.weekly_date).replace("date",
                        DateFormatUtils.formatWeekInMonth(report.date));
            } else {
                title = LabelUtils.getTemplateString(context,
                        R.string.monthly_date).replace("date",
                        DateFormatUtils.formatYearMonthKey(report.date));
            }
            titleView.setText(title);
            // Approved or draft statuses (2 or 3) hide the label. Otherwise it shows unless the
            // current user is among copyUsers. The loop has no early exit, but any match gives the
            // same result, and copyUsers must be non-null here.
            if (report.status == 2 || report.status == 3) {
                statusView.setVisibility(View.GONE);
            } else {
                boolean statusDisplay = true;
                for (JsonUser possibleCurrentUser : report.copyUsers) {
                    boolean isCurrentUser = currentUser.getUid().equals(
                            possibleCurrentUser.uid);
                    if (isCurrentUser) {
                        statusDisplay = false;
                    }
                }
                if (statusDisplay) {
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);

                }
            }
            // Both branches set visibility and padding, so a reused row never carries over the
            // previous report's draft layout: drafts show the marker with no date padding, and
            // other reports get a dp_15 left padding.
            if (report.status == 3) {
                draftView.setVisibility(View.VISIBLE);
                dateView.setPadding(0, 0, 0, 0);
            } else {
                draftView.setVisibility(View.GONE);
                dateView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp_15), 0, 0, 0);

            }
        }

    }
}
