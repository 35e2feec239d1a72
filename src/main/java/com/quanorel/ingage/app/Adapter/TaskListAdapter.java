/*
 * Adapts a mixed list of tasks and group headers for a list view. Rows holding a JsonTask, which
 * may also be a JsonSchedule, are task rows with the main layout; every other row is cast to
 * JsonTaskType and drawn as a header with the second layout. createView stores a view holder in
 * each row's tag, and bindView refills it on every reuse, so all per-row visual state is reset
 * there. The full task list is kept in tasks while items holds what is shown, and header clicks
 * rebuild items either as the group list or as the tasks filtered by that group's type.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.schedule.ScheduleTypeSelect;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.activity.task.TaskListNew;
import com.quanorel.ingage.app.activity.task.TaskScheduleList;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TaskListAdapter extends NameValueListAdapter {
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	/**
	 * Full source list from which refreshFilter and showAllTasks rebuild the shown items.
	 */
	private ArrayList<JsonElement> tasks;
	/**
	 * Pixel width of the default display, read once in the constructor; it fixes the row content
	 * width and is the starting budget for title truncation.
	 */
	int screenWidth = 0;
	public int pendingCount = 0;
	/**
	 * Replaced by the constructor's argument; showAllTasks sets it to -1 while the group list is
	 * shown.
	 */
	int filterType = 3;

	User currentUser;
	/**
	 * Its touchEnabled flag is cleared during a horizontal swipe, and its children are scanned on
	 * a tap to close rows left open.
	 */
	ManualListView listView;
	/**
	 * May be null; a row whose delete button is open is registered with it as an ignored view and
	 * removed again when the row closes.
	 */
	ActivitySlider slider;
	/**
	 * Compared with a task owner's uid to decide whether the title gets an owner-name prefix.
	 */
	String currentUserId;
	int dividerHeight;

	@Override
	protected View createItemView(int position, Object json, ViewGroup parent,
			boolean inflated) {
		return createView(position, (JsonElement) json, parent, inflated);
	}

	@Override
	protected void bindItemView(int position, Object json, View view,
			boolean inflated) {
		bindView(position, (JsonElement) json, view, inflated);
	}

	/**
	 * Routes base-class removals through removeItem2, so a header left without tasks is removed as
	 * well.
	 */
	@Override
	public Object removeItem(int position) {
		return removeItem2(position);
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_task);
	}

	/**
	 * Positions at or past the end of items count as enabled and negative ones do not; within
	 * range only JsonTask rows are enabled, so every other item is a header.
	 */
	@Override
	public boolean isEnabled(int position) {
		return position >= 0
				&& (position >= items.size() || items.get(position) instanceof JsonTask);
	}

	/**
	 * Within items, headers get type 5 and task rows type 0: with [header, task], position 0 gives
	 * 5, position 1 gives 0 and position 2 falls to the base class. Type 5 is valid only because
	 * the constructor sets six view types.
	 */
	@Override
	public int getItemViewType(int paramInt) {
		if (items.size() > paramInt && items.size() > 0) {
			if (!isEnabled(paramInt)) {
				return 5;
			}
			return 0;
		}
		return super.getItemViewType(paramInt);
	}

	/**
	 * The context must be an Activity, as it is cast to read the display width and later to start
	 * activities.
	 */
	public TaskListAdapter(Context context, int layoutResourceId,
			ArrayList items, ArrayList tasks, int filterType,
			ManualListView listView, ActivitySlider slider) {
		super(context, layoutResourceId, items);
		setFilterType(filterType);
		currentUser = UserPrefs.loadUser();
		// Header rows inflate this layout through inflateSecondLayout in createView.
		secondLayoutRes = R.layout.task_list_head;
		allEnabled = true;
		setViewTypeCount(6);
		this.tasks = tasks;
		screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		this.listView = listView;
		this.slider = slider;
		currentUserId = UserPrefs.loadUser().getUid();
		dividerHeight = context.getResources().getDimensionPixelSize(
				R.dimen.dp_1);
	}

	public int getFilterType() {
		return filterType;
	}

	/**
	 * Only stores the value; refreshFilter is what rebuilds the rows from it.
	 */
	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	/**
	 * Removes the row, and also the row just above it when that one is a header and no task of its
	 * group follows. For example, [H, T1, H2] with position 1 becomes [H2].
	 */
	public JsonElement removeItem2(int position) {
		JsonElement e = (JsonElement) items.remove(position);
		// Indices shift down by one after the removal, so position now names the row that followed
		// the removed one and position - 1 the row before it.
		if (position > 0 && items.size() > position - 1
				&& !isEnabled(position - 1)
				&& (items.size() == position || !isEnabled(position))) {
			items.remove(position - 1);
		}
		updateState(true);

		return e;
	}

	/**
	 * The tag holder's type matches getItemViewType because createView and getItemViewType both
	 * derive from isEnabled. Every colour, visibility and margin is set here, since recycled rows
	 * keep the values of their previous item.
	 */
	protected void bindView(int position, JsonElement json, View view,
			boolean inflated) {
		if (getItemViewType(position) == 0) {
			TaskViewHolder holder = (TaskViewHolder) view.getTag();
			holder.position = position;
			holder.task = (JsonTask) json;
			// Hidden first so schedule rows show no checkbox; the plain-task branch shows it
			// again.
			holder.checkbox.setVisibility(View.GONE);
			if (json instanceof JsonSchedule) {
				JsonSchedule schedule = (JsonSchedule) json;
				holder.typeImage
						.setImageResource(ScheduleTypeSelect
								.colorToDrawable(schedule.colorType.color));
				holder.titleView.setText(schedule.getName());
				holder.titleView.setTextColor(Color.parseColor("#FF333333"));
				holder.titleView.getPaint().setStrikeThruText(false);
				holder.typeImage.setVisibility(View.VISIBLE);
				holder.dateView.setText(DateFormatUtils
						.formatDateTimeLabel(schedule.startDate));

			} else {
				holder.typeImage.setVisibility(View.GONE);
				holder.checkbox.setVisibility(View.VISIBLE);
				JsonTask task = (JsonTask) json;

				// Two checks choose among four drawables: canModify picks the normal or the
				// disabled set, and status 2 picks the finished image within it.
				if (!task.canModify()) {
					if (task.getStatus() == 2) {
						holder.checkbox
								.setImageResource(R.drawable.task_finished_disable);
					} else {
						holder.checkbox
								.setImageResource(R.drawable.task_not_finished_disable);
					}
				} else {
					if (task.getStatus() == 2) {
						holder.checkbox
								.setImageResource(R.drawable.task_finished);
					} else {
						holder.checkbox
								.setImageResource(R.drawable.task_not_finished);
					}
				}
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(task.getDate());
				Calendar calendarCurrent = Calendar.getInstance();
				calendarCurrent.setTimeInMillis(System.currentTimeMillis());
				int maxLength = screenWidth;

				// 算出child的name最大都多长
				float commonWidth = holder.titleView.getPaint().measureText("w");
				LinearLayout.LayoutParams dateParam = (android.widget.LinearLayout.LayoutParams) holder.dateView
						.getLayoutParams();
				holder.dateView.setText(DateFormatUtils
						.formatDateTimeLabel(task.getDate()));
				// Pixel space left for the title after the date width and three fixed margins,
				// then turned into a character count by the width of one "w". With dimensions of
				// 105, 132 and 180 px: 1080 - 200 - 105 - 132 - 180 = 463 px, and 463 / 20 px
				// gives 23, as the compound division truncates back to int.
				maxLength = maxLength
						- dateParam.width
						- context.getResources().getDimensionPixelSize(
								R.dimen.dp_35)
						- context.getResources().getDimensionPixelSize(
								R.dimen.dp_44)
						- context.getResources().getDimensionPixelSize(
								R.dimen.dp_60);
				maxLength /= commonWidth;
				holder.comeFromView.setTextColor(Color.parseColor("#FF292F33"));
				// The origin line is shown only when from exists with a non-empty belongName, as
				// the come_from label, belongName, a space and the name.
				if (task.from != null
						&& !TextUtils.isEmpty(task.from.belongName)) {
					holder.comeFromView.setText(LabelUtils.getTemplateString(
							context, R.string.come_from)
							+ task.from.belongName
							+ " "
							+ task.from.name);
					holder.comeFromView.setVisibility(View.VISIBLE);
				} else {
					holder.comeFromView.setVisibility(View.GONE);
				}

				// Strike-through and colours are reset before the type and priority checks, so a
				// reused row does not keep the grey strike-through of an earlier item.
				holder.titleView.getPaint().setStrikeThruText(false);
				holder.titleView.setTextColor(Color.parseColor("#FF292f33"));
				holder.comeFromView.setTextColor(Color.parseColor("#FF8899a6"));
				// Type 6 greys and strikes through the title and origin line; otherwise priority 1
				// turns the title red.
				if (task.getType() == 6) {
					holder.titleView.getPaint().setStrikeThruText(true);
					holder.titleView.setTextColor(Color.parseColor("#FFccd6dd"));
					holder.comeFromView.setTextColor(Color
							.parseColor("#FFccd6dd"));
				} else if (task.priority == 1) {
					holder.titleView.setTextColor(Color.parseColor("#FFF84040"));
				} else if (task.priority == 1) {
					holder.titleView.setTextColor(Color.parseColor("#FFF84040"));
				}
				String title = task.getName();
				// With no owner, or for the current user's own task, the title is shown as it is.
				if (task.owner == null || task.owner.uid.equals(currentUserId)) {
					holder.titleView.setText(title);
				} else {
					// For another user's task the title is cut to maxLength characters plus "..."
					// unless it is shorter, and the owner name with "-" is cut to 8 characters
					// plus "..." unless it is shorter. For example, owner "Sales team" gives
					// "Sales team-" of 11 characters, which becomes "Sales te...".
					if (maxLength > title.length()) {
						title = title.substring(0, title.length());
					} else {
						title = title.substring(0, maxLength) + "...";
					}
					String name = task.owner.name + "-";
					if (8 > name.length()) {
						name = name.substring(0, name.length());
					} else {
						name = name.substring(0, 8) + "...";
					}
					holder.titleView.setText(name + title);
				}
			}

			LinearLayout.LayoutParams dateParam = (android.widget.LinearLayout.LayoutParams) holder.dateView
					.getLayoutParams();
			JsonTask task = (JsonTask) json;
			holder.dateView.setLayoutParams(dateParam);

			// Content width is pinned to the screen width, and task.deleting restores the swipe
			// state: a left margin of -dp_60 keeps the delete view showing and registers the row
			// with the slider, while zero closes it. Without this, a recycled row would carry one
			// task's open state over to another.
			LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) holder.contentView
					.getLayoutParams();
			param.width = screenWidth;
			if (task.deleting) {
				param.setMargins(
						-context.getResources().getDimensionPixelSize(
								R.dimen.dp_60), 0, 0, 0);
				holder.contentView.setLayoutParams(param);
				if (slider != null) {
					slider.addIgnoredView(view);
				}
			} else {
				param.setMargins(0, 0, 0, 0);
				holder.contentView.setLayoutParams(param);
				if (slider != null) {
					slider.removeIgnoredView(view);
				}
			}
		} else {
			// Header row: the holder takes the newly bound group so its click acts on it, and the
			// bottom line shows only while the group is open.
			JsonTaskType taskType = (JsonTaskType) json;
			TaskTypeViewHolder holder = (TaskTypeViewHolder) view.getTag();
			holder.taskType = taskType;
			holder.titleView.setText(taskType.title);
			holder.titleView.setTextColor(JsonTaskType
					.getTextColor(taskType.type));
			if (taskType.isOpen) {
				holder.bottomLine.setVisibility(View.VISIBLE);
			} else {
				holder.bottomLine.setVisibility(View.GONE);
			}
			holder.countView.setText(taskType.count + "");
		}
	}

	/**
	 * Picks the layout by isEnabled and stores the holder as the view tag for bindView to read
	 * back; the position given to TaskViewHolder is replaced on each bind.
	 */
	protected View createView(int position, JsonElement json, ViewGroup parent,
			boolean inflated) {
		if (isEnabled(position)) {
			View view = inflateLayout(parent);
			TaskViewHolder holder = new TaskViewHolder(view, position);
			view.setTag(holder);
			return view;
		} else {
			View view = inflateSecondLayout(parent);
			TaskTypeViewHolder holder = new TaskTypeViewHolder(view,
					(JsonTaskType) json);
			view.setTag(holder);
			return view;
		}
	}

	/**
	 * Holder for task and schedule rows that handles checkbox and delete clicks and every touch on
	 * the row. bindView updates its task and position on each reuse, so the listeners always act
	 * on the item currently shown.
	 */
	class TaskViewHolder implements View.OnClickListener, View.OnTouchListener {
		// outer adapter, reached by the listeners kept in separate classes
		final TaskListAdapter outer = TaskListAdapter.this;
		public ImageView checkbox;
		public TextView titleView;
		public TextView dateView;
		public TextView comeFromView;
		public ImageView typeImage;
		public JsonTask task;
		public int position;
		public View contentView;
		public View deleteView;

		private TaskViewHolder(View view, int position) {
			this.position = position;
			checkbox = (ImageView) view.findViewById(R.id.task_checkbox);
			typeImage = (ImageView) view.findViewById(R.id.type_image);
			checkbox.setOnClickListener(this);
			titleView = (TextView) view.findViewById(R.id.task_title);
			dateView = (TextView) view.findViewById(R.id.task_date);
			contentView = view.findViewById(R.id.content);
			deleteView = view.findViewById(R.id.delete);

			comeFromView = (TextView) view.findViewById(R.id.task_come_from);

			// Touches on the whole row drive both swiping and opening the detail screen.
			view.setOnTouchListener(this);

			deleteView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);

			// Checkbox clicks act only when the task can be modified; delete clicks go through
			// deleteTask.
			switch (v.getId()) {
			case R.id.task_checkbox:
				if (task.canModify()) {
					handleCheck(v);
				}
				break;
			case R.id.delete:
				deleteTask();
				break;
			default:
				break;
			}

		}

		/**
		 * Touch-down coordinates, -1 until the first ACTION_DOWN; the move check needs both above
		 * 0, so a down exactly at x or y 0 never starts a swipe.
		 */
		int downX = -1;
		int downY = -1;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v, event);

			// Touches are handled only while getScrollState() returns 0; otherwise false is
			// returned and the event is left to others.
			if (getScrollState() == 0) {
				int actionCode = event.getAction();
				// Consuming the down event is what lets the row receive the later move and up
				// events of the same gesture.
				if (actionCode == MotionEvent.ACTION_DOWN) {
					downX = (int) event.getX();
					downY = (int) event.getY();
					return true;
				} else if (actionCode == MotionEvent.ACTION_MOVE) {

					int currentX = (int) event.getX();
					int currentY = (int) event.getY();
					v.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
					// A move counts as horizontal when |dx| exceeds |dy| * 3 / 2 in integer maths:
					// dx 30 and dy 18 gives 30 > 27, so listView.touchEnabled is cleared and the
					// row keeps the gesture.
					if (downX > 0 && downY > 0
							&& (Math.abs(currentX - downX)) > (Math
									.abs(currentY - downY) * 3 / 2)
							&& listView != null) {
						listView.touchEnabled = false;
						return true;
					} else {
						listView.touchEnabled = true;
						return false;
					}
				} else if (actionCode == MotionEvent.ACTION_UP
						|| actionCode == MotionEvent.ACTION_CANCEL) {
					// At gesture end the background and list touch are restored before choosing
					// between closing, opening and a tap.
					v.setBackgroundColor(Color.WHITE);
					if (listView != null) {
						listView.touchEnabled = true;
					}

					int currentX = (int) event.getX();
					int currentY = (int) event.getY();
					// A right swipe of more than dp_20 on an open, deletable row closes it: the
					// margin returns to zero and a 200 ms slide from -dp_60 makes it appear to
					// move right from where it was.
					if (currentX - downX > context.getResources()
							.getDimensionPixelSize(R.dimen.dp_20)
							&& task.canDelete()) {
						if (task.deleting && task.canDelete()) {
							LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) contentView
									.getLayoutParams();
							param.setMargins(0, 0, 0, 0);
							contentView.setLayoutParams(param);
							task.deleting = false;
							TranslateAnimation rightSwipe = new TranslateAnimation(
									-context.getResources()
											.getDimensionPixelSize(
													R.dimen.dp_60), 0, 0, 0);
							rightSwipe.setDuration(200);
							contentView.startAnimation(rightSwipe);
							deleteView.startAnimation(rightSwipe);
							if (slider != null) {
								slider.removeIgnoredView(v);
							}
						}
					} else if (downX - currentX > context.getResources()
							.getDimensionPixelSize(R.dimen.dp_20)
							&& task.canDelete()) {

						LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) contentView
								.getLayoutParams();
						param.setMargins(
								-context.getResources().getDimensionPixelSize(
										R.dimen.dp_60), 0, 0, 0);
						contentView.setLayoutParams(param);
						if (slider != null) {
							slider.addIgnoredView(v);
						}

						if (task.deleting) {

							return false;
						}
						// 左滑 需要做的事情；
						TranslateAnimation leftSwipe = new TranslateAnimation(
								context.getResources().getDimensionPixelSize(
										R.dimen.dp_60), 0, 0, 0);

						// The margin has already moved the content left by dp_60, so the animation
						// starts at +dp_60 to show it sliding from its old place into the new one.
						leftSwipe.setAnimationListener(new ResetAllSwipeListener(
								this));
						leftSwipe.setDuration(200);
						contentView.startAnimation(leftSwipe);
						deleteView.startAnimation(leftSwipe);
						// Marks the row open; bindView and the tap branch below read this flag.
						task.deleting = true;
					} else {
						// A cancelled gesture that was not a swipe does nothing more but is still
						// consumed.
						if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							return true;
						}
						// A tap must end within the row's height and move less than dp_20
						// sideways. It first closes every open row among the list's current
						// children, then opens the detail screen.
						if (currentY > 0
								&& currentY < v.getHeight()
								&& Math.abs(currentX - downX) < context
										.getResources().getDimensionPixelSize(
												R.dimen.dp_20)) {
							for (int i = 0; i < listView.getChildCount(); i++) {
								View childView = listView.getChildAt(i);
								if (childView.getTag() == null) {

								} else {
									if (childView.getTag() instanceof TaskViewHolder) {
										TaskViewHolder holder = (TaskViewHolder) childView
												.getTag();
										View view = holder.contentView;
										JsonTask task = holder.task;
										if (task.deleting) {
											LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) view
													.getLayoutParams();
											param.setMargins(0, 0, 0, 0);
											view.setLayoutParams(param);
											task.deleting = false;
											TranslateAnimation rightSwipe = new TranslateAnimation(
													-context.getResources()
															.getDimensionPixelSize(
																	R.dimen.dp_60),
													0, 0, 0);
											rightSwipe.setDuration(200);
											view.startAnimation(rightSwipe);
											holder.deleteView
													.startAnimation(rightSwipe);

										}
									}

								}
							}

							// Schedules open ScheduleDetail with the whole object as the
							// "schedule" extra, and other tasks open TaskDetail with their id and
							// type; both use request code 4 and need the context to be an
							// Activity.
							if (task instanceof JsonSchedule) {
								JsonSchedule schedule = (JsonSchedule) task;
								Intent intent = new Intent(context,
										ScheduleDetail.class);
								intent.putExtra("schedule", (schedule));
								((Activity) context).startActivityForResult(
										intent, 4);
							} else if (task instanceof JsonSchedule) {

							} else if (task instanceof JsonTask) {
								Intent intent = new Intent(context,
										TaskDetail.class);
								intent.putExtra("taskId", task.getId());
								intent.putExtra("type", task.getType());
								((Activity) context).startActivityForResult(
										intent, 4);
							}
						}
					}
				}

				// Reached for up and cancel events and for any other action not handled above; all
				// of them are consumed.
				return true;
			}
			return false;
		}

		/**
		 * Deletion is handed to the host activity's dialog: TaskListNew gets the id and row
		 * position, and TaskScheduleList gets a schedule or task dialog by id. Other hosts and
		 * undeletable tasks get no action.
		 */
		private void deleteTask() {
			if (task.canDelete()) {
				if (context instanceof TaskListNew) {
					((TaskListNew) context)
							.showDeleteDialog(task.getId(), position);
				} else if (context instanceof TaskScheduleList) {
					if (task instanceof JsonSchedule) {
						((TaskScheduleList) context)
								.showDeleteScheduleDialog(task.id);
					} else {
						((TaskScheduleList) context)
								.showDeleteTaskDialog(task.id);
					}
				}
			}

		}

		private void handleCheck(View v) {
			if (task.getStatus() == 2) {
			}
		}
	}

	@Override
	public void execute() {
		super.execute();
	}

	/**
	 * Rebuilds the shown rows from the full task list. TaskListNew.filterTasks gets the filter
	 * type, a new empty list, the host's search_text view and the host's task types, which are
	 * empty for hosts other than TaskListNew and TaskScheduleList. The result replaces items in
	 * place, and then the list is redrawn.
	 */
	public void refreshFilter(int filterType) {
		setFilterType(filterType);
		ArrayList<JsonElement> ls2 = new ArrayList<JsonElement>();
		ArrayList<JsonTaskType> taskTypes = new ArrayList<JsonTaskType>();
		if (context instanceof TaskListNew) {
			taskTypes = ((TaskListNew) context).getTaskTypes();
		} else if (context instanceof TaskScheduleList) {
			taskTypes = ((TaskScheduleList) context).getTaskTypes();
		}

		ArrayList<JsonTaskType> jsonTaskTypes = new ArrayList<JsonTaskType>();
		ls2 = TaskListNew.filterTasks(filterType, tasks, jsonTaskTypes,
				(TextView) ((Activity) context).findViewById(R.id.search_text),
				taskTypes);
		getItems().clear();
		getItems().addAll(ls2);
		notifyDataSetChanged();

	}

	/**
	 * Replaces the shown rows with the group entries extracted from the full list, sets the
	 * base-class state to 2 and marks the absence of a filter with -1.
	 */
	public void showAllTasks() {
		ArrayList<JsonElement> taskTypes = TaskListNew
				.extractTaskTypes(tasks);
		getItems().clear();
		getItems().addAll(taskTypes);
		state = 2;
		notifyDataSetChanged();
		filterType = -1;
	}

	/**
	 * Holder for header rows: clicking an open group returns to the group list, and clicking a
	 * closed one filters the tasks by its type.
	 */
	private class TaskTypeViewHolder implements View.OnClickListener {
		public TextView titleView;
		JsonTaskType taskType;
		public TextView countView;
		public ImageView bottomLine;

		private TaskTypeViewHolder(View view, JsonTaskType taskType) {
			titleView = (TextView) view.findViewById(R.id.title);
			countView = (TextView) view.findViewById(R.id.count);
			bottomLine = (ImageView) view.findViewById(R.id.bottom_line);

			view.setOnClickListener(this);
			this.taskType = taskType;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);

			if (taskType.isOpen) {
				showAllTasks();
			} else {
				refreshFilter(taskType.type);
			}
		}
	}

}
