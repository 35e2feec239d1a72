/*
 * Receives the schedule load result for the home fragment and fills its today list. On success it
 * takes today's entries and drops schedules flagged for today in per-user preferences. When no
 * schedule is running, it marks the nearest future task as in time. It appends a won-opportunity
 * entry when there is one, then replaces the list rows and sets the adapter state. On error it
 * only sets the adapter state and ends the refresh.
 */
package com.quanorel.ingage.app.Fragment;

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
import java.util.Iterator;

class ScheduleLoadCallback extends ResultHandler
{

    final HomeFragment fragment;

    ScheduleLoadCallback(HomeFragment homefragment, Context context)
    {
        super(context);
        fragment = homefragment;
    }

    @Override
    protected void onSuccess(JsonElement jsonelement)
    {
        JsonSchedules jsonschedules = (JsonSchedules)jsonelement;
        // Cleared before any check, so the flag is reset on every path through onSuccess, as it is
        // in onErrorHandled.
        fragment.scheduleLoading = false;
        long l;
        ArrayList arraylist;
        int i;
        JsonTask jsontask;
        long l1;
        Iterator iterator;
        long l2;
        long l3;
        long l4;
        if(fragment.todayView != null)
        {
            if(jsonschedules.goodNews != null && jsonschedules.goodNews.winCount > 0L)
                fragment.showNewLeadTip();
            // Old rows are dropped here; new ones are added only at the end, after filtering and
            // marking.
            fragment.todayView.titles.clear();
            l = Calendar.getInstance().getTimeInMillis();
            arraylist = jsonschedules.getTodayList(Calendar.getInstance().getTimeInMillis());
            FragmentActivity fragmentactivity = fragment.getActivity();
            if(fragmentactivity == null)
                return;
            // Flags are read from a preference file named by the user id plus the adapter's
            // prefKeySuffix, so each user has a separate set.
            SharedPreferences sharedpreferences = fragmentactivity.getSharedPreferences((new StringBuilder()).append(UserPrefs.loadUser().getUid()).append(ScheduleTaskAdapter.prefKeySuffix).toString(), Context.MODE_PRIVATE);
            Calendar calendar = Calendar.getInstance();
            // The day prefix joins the year, the zero-based month and the day with "-" separators.
            // Each flag key is this prefix plus a schedule id.
            String s = (new StringBuilder()).append("").append(calendar.get(1)).append("-").append(calendar.get(2)).append("-").append(calendar.get(5)).toString();
            // drop schedules flagged for today in the preferences
            for(int j = 0; j < arraylist.size(); j++)
            {
                if((arraylist.get(j) instanceof JsonSchedule) && sharedpreferences.getBoolean((new StringBuilder()).append(s).append(((JsonElementTitle)arraylist.get(j)).id).toString(), false))
                {
                    // After a removal the next element shifts into index j, so j steps back to
                    // test it. For [A, B] with A flagged, A is removed, j goes to -1, and the loop
                    // then checks B at index 0.
                    arraylist.remove(j);
                    j--;
                }
            }

            i = 0;
            jsontask = null;
            l1 = 0L;
            long l6 = Calendar.getInstance().getTimeInMillis();
            // look for a running schedule and the upcoming task
            for(iterator = arraylist.iterator(); iterator.hasNext();)
            {
                JsonElementTitle jsonelementtitle = (JsonElementTitle)iterator.next();
                if(jsonelementtitle instanceof JsonSchedule)
                {
                    JsonSchedule jsonschedule = (JsonSchedule)jsonelementtitle;
                    // A schedule counts as running when now lies between its start and its end,
                    // both ends included. One running schedule is enough to set i.
                    if(jsonschedule.startDate <= Calendar.getInstance().getTimeInMillis() && jsonschedule.endDate >= Calendar.getInstance().getTimeInMillis())
                        i = 1;
                } else
                if(jsonelementtitle instanceof JsonTask)
                {
                    JsonTask jsontask1 = (JsonTask)jsonelementtitle;
                    // Time left until the task is due. Tasks due now or overdue are skipped, and
                    // l1 == 0 means no candidate yet. Example: for tasks due in 5 and 2 minutes,
                    // the 2-minute task is kept with l1 = 120000 ms.
                    long l7 = jsontask1.getDate() - Calendar.getInstance().getTimeInMillis();
                    if(l7 > 0L)
                    {
                        if(l1 == 0L)
                        {
                            l1 = l7;
                            jsontask = jsontask1;
                        } else
                        if(l7 < l1)
                        {
                            l1 = l7;
                            jsontask = jsontask1;
                        }
                    }
                }
            }

            l2 = Calendar.getInstance().getTimeInMillis();
            // An upcoming task is highlighted only when no schedule is running now. Other tasks due
            // at the same time are marked as well.
            if(i == 0 && jsontask != null && l1 != 0L)
            {
                jsontask.inTime = true;
                Iterator iterator2 = arraylist.iterator();
                while(iterator2.hasNext())
                {
                    JsonElementTitle jsonelementtitle1 = (JsonElementTitle)iterator2.next();
                    // Ties are found by exact equality of getDate, so tasks due at the same
                    // millisecond are all marked.
                    if(!(jsonelementtitle1 instanceof JsonSchedule) && (jsonelementtitle1 instanceof JsonTask))
                    {
                        JsonTask jsontask2 = (JsonTask)jsonelementtitle1;
                        if(jsontask2.getDate() == jsontask.getDate())
                            jsontask2.inTime = true;
                    }
                }
            }

            l3 = Calendar.getInstance().getTimeInMillis();
            l4 = l3 - l2;
            // Logs elapsed milliseconds for building and filtering the today list, for the search
            // for running and upcoming items, and for the marking step, in that order.
            Log.e("the_time", (new StringBuilder()).append("").append(l6 - l).toString());
            Log.e("the_time", (new StringBuilder()).append("").append(l2 - l6).toString());
            Log.e("the_time", (new StringBuilder()).append("").append(l4).toString());
            if(jsonschedules.goodNews != null && jsonschedules.goodNews.winCount > 0L)
            {
                FragmentActivity fragmentactivity1 = fragment.getActivity();
                if(fragmentactivity1 == null)
                    return;
                // The entry takes its label from the win-opportunity template and is appended
                // after marking, so the marking loops never see it. It does count in the emptiness
                // check below.
                jsonschedules.goodNews.name = LabelUtils.getTemplateString(fragmentactivity1, R.string.win_the_opportunity);
                arraylist.add(jsonschedules.goodNews);
            }
            if(arraylist.isEmpty())
            {
                // State 3 with a footer is used when nothing is left to show. Otherwise state 2 is
                // used, and a footer added on an earlier pass is removed.
                fragment.todayView.adapter.setState(3);
                fragment.todayView.adapter.notifyDataSetChanged();
                fragment.todayView.addFooter();
            } else
            {
                fragment.todayView.adapter.setState(2);
                if(fragment.todayView.footerAdded)
                    fragment.todayView.removeFooter();
            }
            fragment.todayView.titles.addAll(arraylist);
            fragment.todayView.users.putAll(jsonschedules.userHashMap);
            fragment.todayView.listView.onRefreshComplete();
            fragment.todayView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorHandled()
    {
        fragment.scheduleLoading = false;
        if(fragment.todayView == null)
            return;
        // Only the adapter state changes to 4 and the refresh ends; the rows already in titles
        // stay as they were.
        fragment.todayView.adapter.setState(4);
        fragment.todayView.listView.onRefreshComplete();
    }
}
