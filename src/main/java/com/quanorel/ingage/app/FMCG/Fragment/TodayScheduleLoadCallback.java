/*
 * Receives the result of loading today's schedules and tasks and rebuilds the home fragment's
 * today list. On success it drops schedules the user already confirmed today, which are kept as
 * booleans in per-user SharedPreferences. It then flags the soonest upcoming task when no schedule
 * spans the current moment and appends the win notice if wins are reported. Finally it sets the
 * adapter state from whether anything remains and publishes items and users. On error it only
 * clears loadingSchedules and ends the refresh with adapter state 4. Every UI step is skipped when
 * todayView is null.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.quanorel.ingage.app.Adapter.ScheduleTaskAdapter;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Calendar;

class TodayScheduleLoadCallback extends ResultHandler {
    final FmcgHomeFragment owner;

    TodayScheduleLoadCallback(FmcgHomeFragment fmcgHomeFragment, Context context) {
        super(context);
        owner = fmcgHomeFragment;
    }

    @Override
    protected void onErrorHandled() {
        // The flag is cleared before the null check, so it is reset whether or not the today view
        // still exists.
        owner.loadingSchedules = false;
        if (owner.todayView != null) {
            // State 4 is the value this class passes on failure, against 3 for an empty result and
            // 2 for a filled one in onSuccess.
            owner.todayView.adapter.setState(4);
            owner.todayView.listView.onRefreshComplete();
        }
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonSchedules schedules = (JsonSchedules)jsonElement;
        owner.loadingSchedules = false;

        if (owner.todayView != null) {
            // showCaseDialogOnce is called on every successful load that reports wins, before the
            // list is rebuilt.
            if (schedules.goodNews != null && schedules.goodNews.winCount > 0) {
                owner.showCaseDialogOnce();
            }

            owner.todayView.titles.clear();
            // time1, time3, time4 and time5 bracket the stages below and are only used for the log
            // lines further down.
            long time1 = Calendar.getInstance().getTimeInMillis();
            // The returned list is edited in place by the removals and the win-notice append
            // before it is copied into titles.
            ArrayList arrayList = schedules.getTodayList(Calendar.getInstance().getTimeInMillis());
            FragmentActivity activity = owner.getActivity();
            SharedPreferences prefs;
            if (activity != null) {
                // The file name is the user's uid plus the adapter's suffix, so confirmations are
                // kept per user.
                prefs = activity.getSharedPreferences(UserPrefs.loadUser().getUid() + ScheduleTaskAdapter.prefKeySuffix, Context.MODE_PRIVATE);
                Calendar cal = Calendar.getInstance();
                // The month is zero-based and nothing is padded, so the key is year, then 0 to 11,
                // then day of month, joined with "-". It changes every day, so yesterday's
                // confirmations stop filtering.
                String key_date = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);

                //剔除已经确认过的日程
                for (int j = 0; j < arrayList.size(); j++) {
                    if (arrayList.get(j) instanceof JsonSchedule) {

                        // The lookup key is key_date followed directly by the schedule id, with no
                        // separator; a missing key reads as false and keeps the schedule.
                        if (prefs.getBoolean(key_date + ((JsonElementTitle) arrayList.get(j)).id, false)) {
                            // Stepping j back after a removal re-checks the same index, because
                            // the list shifts left: with A, B, C and A confirmed, B moves to index
                            // 0 and is checked next.
                            arrayList.remove(j);
                            j--;
                        }
                    }
                }

                // A schedule counts as running when startDate <= now <= endDate, both ends
                // inclusive; the current time is read again for each comparison.
                boolean hasSchedulePeriod = false;

                // min_left_time 0 means no future task has been found yet.
                long min_left_time = 0;
                JsonTask target_task = null;
                long time3 = Calendar.getInstance().getTimeInMillis();
                for (JsonElementTitle item : (ArrayList<JsonElementTitle>) arrayList) {
                    if (item instanceof JsonSchedule) {
                        JsonSchedule schedule = (JsonSchedule) item;
                        if (schedule.startDate <= Calendar.getInstance().getTimeInMillis() && schedule.endDate >= Calendar.getInstance().getTimeInMillis()) {
                            hasSchedulePeriod = true;
                        }

                    } else if (item instanceof JsonTask) {
                        JsonTask task = (JsonTask) item;
                        long diff = task.getDate() - Calendar.getInstance().getTimeInMillis();
                        // Only tasks due strictly in the future are candidates, and a tie keeps
                        // the earlier one: diffs 5000, 2000, 2000 pick the second task.
                        if (diff > 0) {
                            if (min_left_time == 0) {
                                min_left_time = diff;
                                target_task = task;
                            } else if (diff < min_left_time) {
                                min_left_time = diff;
                                target_task = task;
                            }
                        }
                    }
                }
                long time4 = Calendar.getInstance().getTimeInMillis();
                // mark the nearest upcoming task when no schedule is running now
                if (!hasSchedulePeriod && target_task != null && min_left_time != 0) {
                    target_task.inTime = true;
                    // Other tasks due at the same time are flagged too.
                    for (JsonElementTitle item : (ArrayList<JsonElementTitle>) arrayList) {

                        if (!(item instanceof JsonSchedule)) {
                            if (item instanceof JsonTask) {
                                JsonTask task = (JsonTask) item;
                                // Equality is exact to the millisecond, and target_task matches
                                // itself as well.
                                if (task.getDate() == target_task.getDate()) {
                                    task.inTime = true;
                                }

                            }
                        }

                    }
                }
                long time5 = Calendar.getInstance().getTimeInMillis();
                // The three values are milliseconds spent fetching and filtering, scanning for the
                // nearest task, and flagging tasks due at the same time, all under the tag
                // the_time.
                Log.e("the_time", (time3 - time1) + "");
                Log.e("the_time", (time4 - time3) + "");
                Log.e("the_time", (time5 - time4) + "");
                if (schedules.goodNews != null && schedules.goodNews.winCount > 0) {
                    FragmentActivity jsonCompanyNotice = owner.getActivity();
                    // If the fragment has lost its activity by now, the method returns without
                    // ending the refresh or publishing the list.
                    if (jsonCompanyNotice == null)
                        return;
                    schedules.goodNews.name = LabelUtils.getTemplateString(jsonCompanyNotice, R.string.win_the_opportunity);
                    // The notice is appended before the empty check, so a load with only the win
                    // notice counts as non-empty.
                    arrayList.add(schedules.goodNews);
                }

                // An empty list gets state 3 and a footer; a filled one gets state 2, and the
                // footer is removed only when footerAdded says one is shown.
                if (arrayList.isEmpty()) {
                    owner.todayView.adapter.setState(3);
                    owner.todayView.adapter.notifyDataSetChanged();
                    owner.todayView.addFooter();
                } else {
                    owner.todayView.adapter.setState(2);
                    if (owner.todayView.footerAdded)
                        owner.todayView.removeFooter();
                }

                owner.todayView.titles.addAll(arrayList);
                //更新原来visited状态
                   owner.markVisitedPlans();

                // users is merged with putAll rather than cleared, so user entries from earlier
                // loads remain.
                owner.todayView.users.putAll(schedules.userHashMap);
                owner.todayView.listView.onRefreshComplete();
                owner.todayView.adapter.notifyDataSetChanged();
            }
        }
    }
}
