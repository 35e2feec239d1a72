/*
 * Backs the private-message list. Each JsonPM becomes a section header row (TYPE_INVALID), a
 * see-more row (TYPE_UNSET) or a conversation row filled by ItemHolder, and positions past the
 * items become a footer chosen from the list state. Conversation rows open a detail, search or
 * forward flow on click and offer stick-top and delete on long press. A row whose pm is selected
 * is shifted left by dp_60 to expose its delete button and registered with the ActivitySlider as
 * ignored; slidingViews tracks those registrations so execute() can undo them. Avatars load
 * through UriImageLoader on one thread and are rounded by AvatarImageSetter.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.MessageFragment;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.MessageIcons;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.MemoryCache;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class PMListAdapter extends ListStateAdapter<JsonPM> {

	/**
	 * Rows currently registered as ignored on the slider: bind adds or removes a row as its
	 * selected flag changes, and execute() unregisters them all.
	 */
	ArrayList<View> slidingViews = new ArrayList<View>();

	/**
	 * Display width in pixels, read once in the constructor; each conversation row's content area
	 * is given this width so that a negative left margin pushes part of it off screen.
	 */
	public int screenWidth = 0;

	/**
	 * Unread badge widths in pixels: dp_17 for a single digit, dp_27 for two digits or the
	 * overflow marker.
	 */
	int narrowBadgeWidth;
	int wideBadgeWidth;

	public static final int MODE_NORMAL = 0;

	public static final int MODE_FORWARD = 1;

	public static final int MODE_SEARCH_RESULT = 3;

	/**
	 * When true, tapping a conversation forwards the message identified by forwardId into it
	 * instead of opening it.
	 */
	boolean forwardMode = false;

	long forwardId = 0l;
	/**
	 * Read once at construction; openMessage copies its name, uid, icon and token into the users
	 * of a type -1 entry before opening the chat.
	 */
	User currentUser = UserPrefs.loadUser();
	/**
	 * AvatarImageSetter reads its resources for the corner radius; execute() sets this to null.
	 */
	Context hostContext;
	ManualListView listView;
	ActivitySlider slider;
	MessageFragment fragment;

	/**
	 * The context passed in must be an Activity, because the screen width is read from its window
	 * manager. setState(2) already goes through the override below. The image loader is replaced
	 * with AvatarImageSetter before the URI task and thread count are set.
	 */
	public PMListAdapter(Context context, int resId, ArrayList list, ManualListView listView, ActivitySlider slider, MessageFragment fragment) {
		super(context, resId, list);
		this.hostContext = context;
		this.listView = listView;
		this.slider = slider;
		this.fragment = fragment;
		secondLayoutRes = R.layout.search_type_item;
		setState(2);
		screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getWidth();
		narrowBadgeWidth = context.getResources().getDimensionPixelSize(
				R.dimen.dp_17);
		wideBadgeWidth = context.getResources().getDimensionPixelSize(
				R.dimen.dp_27);
		imageLoader = new AvatarImageSetter(this);
		setImageTask(new UriImageLoader());
		getImageLoader().setThreadCount(1);
		// Must cover every value getItemViewType returns: 0 for a conversation, 1 to 4 for footer
		// states, 5 for a header, 6 for see more.
		setViewTypeCount(7);
	}

	/**
	 * Positions at or past items.size() are footer rows whose type follows the state: state 1
	 * gives 1, 0 gives 2, 3 gives 3 and 4 gives 4, while any other state falls through to type 0.
	 * For real items, TYPE_INVALID gives 5, TYPE_UNSET gives 6 and anything else gives 0. With 10
	 * items and state 3, position 10 returns 3.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 1;
		// footer rows take their view type from the list state
		if (items.size() <= position) {
			if (1 == state)
				return type;
			if (state == 0)
				return 2;
			if (3 == state)
				return 3;
			if (4 == state)
				return 4;
		}
		if (items.size() > position && (items.get(position).type == JsonPM.TYPE_INVALID))
			type = 5;
		else if (items.size() > position && (items.get(position).type == JsonPM.TYPE_UNSET))
			type = 6;
		else
			type = 0;
		return type;
	}

	/**
	 * Requires emptyView to contain a no_result_label TextView.
	 */
	public void setNoResultText(String str) {
		((TextView) emptyView.findViewById(R.id.no_result_label)).setText(str);
	}

	@Override
	protected void bindItemView(int position, final JsonPM f, View view, boolean flag) {
		// For a header row, a read entry hides the top image; HeaderHolder's constructor is the
		// only place that makes it visible.
		if (f.type == JsonPM.TYPE_INVALID) {
			HeaderHolder holder = (HeaderHolder) view.getTag();
			if (f.read) {
				holder.topImageView.setVisibility(View.GONE);
			}
			holder.titleView.setText(f.title);
		}
		else if (f.type == JsonPM.TYPE_UNSET) {
			// A new listener carrying this entry is attached on every bind, replacing the one from
			// the previous binding.
			view.setOnClickListener(new SeeMoreClickListener(this, f));
		}
		else {
			// An exception from bind is caught here, so the row keeps whatever bind had already
			// set before it failed.
			try {
				ItemHolder holder = (ItemHolder) view.getTag();
				holder.bind(f, view, position);
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * A requested state 4 is stored as 2. When the "<uid>has_history" preference is true, a change
	 * is applied only if the current state is not 0 or the new state is 1: from state 0, a request
	 * for 3 is ignored but a request for 1 is applied. Without that preference, every request is
	 * applied after the mapping.
	 */
	@Override
	public void setState(int state) {
		if (AppContext.getInstance().getPreferences()
				.getBoolean(UserPrefs.loadUser().getUid() + "has_history", false)) {
			if (this.state != 0 || state == 1)
				super.setState(state == 4 ? 2 : state);
		}
		else
			super.setState(state == 4 ? 2 : state);
	}

	/**
	 * Footer states 3 and 4 stretch emptyView or endView to full width and to
	 * computeFooterHeight(); all other states use the base footer.
	 */
	@Override
	protected View getFooterView() {
		if (getState() == 3) {
			emptyView.setLayoutParams(new AbsListView.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					computeFooterHeight()));
			return emptyView;
		}
		if (getState() == 4) {
			endView.setLayoutParams(new AbsListView.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					computeFooterHeight()));
			return endView;
		}
		return super.getFooterView();
	}

	/**
	 * Header rows inflate secondLayoutRes with a HeaderHolder tag. See-more rows inflate
	 * search_see_more_item with no parent and no tag. All other rows inflate the main layout with
	 * an ItemHolder tag.
	 */
	@Override
	protected View createItemView(int position, JsonPM f, ViewGroup parent, boolean flag) {
		View view;
		if (f.type == JsonPM.TYPE_INVALID) {
			view = inflateSecondLayout(parent);
			view.setTag(new HeaderHolder(view));
		}
		else if (f.type == JsonPM.TYPE_UNSET) {
			inflateLayout(parent);
			view = View.inflate(context, R.layout.search_see_more_item, null);
		}
		else {
			view = inflateLayout(parent);
			view.setTag(new ItemHolder(view, f));
		}
		return view;
	}

	class HeaderHolder {
		public TextView titleView;
		public ImageView topImageView;

		public HeaderHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.search_type_name);
			topImageView = (ImageView) view.findViewById(R.id.search_top_image);
			topImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds one conversation row's views and pm, the entry it last bound. Click handlers and menu
	 * listeners read pm at the moment of the click. The holder listens for clicks on the row and
	 * its delete button, and for long clicks on the row.
	 */
	class ItemHolder implements View.OnClickListener, View.OnLongClickListener {
		final PMListAdapter adapter = PMListAdapter.this;
		JsonPM pm;
		TextView topicView;
		TextView contentView;
		TextView timeView;
		ImageView lineView;
		ImageView bottomLineView;
		TextView unreadView;
		TextView countView;
		MessageIcons iconsView;
		public View deleteView;
		View contentArea;
		TextView failedView;
		TextView draftView;
		LinearLayout contentHolder;
		ImageView muteView;
		int position = -1;
		int viewType = -1;
		/**
		 * Kept so that a long press while the menu is still showing does not open a second menu.
		 */
		Dialog actionDialog;

		ItemHolder(View view, JsonPM firstPm) {

			countView = (TextView) view.findViewById(R.id.count);
			iconsView = (MessageIcons) view.findViewById(R.id.icons);
			iconsView.setImageLoader(imageLoader);
			topicView = (TextView) view.findViewById(R.id.topic);
			contentView = (TextView) view.findViewById(R.id.content);
			timeView = (TextView) view.findViewById(R.id.time);
			unreadView = (TextView) view.findViewById(R.id.unread);
			lineView = (ImageView) view.findViewById(R.id.line);
			bottomLineView = (ImageView) view.findViewById(R.id.botton_line);
			view.setOnClickListener(this);
			deleteView = view.findViewById(R.id.delete);
			deleteView.setOnClickListener(this);
			contentArea = view.findViewById(R.id.content_area);
			failedView = (TextView) view.findViewById(R.id.message_failed);
			draftView = (TextView) view.findViewById(R.id.message_draft);
			contentHolder = (LinearLayout) view.findViewById(R.id.message_content_holder);
			muteView = (ImageView) view.findViewById(R.id.mute);
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);

			// For an entry of type -99, contentArea is replaced by a newly inflated
			// search_type_item view that is not attached to the row.
			if (firstPm.type == -99) {
				contentArea = View.inflate(context, R.layout.search_type_item, null);
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			if (v.getId() == R.id.pm_layout)
				openMessage();

			else if (v.getId() == R.id.delete) {
				fragment.dismissPm(pm);
			}
			else {
				// Read entries open SearchSelfPMlist; a null title is first filled in from
				// buildDisplayTitle, which writes into pm itself.
				if (pm.read) {
					Intent i = new Intent(context, SearchSelfPMlist.class);
					if (pm.title == null)
						pm.title = JsonPM.buildDisplayTitle(pm);
					i.putExtra("message", pm);
					((Activity) context).startActivityForResult(i, 10);
					return;
				}
				else {

					Intent i = new Intent(context, PMDetail.class);
					i.putExtra("message", pm);
					i.putExtra("title", JsonPM.buildDisplayTitle(pm));

					// Null when readState is non-zero or nothing is stored; the "list" extra is
					// then left out.
					ArrayList<JsonMessage> messages = loadMessages(context, pm);
					if (messages != null)
						i.putExtra("list", messages);
					((Activity) context).startActivityForResult(i, 10);
				}
			}
		}

		/**
		 * The steps run in order and later steps overwrite earlier ones: the draft label, the
		 * content text and the divider lines are each set more than once.
		 */
		public void bind(JsonPM f, View view, int position) throws Exception {

			// Pinned entries (top > 0) get a fixed solid colour only when a fragment hosts the
			// list; all other rows get the regular list background.
			if (f.top > 0 && fragment != null)
				view.setBackgroundColor(Color.parseColor("#FFF1F1F1"));
			else
				view.setBackgroundResource(R.drawable.feed_list_back);

			// a swiped row keeps its delete button visible and is ignored by the slider
			if (f.selected) {
				// Selected rows keep the content area at screen width but shift it left by dp_60
				// so the delete button beside it shows, and are registered so the slider ignores
				// swipes on them.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentArea
						.getLayoutParams();
				params.width = screenWidth;
				params.setMargins(
						-context.getResources().getDimensionPixelSize(
								R.dimen.dp_60), 0, 0, 0);
				contentArea.setLayoutParams(params);
				if (slider != null) {
					slider.addIgnoredView(view);
					slidingViews.add(view);
				}
			}
			else {
				// Unselected rows get their margin reset and are unregistered from the slider.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentArea
						.getLayoutParams();
				params.width = screenWidth;
				params.setMargins(0, 0, 0, 0);
				contentArea.setLayoutParams(params);
				if (slider != null) {
					slider.removeIgnoredView(view);
					slidingViews.remove(view);
				}
			}
			DebugLog.logError("mute", "" + f.mute);
			if (f.mute == 1) {
				muteView.setVisibility(View.VISIBLE);
			}
			else {
				muteView.setVisibility(View.GONE);
			}
			// In a two-member private chat, only the other participant's icon is passed: the first
			// user whose uid differs from the current user's. For users [me, other], user0
			// matches, so other is added. If both uids match, the list stays empty.
			if (f.type == JsonPM.TYPE_PRIVATE && f.users != null && f.users.size() == 2) {
				JsonUser user0 = f.users.get(0);
				JsonUser user1 = f.users.get(1);
				ArrayList<JsonUser> users = new ArrayList<JsonUser>();
				if (!UserPrefs.loadUser().getUid().equals(user0.uid))
					users.add(user0);
				else if (!UserPrefs.loadUser().getUid().equals(user1.uid))
					users.add(user1);
				iconsView.bindIcons(topicView, f, users, f.members, f.type);
			}
			else
				iconsView.bindIcons(topicView, f, f.users, f.members, f.type);
			// When the title is non-empty, contentText takes its place if set; an empty title
			// falls back to buildDisplayTitle.
			if (!TextUtils.isEmpty(f.title)) {
				if (f.contentText != null) {
					topicView.setText(f.contentText);
				}
				else
					topicView.setText(f.title);
			}
			else {
				topicView.setText(JsonPM.buildDisplayTitle(f));
			}

			// Both labels are hidden first. lastStatus 0 shows the failed label, and a non-empty
			// draft then hides it again in favour of the draft label.
			failedView.setVisibility(View.GONE);
			draftView.setVisibility(View.GONE);
			if (f.lastStatus == 0) {
				failedView.setVisibility(View.VISIBLE);
				draftView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(f.draftContent)) {
				failedView.setVisibility(View.GONE);
				draftView.setVisibility(View.VISIBLE);
			}
			// The draft label is decided a second time. An unread mention reuses it as the
			// someone_at_me label and shows the content, so a failed entry with a mention shows
			// both labels. Otherwise a draft shows the draft text, and when there is neither the
			// label is hidden.
			if (f.unreadAtMeLastTime > 0) {
				draftView.setVisibility(View.VISIBLE);
				draftView.setText(LabelUtils
						.getLabelFromApp(R.string.someone_at_me));
				contentView.setText(f.content);

			}
			else if (!TextUtils.isEmpty(f.draftContent)) {
				draftView.setText(LabelUtils.getLabelFromApp(R.string.draft));
				draftView.setVisibility(View.VISIBLE);
				contentView.setText(f.draftContent);
			}
			else {
				draftView.setVisibility(View.GONE);
				contentView.setText(f.content);
			}
			// titleText overrides the content chosen above. The content holder is hidden only when
			// titleText is null and contentText is set, the case where contentText already fills
			// the topic.
			if (f.titleText != null)
				contentView.setText(f.titleText);
			if (f.titleText == null && f.contentText != null) {
				contentHolder.setVisibility(View.GONE);
			}
			else {
				contentHolder.setVisibility(View.VISIBLE);
			}
			// A lastTime of -1 hides the time label.
			if (f.lastTime == -1)
				timeView.setVisibility(View.GONE);
			else {
				timeView.setVisibility(View.VISIBLE);
				timeView.setText(DateFormatUtils.formatWeekLabel(f.lastTime));
			}

			// Counts above 99 show "..." and counts above 9 use the wider background and width.
			// For example, 5 shows "5" narrow, 42 shows "42" wide, and 150 shows "..." wide.
			if (f.unreadCount > 0) {
				DebugLog.logError("pm:", f.unreadCount + "..." + f.loadedState);
				unreadView.setVisibility(View.VISIBLE);
				unreadView.setText(f.unreadCount > 99 ? "..." : String.valueOf(f.unreadCount));
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) unreadView.getLayoutParams();
				if (f.unreadCount > 9) {
					unreadView.setBackgroundResource(R.drawable.message_new_wider);
					params.width = wideBadgeWidth;
				}
				else {
					unreadView.setBackgroundResource(R.drawable.message_new);
					params.width = narrowBadgeWidth;
				}
				unreadView.setLayoutParams(params);
			}
			else {
				unreadView.setVisibility(View.GONE);
			}

			// pm is assigned only after the view updates above, so if any of them throws, the
			// holder keeps the entry from its previous binding.
			pm = f;

			// A row followed by a header, or the last item, shows the bottom line instead of the
			// regular line. With items [conversation, header, conversation], positions 0 and 2
			// both get the bottom line.
			if (getItems().size() - 1 > position
					&& items.get(position + 1).type == JsonPM.TYPE_INVALID) {
				lineView.setVisibility(View.GONE);
				bottomLineView.setVisibility(View.VISIBLE);
			}
			else {
				lineView.setVisibility(View.VISIBLE);
				bottomLineView.setVisibility(View.GONE);
			}
			if (getItems().size() - 1 == position) {

				lineView.setVisibility(View.GONE);
				bottomLineView.setVisibility(View.VISIBLE);
			}
			// countView may be absent from the layout. For pinnedFlag entries it shows the user
			// count in parentheses: 3 users show "(3)", and null or no users show "(0)".
			if (countView != null) {
				countView.setText("");
				if (f.pinnedFlag) {
					if (f.users != null && f.users.size() > 0)
						countView.setText("(" + f.users.size() + ")");
					else
						countView.setText("(0)");
				}
			}
		}

		/**
		 * The first action's label follows pm.top (cancel the pin or pin), and the listeners are
		 * added in the same order as the actions.
		 */
		public void showActionDialog() {
			if (actionDialog == null || !actionDialog.isShowing()) {
				ArrayList<String> actions = new ArrayList<String>();
				actions.add(LabelUtils.getLabelFromApp((pm.top > 0) ? R.string.stick_top_cancel : R.string.stick_top));
				actions.add(LabelUtils.getLabelFromApp(R.string.delete_this_chat));
				ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
				listeners.add(new StickTopClickListener(this));
				listeners.add(new DeleteClickListener(this));
				actionDialog = UiHelper.showLongClickMenu(context, actions, listeners);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			showActionDialog();
			return true;
		}

		/**
		 * Read entries open SearchSelfPMlist through the fragment and return before anything else
		 * runs. Otherwise, every visible row whose pm is selected is slid back first: its margin
		 * is reset, its selected flag is cleared, and its content area and delete button animate
		 * from -dp_60 to 0 over 200 ms.
		 */
		public void openMessage() {
			if (pm.read) {
				Intent i = new Intent(context, SearchSelfPMlist.class);
				if (pm.title == null)
					pm.title = JsonPM.buildDisplayTitle(pm);
				i.putExtra("message", pm);
				fragment.startActivityForResult(i, 10);
				return;
			}
			// slide back every row whose delete button is showing
			for (int i = 0; i < listView.getChildCount(); i++) {
				View view = listView.getChildAt(i);
				if (view.getTag() != null && view.getTag() instanceof PMListAdapter.ItemHolder) {
					PMListAdapter.ItemHolder holder = (PMListAdapter.ItemHolder) view.getTag();
					View v = holder.contentArea;
					// This local pm belongs to the row being visited and shadows the field of the
					// holder being opened.
					JsonPM pm = holder.pm;
					if (pm.selected) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v
								.getLayoutParams();
						params.setMargins(0, 0, 0, 0);
						v.setLayoutParams(params);
						pm.selected = false;
						TranslateAnimation anim = new TranslateAnimation(
								-context.getResources().getDimensionPixelSize(
										R.dimen.dp_60), 0, 0, 0);
						anim.setDuration(200L);
						v.startAnimation(anim);
						holder.deleteView.startAnimation(anim);
					}
				}
			}
			// Forwarding needs an AsyncBaseActivity context. When extraFlag > 0, the target is
			// given by pm.users with id 0. Otherwise it is given by pm.id and pm.compareId with an
			// empty user list.
			if (forwardMode) {
				if (context instanceof AsyncBaseActivity) {
					long id = pm.id;
					long compareId = 0;
					ArrayList<JsonUser> users = new ArrayList<JsonUser>();
					if (pm.extraFlag > 0) {
						users = pm.users;
						id = 0;
					}
					else
						compareId = pm.compareId;
					PMForward.forwardMessage((AsyncBaseActivity) context, id,
							compareId, forwardId, users, new ForwardSuccessCallback(this));
				}
			}
			else if (pm.type == -1) {
				JsonUser self = new JsonUser();
				self.name = currentUser.getName();
				self.uid = currentUser.getUid();
				self.icon = currentUser.getIcon();
				self.prefix = currentUser.getToken();
				pm.users.add(self);
				ArrayList<JsonUser> users = pm.users;
				fragment.openChat(users, null, null, null);
			}
			else {
				// With a fragment, the detail opens for a result with request code 10; without
				// one, it is started plainly and no result comes back.
				Intent i = new Intent(context, PMDetail.class);
				i.putExtra("message", pm);
				i.putExtra("title", JsonPM.buildDisplayTitle(pm));

				ArrayList<JsonMessage> messages = loadMessages(context, pm);
				if (messages != null)
					i.putExtra("list", messages);
				if (fragment != null)
					fragment.startActivityForResult(i, 10);
				else
					context.startActivity(i);
			}
		}
	}

	/**
	 * Returns null at once when readState is non-zero. The cache key is uid, lastTime and id
	 * joined by + before the trailing "" makes it a string; with numeric operands they are summed
	 * rather than concatenated, so uid 5, lastTime 100 and id 7 give the key "112". On a cache
	 * miss, messages are read from the database starting at 0 and the helper is closed. An empty
	 * result returns null and caches nothing; otherwise a copy is cached under the same key.
	 */
	public static ArrayList<JsonMessage> loadMessages(Context context, JsonPM pm) {
		ArrayList<JsonMessage> messages = null;
		if (pm.readState != 0)
			return null;
		JsonMessages newList = (JsonMessages) MemoryCache
				.getInstance()
				.get(UserPrefs.loadUser().getUidAsLong() + pm.lastTime + pm.id
						+ "");
		if (newList != null) {
			messages = newList.messages;
		}
		else {
			PrivateMessageDbHelper helper = new PrivateMessageDbHelper(context);
			messages = helper.loadMessages(pm, 0);
			helper.close();
			if (messages.size() == 0)
				messages = null;
			else {
				newList = new JsonMessages();
				newList.messages.addAll(messages);
				MemoryCache.getInstance().put(
						UserPrefs.loadUser().getUidAsLong() + pm.lastTime
								+ pm.id + "", newList);
			}
		}
		return messages;
	}

	/**
	 * Runs the base execute first, then drops hostContext and unregisters every tracked row so the
	 * slider stops ignoring swipes on them.
	 */
	@Override
	public void execute() {
		super.execute();
		hostContext = null;
		if (slider != null) {
			for (View v : slidingViews)
				slider.removeIgnoredView(v);
			slidingViews.clear();
		}
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_message);
	}
}
