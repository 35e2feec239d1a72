/*
 * Handles touches on one schedule list row, turning them into a swipe that opens or closes the
 * row's action buttons or a tap that opens the item. Whether a row may slide is worked out on
 * every event from the item type and the viewing user. The press point is kept in the Schedule
 * fields lastPosition and anchorPosition and compared against on move and release. A row counts as
 * open while its item's schedule_deleted flag is true, and opening one row closes the other open
 * rows in view, either on a tap here or when the open animation ends in SwipeAnimationListener.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitDetailMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.Fragment.WinOpportunityList;
import com.quanorel.ingage.app.JsonElement.JsonGoodNews;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.SimpleDateFormat;
import java.util.Date;

class ScheduleTouchListener implements View.OnTouchListener {
    final Schedule.ScheduleAdapter.ScheduleItemHolder holder;
    final Schedule.ScheduleAdapter adapter;

    ScheduleTouchListener(Schedule.ScheduleAdapter.ScheduleItemHolder scheduleItemHolder, Schedule.ScheduleAdapter scheduleAdapter) {
        this.holder = scheduleItemHolder;
        this.adapter = scheduleAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true keeps the rest of the gesture on this row; it turns false for a move the
        // list should scroll, and for a left swipe on a row that is already open.
        boolean handled = true;
        NBSEventTrace.onTouchEvent(v, event);
        boolean canSlidable;
        // Visit plans always slide, other schedules slide only when the page's userId equals the
        // logged-in user's uid, and any other item starts out fixed.
        if (this.holder.item instanceof JsonSchedule) {
            if (((JsonSchedule) this.holder.item).isVisitPlan) {
                canSlidable = true;
            } else if (this.holder.adapter.schedule.userId.equals(UserPrefs.loadUser().getUid())) {
                canSlidable = true;
            } else {
                canSlidable = false;
            }
        } else {
            canSlidable = false;
        }
        // On the user's own page a task stays fixed only when it can be neither deleted nor
        // accepted and its owner id, as text, equals the user's uid; every other task there
        // slides.
        if (this.holder.adapter.schedule.userId.equals(UserPrefs.loadUser().getUid()) && !(this.holder.item instanceof JsonSchedule)
                && this.holder.item instanceof JsonTask) {
            if (!((JsonTask) this.holder.item).canDelete() && !this.holder.canAccept(this.holder.item)
                    && (((JsonTask) this.holder.item).canDelete()
                    || UserPrefs.loadUser().getUid().equals("" + ((JsonTask) this.holder.item).owner.id))) {
                canSlidable = false;
            } else {
                canSlidable = true;
            }
        }
        // Good news rows never slide, whatever the checks above decided.
        if (this.holder.item instanceof JsonGoodNews) {
            canSlidable = false;
        }
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The press point goes into fields on the Schedule that every row's listener
                // shares; move and release both measure from it.
                this.holder.adapter.schedule.lastPosition = (int) event.getX();
                this.holder.adapter.schedule.anchorPosition = (int) event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The move counts as horizontal when the x distance beats one and a half times the
                // y distance in integer maths: a press at (100, 200) moved to (140, 220) gives 40
                // against 20*3/2 = 30, so the list stops intercepting. Any other move lets the
                // list intercept again and returns false. A press at x or y 0 never counts as
                // horizontal.
                int x = (int) event.getX();
                int y = (int) event.getY();
                // a mainly horizontal move stops the list from scrolling
                if (this.holder.adapter.schedule.lastPosition > 0 && this.holder.adapter.schedule.anchorPosition > 0
                        && Math.abs(x - this.holder.adapter.schedule.lastPosition) > Math.abs(y - this.holder.adapter.schedule.anchorPosition) * 3 / 2
                        && this.holder.adapter.schedule.listView != null) {
                    this.holder.adapter.schedule.listView.interceptEnabled = false;
                } else {
                    this.holder.adapter.schedule.listView.interceptEnabled = true;
                    handled = false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (this.holder.adapter.schedule.listView != null) {
                    // Release and cancel both give touch interception back to the list before the
                    // swipe or tap is decided.
                    this.holder.adapter.schedule.listView.interceptEnabled = true;
                }
                int currentX = (int) event.getX();
                int currentY = (int) event.getY();
                // dp_20 in pixels is the threshold: a swipe needs more than that distance in x
                // from the press point, and a tap needs less.
                int basicSwipe = this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_20);
                if (currentX - this.holder.adapter.schedule.lastPosition > basicSwipe && canSlidable) {
                    // swipe right: hide the action buttons again
                    if (this.holder.item.schedule_deleted) {
                        // Closing only acts on a row that is already open; a right swipe on a
                        // closed row changes nothing but is still reported as handled.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.holder.contentArea.getLayoutParams();
                        lp.setMargins(0, 0, 0, 0);
                        this.holder.contentArea.setLayoutParams(lp);
                        this.holder.item.schedule_deleted = false;
                        // The slide width is three dp_60 for a visit plan, two when the item can
                        // be accepted, else one; with dp_60 at 120 px that is 360, 240 or 120 px.
                        int margin;
                        if (this.holder.item instanceof JsonSchedule && ((JsonSchedule) this.holder.item).isVisitPlan) {
                            margin = this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 3;
                        } else if (this.holder.canAccept(this.holder.item)) {
                            margin = this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 2;
                        } else {
                            margin = this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 0, 0);
                        // The margin is already back to zero, so the animation starts the content
                        // margin pixels to the left, where it sat while open, and slides it into
                        // place over 200 ms; the buttons move with it.
                        TranslateAnimation animation = new TranslateAnimation((float) (-margin), 0.0f, 0.0f, 0.0f);
                        animation.setDuration(200);
                        this.holder.contentArea.startAnimation(animation);
                        if ((this.holder.item instanceof JsonSchedule) && ((JsonSchedule) this.holder.item).isVisitPlan) {
                            this.holder.actionLayout.startAnimation(animation);
                        } else {
                            this.holder.deleteButton.startAnimation(animation);
                            if (this.holder.canAccept(this.holder.item)) {
                                this.holder.refuseButton.startAnimation(animation);
                            }
                        }
                    }
                } else if (this.holder.adapter.schedule.lastPosition - currentX > basicSwipe && canSlidable) {
                    // swipe left: reveal the action buttons
                    if (!this.holder.item.schedule_deleted) {
                        // Opening only acts on a closed row; a left swipe on an open row returns
                        // false.
                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) this.holder.contentArea.getLayoutParams();
                        int margin;
                        if (this.holder.item instanceof JsonSchedule && ((JsonSchedule) this.holder.item).isVisitPlan) {
                            margin = this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 3;
                        } else if (this.holder.canAccept(this.holder.item)) {
                            margin = this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 2;
                        } else {
                            margin = this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60);
                        }
                        // The negative left margin pulls the content over by the slide width to
                        // uncover the buttons; the animation starting at plus margin makes it look
                        // as if the content slides there from its old place.
                        lp2.setMargins(-margin, 0, 0, 0);
                        this.holder.contentArea.setLayoutParams(lp2);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(margin, LinearLayout.LayoutParams.MATCH_PARENT);
                        params2.setMargins(-margin, 0, 0, 0);
                        TranslateAnimation animation2 = new TranslateAnimation((float) margin, 0.0f, 0.0f, 0.0f);
                        animation2.setDuration(200);
                        this.holder.contentArea.startAnimation(animation2);
                        if ((this.holder.item instanceof JsonSchedule) && ((JsonSchedule) this.holder.item).isVisitPlan) {
                            this.holder.actionLayout.startAnimation(animation2);
                        } else {
                            this.holder.deleteButton.startAnimation(animation2);
                            if (this.holder.canAccept(this.holder.item)) {
                                this.holder.refuseButton.startAnimation(animation2);
                            }
                        }
                        // Marking the item open lets a later right swipe or another row's tap
                        // close it; once this animation ends, SwipeAnimationListener closes every
                        // other open row in view.
                        this.holder.item.schedule_deleted = true;
                        animation2.setAnimationListener(new SwipeAnimationListener(this));
                    } else {
                        handled = false;
                    }
                } else if (event.getAction() != MotionEvent.ACTION_CANCEL && currentY > 0 && currentY < v.getHeight()
                        && Math.abs(currentX - this.holder.adapter.schedule.lastPosition) < this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_20)) {
                    // tap: close every other opened row, then open the tapped item
                    for (int i = 0; i < this.holder.adapter.schedule.listView.getChildCount(); i++) {
                        // A tap is a release, not a cancel, that ends inside the row's height and
                        // within dp_20 of the press in x. Only rows currently on screen are
                        // visited, and a row whose item id equals the tapped item's is left as it
                        // is.
                        View tempChild = this.holder.adapter.schedule.listView.getChildAt(i);
                        if (tempChild.getTag() != null && (tempChild.getTag() instanceof Schedule.ScheduleAdapter.ScheduleItemHolder)) {
                            Schedule.ScheduleAdapter.ScheduleItemHolder childHolder = (Schedule.ScheduleAdapter.ScheduleItemHolder) tempChild.getTag();
                            View childcontentArea = childHolder.contentArea;
                            JsonElementTitle childItem = childHolder.item;
                            if (this.holder.item.id != childItem.id && childItem.schedule_deleted) {
                                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) childcontentArea.getLayoutParams();
                                lp3.setMargins(0, 0, 0, 0);
                                childcontentArea.setLayoutParams(lp3);
                                childItem.schedule_deleted = false;
                                // Same width rule as for a swipe, decided by the child's item;
                                // canAccept is asked of the tapped row's holder with the child's
                                // item.
                                int margin = childItem instanceof JsonSchedule && ((JsonSchedule) childItem).isVisitPlan
                                        ? this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 3
                                        : this.holder.canAccept(childHolder.item)
                                        ? this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60) * 2
                                        : this.holder.adapter.schedule.getResources().getDimensionPixelSize(R.dimen.dp_60);
                                TranslateAnimation animation3 = new TranslateAnimation((float) (-margin), 0.0f, 0.0f, 0.0f);
                                animation3.setDuration(200);
                                childcontentArea.startAnimation(animation3);
                                if ((childItem instanceof JsonSchedule) && ((JsonSchedule) childItem).isVisitPlan) {
                                    childHolder.actionLayout.startAnimation(animation3);
                                } else {
                                    childHolder.deleteButton.startAnimation(animation3);
                                    if (this.holder.canAccept(childHolder.item)) {
                                        childHolder.refuseButton.startAnimation(animation3);
                                    }
                                }
                            }
                        }
                    }
                    // Items that are not schedules open by type: a task opens TaskDetail with its
                    // id and type under request code 4, good news opens WinOpportunityList from
                    // the shown day as yyyy-MM-dd under request code 41, and other types do
                    // nothing.
                    if (!(this.holder.item instanceof JsonSchedule)) {
                        if (this.holder.item instanceof JsonTask) {
                            Intent intent = new Intent(this.holder.adapter.schedule, TaskDetail.class);
                            intent.putExtra("taskId", ((JsonTask) this.holder.item).getId());
                            intent.putExtra("type", ((JsonTask) this.holder.item).getType());
                            this.holder.adapter.schedule.startActivityForResult(intent, 4);
                        } else if (this.holder.item instanceof JsonGoodNews) {
                            Intent monthIntent = new Intent(this.holder.adapter.schedule, WinOpportunityList.class);
                            monthIntent.putExtra("start_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(this.holder.adapter.schedule.currentDate.getTimeInMillis())).toLowerCase());
                            monthIntent.putExtra("opportunity", false);
                            this.holder.adapter.schedule.startActivityForResult(monthIntent, 41);
                        }
                    } else if (((JsonSchedule) this.holder.item).isVisitPlan) {
                        Intent visitIntent;
                        // Visit plans depend on whose page this is: on the user's own page the
                        // plan status picks the action, while on another user's page only a
                        // finished plan opens, showing its visit record.
                        if (this.holder.adapter.schedule.userId.equals(UserPrefs.loadUser().getUid())) {
                            if (((JsonSchedule) this.holder.item).planStatus == JsonVisitRecord.PLAN_NOT_VISITED) {
                                // A not-visited plan starts a visit on the plan's from terminal;
                                // isSelected is true only when its belongId equals
                                // EntityHelper.EntityKeys.idSixtySeven.
                                JsonTerminal terminal = new JsonTerminal();
                                terminal.id = ((JsonSchedule) this.holder.item).from.id;
                                terminal.name = ((JsonSchedule) this.holder.item).from.name;
                                terminal.isSelected = ((JsonSchedule) this.holder.item).from.belongId == EntityHelper.EntityKeys.idSixtySeven.longValue();
                                this.holder.adapter.schedule.startVisitPrepare(terminal);
                            } else if (((JsonSchedule) this.holder.item).planStatus == JsonVisitRecord.PLAN_NOT_SUBMITTED) {
                                visitIntent = new Intent(this.holder.adapter.schedule, VisitDetailMain.class);
                                visitIntent.putExtra("visit_finish_no_submit", true);
                                visitIntent.putExtra("visitRecordId", ((JsonSchedule) this.holder.item).visitRecordId);
                                this.holder.adapter.schedule.startActivity(visitIntent);
                            } else if (((JsonSchedule) this.holder.item).planStatus == JsonVisitRecord.PLAN_RUNNING) {
                                // A running plan takes the name and record id from the Schedule's
                                // runningRecord rather than from the tapped item.
                                visitIntent = new Intent(this.holder.adapter.schedule, VisitMain.class);
                                visitIntent.putExtra("name", this.holder.adapter.schedule.runningRecord.name);
                                visitIntent.putExtra("visitRecordId", this.holder.adapter.schedule.runningRecord.recordId);
                                visitIntent.putExtra("visit_finish_running", true);
                                this.holder.adapter.schedule.startActivity(visitIntent);
                            } else if (((JsonSchedule) this.holder.item).planStatus == JsonVisitRecord.PLAN_FINISHED) {
                                visitIntent = new Intent(this.holder.adapter.schedule, VisitDetailMain.class);
                                visitIntent.putExtra("visitRecordId", ((JsonSchedule) this.holder.item).visitRecordId);
                                this.holder.adapter.schedule.startActivity(visitIntent);
                            } else if (((JsonSchedule) this.holder.item).planStatus == JsonVisitRecord.PLAN_EXPIRED) {
                            }
                        } else if (((JsonSchedule) this.holder.item).planStatus == JsonVisitRecord.PLAN_FINISHED) {
                            visitIntent = new Intent(this.holder.adapter.schedule, VisitDetailMain.class);
                            visitIntent.putExtra("visitRecordId", ((JsonSchedule) this.holder.item).visitRecordId);
                            this.holder.adapter.schedule.startActivity(visitIntent);
                        }
                    } else {
                        // Plain schedules open ScheduleDetail with the whole item as the extra,
                        // under request code 60.
                        Intent detailIntent = new Intent(this.holder.adapter.schedule, ScheduleDetail.class);
                        detailIntent.putExtra("schedule", (JsonSchedule) this.holder.item);
                        this.holder.adapter.schedule.startActivityForResult(detailIntent, 60);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any exception thrown while handling the event is dropped, and the handled value reached
        // so far is returned.
        return handled;
    }
}
