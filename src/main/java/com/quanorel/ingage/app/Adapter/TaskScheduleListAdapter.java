/*
 * List adapter for a mixed list of tasks, schedules and JsonTaskType headers. Items that are a
 * JsonTask, schedules included, use the task layout with a TaskViewHolder; all other items use
 * task_list_head with a TypeHeaderHolder. A task row handles its own touches: a left swipe past
 * 20dp moves its content 60dp left to show a delete button and marks the task deleting, a right
 * swipe closes it, and a tap closes open rows and opens a detail screen. Status changes and
 * deletes go through the hosting TaskScheduleList or TaskListNew. A header tap either filters by
 * its type or rebuilds the grouped list from taskList.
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

public class TaskScheduleListAdapter extends NameValueListAdapter<JsonElement> {

	/**
	 * Screen width in pixels, measured once in the constructor; used as the content width of each
	 * task row and as the base for title truncation.
	 */
	int viewWidth = 0;
	public int sortMode = 0;

	/**
	 * Replaced by the constructor's filter argument; filterByType stores the chosen type and
	 * showAllTasks sets -1.
	 */
	int filterType = 3;
	User currentUser;

	/**
	 * Full source list, passed in as typeSet; filterByType and showAllTasks rebuild the visible
	 * items from it, not from items.
	 */
	private ArrayList<JsonElement> taskList;

	/**
	 * context must be an Activity, because the window width and the search_text view are read
	 * through an Activity cast. This adapter itself returns view types 0 and 5; other positions
	 * use the superclass type.
	 */
	public TaskScheduleListAdapter(Context context, int resource, ArrayList items, ArrayList typeSet, int filter, ManualListView mListView,
			ActivitySlider mSlider) {
		super(context, resource, items);
		this.setFilterType(filter);

		currentUser = UserPrefs.loadUser();
		this.secondLayoutRes = com.quanorel.ingage.app.R.layout.task_list_head;
		this.allEnabled = true;
		this.setViewTypeCount(6);
		this.taskList = typeSet;

		viewWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
		this.listView = mListView;
		this.slider = mSlider;
		currentUserId = UserPrefs.loadUser().getUid();
		this.dividerWidth = this.context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_1);
	}

	/**
	 * Used to block list scrolling during a horizontal swipe and to walk the attached rows when
	 * open rows are closed.
	 */
	ManualListView listView;

	/**
	 * May be null; an open row's view is added to its ignored views, and removed when the row
	 * closes or is bound closed.
	 */
	ActivitySlider slider;
	/**
	 * Tasks owned by this uid show their title without an owner prefix.
	 */
	String currentUserId;
	int dividerWidth;

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, com.quanorel.ingage.app.R.string.menu_task);
	}

	/**
	 * Positions at or past the end of items count as enabled; only in-range items that are not a
	 * JsonTask, meaning the headers, are disabled.
	 */
	@Override
	public boolean isEnabled(int position) {
		if (position < 0) {
			return false;
		}

		return position >= items.size() || (items.get(position) instanceof JsonTask);
	}

	/**
	 * In range, task and schedule rows are type 0 and headers are type 5.
	 */
	@Override
	public int getItemViewType(int position) {
		if (items.size() > position && items.size() > 0) {
			return isEnabled(position) ? 0 : 5;
		} else {
			return super.getItemViewType(position);
		}
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	@Override
	public JsonElement removeItem(int index) {
		return removeAt(index);
	}

	/**
	 * Besides the existing rule, a header left directly before another header is also dropped:
	 * [H1, T1, H2, T2] with index 1 removed becomes [H1, H2, T2], then [H2, T2]. The removed task
	 * is returned, never the header.
	 */
	public JsonElement removeAt(int index) {
		JsonElement task = items.remove(index);

		// If the entry now just before the removed index is a header with no task left after it,
		// it goes too. Example: [H, T1] with index 1 removed gives [H], and then H is removed as well.
		if (index > 0 && items.size() > index - 1 && !isEnabled(index - 1)
				&& (items.size() <= index || !isEnabled(index))) {
			items.remove(index - 1);
		}

		updateState(true);

		return task;
	}

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Type 0 rows are bound as tasks or schedules. Every visual property is set again on each bind
	 * because row views are recycled.
	 */
	@Override
	protected void bindItemView(int postion, JsonElement item, View view, boolean notload) {
		if (getItemViewType(postion) == 0) {
			TaskViewHolder tvh = (TaskViewHolder) view.getTag();
			tvh.position = postion;
			tvh.task = (JsonTask) item;

			// Hidden here; only plain tasks show it again below.
			tvh.checkBox.setVisibility(View.GONE);
			if (item instanceof JsonSchedule) {
				JsonSchedule schedule = (JsonSchedule) item;
				tvh.typeImage.setImageResource(ScheduleTypeSelect.colorToDrawable(schedule.colorType.color));
				tvh.titleView.setText(schedule.getName());
				tvh.titleView.setTextColor(Color.parseColor("#FF333333"));
				tvh.titleView.getPaint().setStrikeThruText(false);
				tvh.typeImage.setVisibility(View.VISIBLE);
				tvh.dateView.setText(DateFormatUtils.formatDateTimeLabel(schedule.startDate));
				tvh.comeFromView.setVisibility(View.GONE);
			} else {
				tvh.typeImage.setVisibility(View.GONE);
				tvh.checkBox.setVisibility(View.VISIBLE);
				JsonTask task = (JsonTask) item;
				// Tasks that can't be modified get the disabled icons; status 2 selects the
				// finished icon in both sets.
				if (!task.canModify()) {
					if (task.getStatus() == 2) {
						tvh.checkBox.setImageResource(com.quanorel.ingage.app.R.drawable.task_finished_disable);
					} else {
						tvh.checkBox.setImageResource(com.quanorel.ingage.app.R.drawable.task_not_finished_disable);
					}
				} else {
					if (task.getStatus() == 2) {
						tvh.checkBox.setImageResource(com.quanorel.ingage.app.R.drawable.task_finished);
					} else {
						tvh.checkBox.setImageResource(com.quanorel.ingage.app.R.drawable.task_not_finished);
					}
				}

				Calendar taskCal = Calendar.getInstance();
				taskCal.setTimeInMillis(task.getDate());
				Calendar currentCal = Calendar.getInstance();
				currentCal.setTimeInMillis(System.currentTimeMillis());

				// allowNum estimates how many characters of the width of "w" fit after the date
				// width and the 35, 44 and 60 dp gaps.
				int listWidth = viewWidth;
				float cWidth = tvh.titleView.getPaint().measureText("w");
				LinearLayout.LayoutParams dateLp = (LinearLayout.LayoutParams) tvh.dateView.getLayoutParams();

				tvh.dateView.setText(DateFormatUtils.formatDateTimeLabel(task.getDate()));

				// Example: viewWidth 1080 with dateLp.width 200 and the gaps at 105, 132 and 180
				// px leaves 463 px; if "w" measures 30 px, allowNum is 15.
				listWidth = listWidth - dateLp.width
						- context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_35)
						- context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_44)
						- context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_60);
				int allowNum = (int) (listWidth / cWidth);

				tvh.comeFromView.setTextColor(Color.parseColor("#FF292F33"));
				if (task.from != null && !TextUtils.isEmpty(task.from.belongName)) {

					tvh.comeFromView.setText(LabelUtils.getTemplateString(context, com.quanorel.ingage.app.R.string.come_from)
							+ task.from.belongName + " " + task.from.name);
					tvh.comeFromView.setVisibility(View.VISIBLE);
				} else {
					tvh.comeFromView.setVisibility(View.GONE);
				}

				// A recycled view may still have the strike-through and colors of an earlier task,
				// so they are reset before the checks below.
				tvh.titleView.getPaint().setStrikeThruText(false);

				tvh.titleView.setTextColor(Color.parseColor("#FF292f33"));
				tvh.comeFromView.setTextColor(Color.parseColor("#FF8899a6"));

				// Type 6 draws the title struck through in grey; otherwise priority 1 draws it
				// red.
				if (task.getType() == 6) {
					tvh.titleView.getPaint().setStrikeThruText(true);
					tvh.titleView.setTextColor(Color.parseColor("#FFccd6dd"));
					tvh.comeFromView.setTextColor(Color.parseColor("#FFccd6dd"));
				} else if (task.priority == 1) {
					tvh.titleView.setTextColor(Color.parseColor("#FFF84040"));
				} else if (task.priority == 1) {
					tvh.titleView.setTextColor(Color.parseColor("#FFF84040"));
				}

				String title = task.getName();

				// A task with no owner shows its title in full, like the current user's own tasks.
				if (task.owner == null || task.owner.uid.equals(currentUserId)) {
					// Other users' tasks get an owner prefix and a shortened title instead.
					tvh.titleView.setText(title);
				} else {
					// A title shorter than allowNum is kept whole; otherwise it is cut to allowNum
					// characters and "..." is added. With allowNum 15, a 20-character title shows
					// 15 characters plus "...", and a title of exactly 15 characters still gets
					// "...".
					if (allowNum > title.length()) {
						title = title.substring(0, title.length());
					} else {
						title = title.substring(0, allowNum);
						title += "...";
					}
					// The owner name with "-" appended is capped at 8 characters: "abcdefghi-"
					// becomes "abcdefgh...", and "abc-" stays as it is.
					String owerName = task.owner.name;
					owerName += "-";

					if (8 > owerName.length()) {
						owerName = owerName.substring(0, owerName.length());
					} else {
						owerName = owerName.substring(0, 8);
						owerName += "...";
					}

					tvh.titleView.setText(owerName + title);
				}
			}
			LinearLayout.LayoutParams dateLp = (LinearLayout.LayoutParams) tvh.dateView.getLayoutParams();
			JsonTask task = (JsonTask) item;

			tvh.dateView.setLayoutParams(dateLp);

			// The content is as wide as the screen, so in the closed state the delete button sits
			// past the right edge.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvh.contentView.getLayoutParams();
			lp.width = viewWidth;

			// Open or closed state is kept on the task, not the view, so a recycled view is set to
			// match it here and the slider's ignored views stay in step.
			if (task.deleting) {
				lp.setMargins(-context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_60), 0, 0, 0);
				tvh.contentView.setLayoutParams(lp);
				if (slider != null) {
					slider.addIgnoredView(view);
				}
			} else {
				lp.setMargins(0, 0, 0, 0);
				tvh.contentView.setLayoutParams(lp);
				if (slider != null) {
					slider.removeIgnoredView(view);
				}
			}

		} else {
			// Any item that is not type 0 must be a JsonTaskType, or this cast fails.
			JsonTaskType jsonTaskType = (JsonTaskType) item;
			TypeHeaderHolder holder = (TypeHeaderHolder) view.getTag();
			holder.type = jsonTaskType;

			holder.titleView.setText(jsonTaskType.title);
			holder.titleView.setTextColor(JsonTaskType.getTextColor(jsonTaskType.type));

			// The bottom line shows only while the header is open.
			if (jsonTaskType.isOpen) {
				holder.bottomLine.setVisibility(View.VISIBLE);
			} else {
				holder.bottomLine.setVisibility(View.GONE);
			}

			holder.countView.setText(jsonTaskType.count + "");
		}
	}

	/**
	 * The layout is chosen by isEnabled, so a position past the end of items gets the task layout.
	 */
	@Override
	protected View createItemView(int position, JsonElement item, ViewGroup parent, boolean isSecond) {
		if (isEnabled(position)) {
			View convertView = inflateLayout(parent);
			convertView.setTag(new TaskViewHolder(convertView, position));
			return convertView;
		} else {
			View convertView = inflateSecondLayout(parent);
			// The header holder keeps the type given here, and bindItemView replaces it when the
			// view is reused.
			convertView.setTag(new TypeHeaderHolder(convertView, (JsonTaskType) item));
			return convertView;
		}
	}

	/**
	 * Holder for a task row. It is the click listener for the checkbox and the delete button and
	 * the touch listener for the whole row, which handles swipes and taps.
	 */
	class TaskViewHolder implements View.OnClickListener, View.OnTouchListener {
		// Enclosing adapter, used by listeners declared outside this class.
		final TaskScheduleListAdapter outer = TaskScheduleListAdapter.this;

		public int position;
		public JsonTask task;
		public ImageView checkBox;
		public ImageView typeImage;

		public TextView titleView;
		public TextView dateView;
		public TextView comeFromView;
		public View contentView;
		public View deleteButton;

		/**
		 * -1 until the first ACTION_DOWN; the move test below treats values of 0 or less as no
		 * recorded press.
		 */
		int downX = -1;
		int downY = -1;
		
		private TaskViewHolder(View convertView, int position) {
			this.position = position;
			this.checkBox = (ImageView) convertView.findViewById(com.quanorel.ingage.app.R.id.task_checkbox);
			this.typeImage = (ImageView) convertView.findViewById(com.quanorel.ingage.app.R.id.type_image);
			this.checkBox.setOnClickListener(this);
			this.titleView = (TextView) convertView.findViewById(com.quanorel.ingage.app.R.id.task_title);
			this.dateView = (TextView) convertView.findViewById(com.quanorel.ingage.app.R.id.task_date);
			this.contentView = convertView.findViewById(com.quanorel.ingage.app.R.id.content);
			this.deleteButton = convertView.findViewById(com.quanorel.ingage.app.R.id.delete);
			this.comeFromView = (TextView) convertView.findViewById(com.quanorel.ingage.app.R.id.task_come_from);
			convertView.setOnTouchListener(this);
			this.deleteButton.setOnClickListener(this);
		}

		private void toggleStatus(View checkbox) {
			// Status 2 toggles to 1, and any other status toggles to 2. The change is sent
			// through the host list, a TaskScheduleList or a TaskListNew.
			int newStatus = 2;
			if (task.getStatus() == 2) {
				newStatus = 1;
			}

			if (context instanceof TaskScheduleList) {
				((TaskScheduleList) context).changeTaskStatus(task, task.getId(), (short) newStatus, position,
						TaskScheduleListAdapter.this, checkbox);
			} else if (context instanceof TaskListNew) {
				((TaskListNew) context).changeTaskStatus(task, task.getId(), (short) newStatus, position,
						TaskScheduleListAdapter.this, checkbox);
			}
		}

		/**
		 * The checkbox changes the status only when the task can be modified; the delete button is
		 * checked inside deleteTask.
		 */
		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
				case com.quanorel.ingage.app.R.id.task_checkbox:
					if (task.canModify()) {
						toggleStatus(v);
					}
					break;
				case com.quanorel.ingage.app.R.id.delete:
					deleteTask();
					break;
			}
		}

		/**
		 * Acts only while getScrollState() returns 0. ACTION_DOWN returns true, a move returns
		 * true only when it is judged horizontal, and every other action returns true except the
		 * early return when an already open row is swiped left again.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean handled = false;
			NBSEventTrace.onTouchEvent(v, event);
			if (getScrollState() == 0) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = (int) event.getX();
					downY = (int) event.getY();
					handled = true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					int x = (int) event.getX();
					int y = (int) event.getY();
					// The row is tinted while the finger moves and set back to white on up or
					// cancel.
					v.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
					// A move is horizontal when |dx| is more than 1.5 times |dy|, in integer math.
					// Example: dx 30 and dy 15 give 30 > 22, so list scrolling is switched off; dy
					// 25 gives 30 > 37, which is false.
					if (downX > 0 && downY > 0 && Math.abs(x - downX) > Math.abs(y - downY) * 3 / 2
							&& listView != null) {
						listView.touchEnabled = false;
						handled = true;
					} else {
						listView.touchEnabled = true;
					}
				} else {
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						v.setBackgroundColor(0xffffffff);
						if (listView != null) {
							listView.touchEnabled = true;
						}

						int x = (int) event.getX();
						int y = (int) event.getY();

						// A right swipe of more than 20dp closes the row only if it is open; a
						// closed row stays as it is.
						if (x - downX > context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_20)
								&& task.canDelete()) {
							if (task.deleting && task.canDelete()) {
								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
								lp.setMargins(0, 0, 0, 0);
								contentView.setLayoutParams(lp);
								task.deleting = false;

								TranslateAnimation faTrans = new TranslateAnimation(
										-context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_60), 0, 0, 0);
								faTrans.setDuration(200);
								contentView.startAnimation(faTrans);
								deleteButton.startAnimation(faTrans);
								if (slider != null) {
									slider.removeIgnoredView(v);
								}
							}
						} else {
							// A left swipe of more than 20dp opens the row. The layout moves 60dp
							// left at once, and the animation from +60dp to 0 makes it appear to
							// slide from its old spot.
							if (downX - x > context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_20)
									&& task.canDelete()) {
								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
								lp.setMargins(
										-context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_60), 0, 0, 0);
								contentView.setLayoutParams(lp);
								if (slider != null) {
									slider.addIgnoredView(v);
								}

								// An already open row keeps its layout and starts no second
								// animation.
								if (task.deleting) {
									return handled;
								}

								TranslateAnimation faTrans = new TranslateAnimation(
										context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_60), 0, 0, 0);
								// When the slide ends, this listener closes other open rows;
								// deleting is set just after the animation starts, and this row is
								// skipped by id anyway.
								faTrans.setAnimationListener(new ResetOtherSwipeListener(this));
								faTrans.setDuration(200);
								contentView.startAnimation(faTrans);
								deleteButton.startAnimation(faTrans);
								task.deleting = true;
							} else if (event.getAction() != MotionEvent.ACTION_CANCEL && y > 0 && y < v.getHeight()
									&& Math.abs(x - downX) < context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_20)) {
								// A tap is an up event, not a cancel, inside the row's height and
								// moving less than 20dp. Every open attached row is closed, this
								// one included, before the detail screen opens.
								for (int i = 0; i < listView.getChildCount(); i++) {
									View child = listView.getChildAt(i);
									if (child.getTag() == null || !(child.getTag() instanceof TaskViewHolder)) {
										continue;
									}

									TaskViewHolder viewHolder = (TaskViewHolder) child.getTag();
									View contentView = viewHolder.contentView;
									JsonTask task = viewHolder.task;
									if (task.deleting) {
										LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
										lp.setMargins(0, 0, 0, 0);
										contentView.setLayoutParams(lp);
										task.deleting = false;

										TranslateAnimation faTrans = new TranslateAnimation(
												-context.getResources().getDimensionPixelSize(com.quanorel.ingage.app.R.dimen.dp_60), 0, 0, 0);
										faTrans.setDuration(200);
										contentView.startAnimation(faTrans);
										viewHolder.deleteButton.startAnimation(faTrans);
									}
								}

								// Schedules open ScheduleDetail with the whole object; other tasks
								// open TaskDetail with id and type. Both use request code 4.
								if (this.task instanceof JsonSchedule) {
									JsonSchedule schedule = (JsonSchedule) this.task;
									Intent intent = new Intent(context, ScheduleDetail.class);
									intent.putExtra("schedule", schedule);
									((Activity) context).startActivityForResult(intent, 4);
								} else if (!(this.task instanceof JsonSchedule) && this.task instanceof JsonTask) {
									Intent intent = new Intent(context, TaskDetail.class);
									intent.putExtra("taskId", this.task.getId());
									intent.putExtra("type", this.task.getType());
									((Activity) context).startActivityForResult(intent, 4);
								}
							}
						}
					}
					handled = true;
				}
			}
			return handled;
		}

		/**
		 * Nothing happens unless the task can be deleted. TaskListNew gets the id and row
		 * position; TaskScheduleList has separate dialogs for schedules and tasks. Any other host
		 * gets no dialog.
		 */
		private void deleteTask() {
			if (task.canDelete()) {
				if (context instanceof TaskListNew) {
					((TaskListNew) context).showDeleteDialog(task.getId(), position);
				} else if (context instanceof TaskScheduleList) {
					if (task instanceof JsonSchedule) {
						((TaskScheduleList) context).showDeleteScheduleDialog(task.id);
					} else {
						((TaskScheduleList) context).showDeleteTaskDialog(task.id);
					}
				}
			}
		}
	}

	/**
	 * Holder for a header row; the whole row is clickable.
	 */
	private class TypeHeaderHolder implements View.OnClickListener {
		public TextView titleView;
		public TextView countView;
		public ImageView bottomLine;
		JsonTaskType type;

		private TypeHeaderHolder(View convertView, JsonTaskType type) {
			this.titleView = (TextView) convertView.findViewById(com.quanorel.ingage.app.R.id.title);
			this.countView = (TextView) convertView.findViewById(com.quanorel.ingage.app.R.id.count);
			this.bottomLine = (ImageView) convertView.findViewById(com.quanorel.ingage.app.R.id.bottom_line);
			convertView.setOnClickListener(this);
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// An open header restores the full grouped list; a closed one filters to its type.
			if (type.isOpen) {
				showAllTasks();
			} else {
				filterByType(type.type);
			}
		}
	}

	@Override
	public void execute() {
		super.execute();
	}

	/**
	 * Filters taskList by type with TaskListNew.filterTasks, passing the search_text view and the
	 * host's task types. It then replaces the visible items in place and refreshes the list.
	 */
	public void filterByType(int type) {
		this.setFilterType(type);
		ArrayList items = new ArrayList();

		ArrayList taskTypes = null;
		if (context instanceof TaskListNew) {
			taskTypes = ((TaskListNew) context).getTaskTypes();
		} else if (context instanceof TaskScheduleList) {
			taskTypes = ((TaskScheduleList) context).getTaskTypes();
		} else {
			// Hosts of any other class get the new empty list as their task types.
			taskTypes = items;
		}
		items = TaskListNew.filterTasks(type, taskList, new ArrayList(),
				(TextView) ((Activity) context).findViewById(com.quanorel.ingage.app.R.id.search_text), taskTypes);
		this.getItems().clear();
		this.getItems().addAll(items);

		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the grouped list from taskList with TaskListNew.extractTaskTypes, replaces the
	 * visible items, sets state to 2 and marks the filter as -1.
	 */
	public void showAllTasks() {
		ArrayList items = TaskListNew.extractTaskTypes(taskList);
		this.getItems().clear();
		this.getItems().addAll(items);
		this.state = 2;
		
		notifyDataSetChanged();
		this.filterType = -1;
	}
}
