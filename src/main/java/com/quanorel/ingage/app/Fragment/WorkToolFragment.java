/*
 * Work-tools screen built on ObjectMenuFragment. onCreate fills menuConfig with each entry's two
 * position numbers and its icon and title resources, and fills targetClasses with the screen each
 * entry opens. loadData fetches the entry list through IpcResultTask, and WorkToolMenuLoadCallback
 * copies the result into menuItems and redraws. updateBadges walks the laid-out rows and paints
 * counts from AppPreferences onto entries tagged with their type; it runs on every visibility
 * change. A RESULT_OK for request code 41 redraws the menu with refreshMenu(false).
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonMenuPlatfrom;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.activityRecord.ActivityList;
import com.quanorel.ingage.app.activity.approval.ApprovalListNew;
import com.quanorel.ingage.app.activity.attendance.AttendanceDetail;
import com.quanorel.ingage.app.activity.colleague.ColleagueList;
import com.quanorel.ingage.app.activity.expenseManage.Expense;
import com.quanorel.ingage.app.activity.rescenter.Repository;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.activity.task.TaskListNew;
import com.quanorel.ingage.app.activity.workreport.WorkReportList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * Work tools page; its menu entries are loaded from the server.
 */
public class WorkToolFragment extends ObjectMenuFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited maps are cleared first so that only the entries put below remain after
        // super.onCreate.
        menuConfig.clear();

        // position, icon and title resources of each menu entry
        menuConfig.put(TYPE_FEED, new int[]{0, 0, R.drawable.menu_feed,
                R.string.work_circle});
        menuConfig.put(TYPE_COLLEAGUE, new int[]{1, 0, R.drawable.menu_colleague,
                R.string.menu_address_book_college});
        menuConfig.put(TYPE_WORK_REPORT, new int[]{2, 0, R.drawable.menu_workreport,
                R.string.menu_workreport});
        // Several entries share a first number with rising second numbers. Work report, approval
        // and attendance use 2 with 0, 1 and 2; schedule and task use 3 with 0 and 1.
        menuConfig.put(TYPE_APPROVAL, new int[]{2, 1, R.drawable.menu_approval,
                R.string.menu_approval});
        menuConfig.put(TYPE_ATTENDANCE_RECORD, new int[]{2, 2, R.drawable.attendance,
                R.string.attendance});
        menuConfig.put(TYPE_SCHEDULE, new int[]{3, 0, R.drawable.menu_schedule,
                R.string.schedule});
        menuConfig.put(TYPE_TASK, new int[]{3, 1, R.drawable.menu_task,
                R.string.menu_task});
        menuConfig.put(TYPE_ACTIVITY_RECORD, new int[]{4, 0, R.drawable.menu_activity_record,
                R.string.activity_record});
        menuConfig.put(TYPE_RES_CENTER, new int[]{5, 0, R.drawable.menu_rescenter,
                R.string.menu_rescenter});
        menuConfig.put(TYPE_EXPENSE, new int[]{6, 0, R.drawable.expense_manage,
                R.string.expense_manage});

        // The target map is cleared for the same reason as menuConfig.
        targetClasses.clear();
        targetClasses.put(TYPE_FEED, FeedList.class);
        targetClasses.put(TYPE_COLLEAGUE, ColleagueList.class);
        targetClasses.put(TYPE_WORK_REPORT, WorkReportList.class);
        targetClasses.put(TYPE_APPROVAL, ApprovalListNew.class);
        targetClasses.put(TYPE_ATTENDANCE_RECORD, AttendanceDetail.class);
        targetClasses.put(TYPE_SCHEDULE, Schedule.class);
        targetClasses.put(TYPE_TASK, TaskListNew.class);
        targetClasses.put(TYPE_ACTIVITY_RECORD, ActivityList.class);
        targetClasses.put(TYPE_RES_CENTER, Repository.class);
        targetClasses.put(TYPE_EXPENSE, Expense.class);
        // TYPE_EXPENSE_ACCOUNT also opens Expense, but it has no menuConfig entry above, so it has
        // a target class without position or resources.
        targetClasses.put(TYPE_EXPENSE_ACCOUNT, Expense.class);
    }

    /**
     * Shows the loading view and asks the server for this page's menu; WorkToolMenuLoadCallback applies
     * the result.
     */
    @Override
    public void loadData() {
        // The loading view is shown and the error view hidden up front. The callback sets both
        // again on success or failure.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        Url u = new Url("/mobile/menu/platform.action");
        ResponseHandler handler = new ResponseHandler<>(JsonMenuPlatfrom.class);
        // The request is sent with the current user's token from UserPrefs.
        Request request = new Request(u, handler, UserPrefs.loadUser().getToken(), 2);
        FragmentActivity activity = getActivity();
        // With no attached activity, nothing is started and the loading view set above stays
        // visible.
        if (activity != null) {
            startAsync(-1, new IpcResultTask(request), new WorkToolMenuLoadCallback(this, activity));
        }
    }

    @Override
    public void updateBadges() {
        // Visits every child of every area layout and acts only on views tagged with a menu type;
        // untagged children are skipped.
        for (LinearLayout layout : areaLayouts) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View v = layout.getChildAt(i);
                if (v.getTag() != null) {
                    // The feed entry shows no number. Instead it shows a face area whenever the
                    // feed count is above 0, and hides it otherwise.
                    if (v.getTag().equals(TYPE_FEED)) {
                        String latestIconUrl = AppPreferences.getLatestIcon();
                        ImageView iconView = (ImageView) v.findViewById(R.id.face_icon);
                        LinearLayout faceArea = (LinearLayout) v.findViewById(R.id.face_area);
                        if (AppPreferences.getFeedCount() > 0) {
                            faceArea.setVisibility(View.VISIBLE);
                            // The default face is set first, so it replaces any earlier image and
                            // remains when the latest icon URL is empty.
                            iconView.setImageResource(R.drawable.default_face);
                            if (!TextUtils.isEmpty(latestIconUrl)) {
                                // A new RoundedImageBinder with a UriImageLoader task is built on
                                // each call, with default_face passed as the fallback.
                                ImageLoader imageLoader = new RoundedImageBinder();
                                imageLoader.setTask(new UriImageLoader());
                                imageLoader.displayImage(iconView, latestIconUrl, 0, R.drawable.default_face);
                            }
                        } else {
                            faceArea.setVisibility(View.GONE);
                        }
                    } else if (v.getTag().equals(TYPE_WORK_REPORT)) {
                        TextView countText = (TextView) v.findViewById(R.id.count);
                        // Counts above 99 display as 99+, so 150 shows 99+ and 7 shows 7. A count
                        // of 0 or less hides the badge. setBadge is called first, and the text is
                        // then set here.
                        if (AppPreferences.getWorkReportCount() > 0) {
                            setBadge(AppPreferences.getWorkReportCount(), countText);
                            countText.setText(AppPreferences.getWorkReportCount() > 99 ? "99+" : "" + AppPreferences.getWorkReportCount());
                            countText.setVisibility(View.VISIBLE);
                        } else {
                            countText.setVisibility(View.GONE);
                        }

                    } else if (v.getTag().equals(TYPE_APPROVAL)) {
                        TextView countText = (TextView) v.findViewById(R.id.count);
                        // The same badge rule as the work report entry, using the approval count.
                        if (AppPreferences.getApprovalCount() > 0) {
                            setBadge(AppPreferences.getApprovalCount(), countText);
                            countText.setText(AppPreferences.getApprovalCount() > 99 ? "99+" : "" + AppPreferences.getApprovalCount());
                            countText.setVisibility(View.VISIBLE);
                        } else {
                            countText.setVisibility(View.GONE);
                        }
                    } else if (v.getTag().equals(TYPE_TASK)) {
                        TextView taskText = (TextView) v.findViewById(R.id.count);
                        // The same badge rule, using the task count.
                        if (AppPreferences.getTaskCount() > 0) {
                            setBadge(AppPreferences.getTaskCount(), taskText);
                            taskText.setText(AppPreferences.getTaskCount() > 99 ? "99+" : "" + AppPreferences.getTaskCount());
                            taskText.setVisibility(View.VISIBLE);
                        } else {
                            taskText.setVisibility(View.GONE);
                        }
                    } else if (v.getTag().equals(TYPE_SCHEDULE)) {
                        TextView scheduleText = (TextView) v.findViewById(R.id.count);
                        // The same badge rule, using the schedule count.
                        if (AppPreferences.getScheduleCount() > 0) {
                            setBadge(AppPreferences.getScheduleCount(), scheduleText);
                            scheduleText.setText(AppPreferences.getScheduleCount() > 99 ? "99+" : "" + AppPreferences.getScheduleCount());
                            scheduleText.setVisibility(View.VISIBLE);
                        } else {
                            scheduleText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty because the items come from the server through loadData and WorkToolMenuLoadCallback.
     */
    @Override
    public void loadMenuItems() {
    }

    @Override
    protected String getTitle() {
        // Returns an empty title while detached, because the template string needs a Context.
        FragmentActivity activity = getActivity();
        return activity==null?"":LabelUtils.getTemplateString(activity,R.string.home_work_tools);
    }

    @Override
    public View createView(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Returns null when detached; otherwise inflates fragment_work_tool with no parent.
        return activity!=null? View.inflate(activity, R.layout.fragment_work_tool,null):null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Badges are refreshed whether the fragment has become visible or hidden.
        updateBadges();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, and within it only request code 41, which redraws the menu.
        // Every other result goes to super alone.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 41:
                        refreshMenu(false);
                        break;
                }
                break;
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((TextView) activity.findViewById(R.id.confirm)).setVisibility(View.GONE);
            // Both views are looked up in the activity's layout, not the fragment's. The confirm
            // button is hidden, and the title is set to the templated work-tools string.
            TextView titleView = (TextView) activity.findViewById(R.id.title);
            titleView.setText(LabelUtils.getTemplateString(activity, R.string.home_work_tools));
        }
    }

}
