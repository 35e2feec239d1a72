/*
 * Shows the signed-in user's notice list in a pull-to-refresh list, fetches it from the server and
 * sends a tapped row to the screen for the record it points at. onCreate builds the adapter over
 * the shared notices list, starts the first loadNotices request, wires the refresh and scroll
 * listeners and registers a "new_message" receiver on the host activity, which onDestroy
 * unregisters. Each server request stores its Url, ResponseHandler and Request in fields, then
 * startAsync runs it through an IpcResultTask with a callback object that receives the fragment or
 * adapter. isNoticeEnabled decides both whether a row tap navigates anywhere and which text
 * colours bind uses, so it and the onClick switch over notice.app have to agree.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactOne;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMarketOne;
import com.quanorel.ingage.app.JsonElement.JsonNotice;
import com.quanorel.ingage.app.JsonElement.JsonNotices;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeFragment extends BaseFragment {

	/**
	 * Pull-to-refresh list; onCreate gives it the adapter, a white background and the refresh and
	 * scroll listeners.
	 */
	ManualListView listView;

	/**
	 * Assigned in onCreate only while attached to an activity; loadNotices returns early while it
	 * is still null.
	 */
	NoticeAdapter adapter;
	/**
	 * The latest request's parts; each loadNotices call replaces all three, and NoticeAdapter
	 * declares same-named fields of its own, so its open methods write the adapter's copies, not
	 * these.
	 */
	Url requestUrl;
	Request requestTask;
	ResponseHandler responseParser;
	/**
	 * Badge view found in the activity layout by initTitle; it can stay null, and updateBadge then
	 * swallows the resulting exception.
	 */
	TextView notificationCountView;

	Boolean loaded = false;

	/**
	 * Backing list handed to the adapter in onCreate; rows are read from this same list object.
	 */
	ArrayList<JsonNotice> notices = new ArrayList<JsonNotice>();

	/**
	 * loadNotices sends this as the "noticeId" parameter only when it is positive, so zero
	 * requests the list without it.
	 */
	long noticeId;

	boolean autoRefresh = true;

	/**
	 * Set by openSystemNotice, true only when the notice's system code is 999.
	 */
	private boolean customizeNotice = false;

	BroadcastReceiver receiver;
	/**
	 * Holds the time view's Paint, reassigned on every bind.
	 */
	Paint paint;
	/**
	 * Badge widths read once in onCreate: the narrow one for counts 1 to 9, the wide one for
	 * larger counts, as chosen in updateBadge.
	 */
	int narrowBadgeWidth;
	int wideBadgeWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugLog.logError("fragment", "oncreate");
		super.onCreate(savedInstanceState);

		// Runs before the list is looked up, so the title, back button and badge are set up even
		// when the fragment is detached and the rest is skipped.
		initTitle();

		narrowBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_17);
		wideBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_27);

		listView = (ManualListView) findView(R.id.list);

		final FragmentActivity activity = getActivity();
		if (activity != null) {
			// Without an activity the adapter stays null and nothing else here runs, so no request
			// is made and no receiver is registered.
			adapter = new FullHeightListAdapter(this, activity, R.layout.system_notice_item, notices);

			// Called before setAdapter; it puts the adapter into its loading state and starts an
			// asynchronous request, so the list shows that state as soon as the adapter is
			// attached.
			loadNotices();

			listView.setAdapter(adapter);
			listView.setListBackgroundColor(Color.parseColor("#ffffffff"));
			// Both listeners receive this fragment and can call back into it, for example to
			// request more notices.
			listView.setOnRefreshListener(new LoadMoreListener(this));
			listView.setOnScrollListener(new LoadMoreScrollListener(this));

			// 注册新消息广播接收器
			IntentFilter filter = new IntentFilter();
			filter.addAction("new_message");
			// Kept in a field so onDestroy can unregister the same instance from the activity.
			receiver = new NoticeNewMessageReceiver(this);
			activity.registerReceiver(receiver, filter);
		}
	}

	@Override
	public void initTitle() {

		final FragmentActivity activity = getActivity();
		if (activity != null) {
			// The title, back button and count view belong to the activity's layout, not the
			// fragment's; the back keeps the host's own close (a tab switch replaces this
			// fragment). The first failure skips the remaining steps, which can leave
			// notificationCountView null.
			try {
				// Unlike the lines after it, this looks up the header in the fragment's own view.
				findView(R.id.new_header).setVisibility(View.GONE);
				((TextView) activity.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(activity, R.string.notice));
				activity.findViewById(R.id.button).setVisibility(View.GONE);
				notificationCountView = ((TextView) activity.findViewById(R.id.system_notifications_count));
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Inflates the system_notice layout with no parent; returns null when the fragment is not
	 * attached to an activity.
	 */
	@Override
	public View createView(Bundle savedInstanceState) {

		FragmentActivity activity = getActivity();
		return activity != null ? View.inflate(activity, R.layout.system_notice, null) : null;
	}

	/**
	 * Binds notice rows and holds every "open" action started from a row tap; the actions use the
	 * fragment's activity and its startAsync and startActivity methods.
	 */
	class NoticeAdapter extends ListStateAdapter<JsonNotice> {

		Request requestTask;
		Url requestUrl;
		ResponseHandler responseParser;

		ImageLoader itemDecorator;
		NoticeFragment fragment = NoticeFragment.this;

		public NoticeAdapter(Context _context, int textViewResourceId, ArrayList<JsonNotice> values) {
			super(_context, textViewResourceId, values);

			// Error and loading states get a white background to match the list set in onCreate.
			errorView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			loadingView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

			// Icon loader shared by all rows: a RoundedImageBinder with a thread count of 2 and a
			// UriImageLoader as its task.
			itemDecorator = new RoundedImageBinder();

			itemDecorator.setThreadCount(2);
			itemDecorator.setTask(new UriImageLoader());
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.system_notifications);
		}

		/**
		 * One holder per inflated row, stored as the row view's tag by createItemView;
		 * bindItemView sets notice before calling bind, and both the icon and the whole row send
		 * clicks here.
		 */
		class NoticeViewHolder implements View.OnClickListener {

			JsonNotice notice;

			ImageView iconView;
			TextView nameView;
			TextView contentView;
			TextView timeView;

			NoticeViewHolder(View view) {

				iconView = (ImageView) view.findViewById(R.id.icon);
				iconView.setOnClickListener(this);

				nameView = (TextView) view.findViewById(R.id.name);

				contentView = (TextView) view.findViewById(R.id.content);
				timeView = (TextView) view.findViewById(R.id.time);

				view.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				FragmentActivity activity = getActivity();
				if (activity != null) {
					if (v.getId() == R.id.icon) {
						// An icon tap opens the sender's profile; Long.valueOf throws
						// NumberFormatException if user.uid is not numeric.
						ProfileHomePage.launch(activity, Long.valueOf(notice.user.uid));
					} else {

						// Reads the notice back from the clicked row's tag, which is this holder,
						// so it is the same notice as the field.
						JsonNotice notice = ((NoticeViewHolder) v.getTag()).notice;

						// Disabled notice types do nothing. For example app 11 opens an approval,
						// app 7 with group type 0 opens the group screen, and app 24 with system
						// 1001 goes through openSystemNotice.
						if (isNoticeEnabled(notice)) {
							switch (notice.app) {
							case 1:
								ProfileHomePage.launch(activity, Long.valueOf(notice.user.uid));
								break;
							case 4:
							case 28:
								openFeedNotice(notice);
								break;
							case 7:
							case 17:
							case 18:
								openGroupNotice(notice);
								break;
							case 8:
							case 22:
								openTaskNotice(notice);
								break;
							case 10: // 工作汇报
								openWorkReportNotice(notice);
								break;
							case 11: // 审批
							case 33:
								openApprovalNotice(notice);
								break;
							case 20:
								openAccountPoolNotice(notice);
								break;
							case 24:
								openSystemNotice(notice);
								break;
							case 25:
								openLeadNotice(notice);
								break;
							case 31:
								openSystemNotice(notice);
								break;
							case 32:
								openScheduleNotice(notice);
								break;
							case 36:
							case 37:
							case 39:
							case 41:
								openSystemNotice(notice);
								break;
							case 40:
								openScheduleDetail(notice);
								break;
							default:
								break;
							}
						}
					}
				}
			}

			/**
			 * Opens the Schedule screen, not ScheduleDetail, passing the notice's visitStartTime
			 * as the "time" extra.
			 */
			protected void openScheduleDetail(JsonNotice notice) {
				Intent intent = new Intent(context, Schedule.class);
				intent.putExtra("time", notice.visitStartTime);
				startActivity(intent);
			}

			/**
			 * Decides whether a notice can be opened, from notice.app and, for some apps, a second
			 * code. For example app 7 with group type 2 gives true, app 7 with no group gives
			 * false, app 24 with system 1004 gives true and with system 1007 false; app 31 accepts
			 * only system 999 or 99, and any app not listed gives false.
			 */
			public boolean isNoticeEnabled(JsonNotice notice) {

				switch (notice.app) {
				case 1:
				case 4:
				case 8:
				case 10:
				case 11:
				case 20:
				case 22:
				case 25:
				case 28:
				case 32:
				case 33:
				case 40:
					return true;
				case 7:
				case 17:
				case 18:
					if (notice.group == null)
						return false;

					switch (notice.group.type) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 9:
					case 11:
					case 13:
					case 15:
					case 16:
					case 99:
						return true;
					default:
						return false;
					}
				case 16:
				case 30:
					return false;
				case 9:
					return false;
				case 24: // 系统
				case 36:
				case 37:
				case 39:
				case 41:
					switch (notice.system) {
					case 999:
					case 1001:
					case 1003:
					case 1004:
					case 1005:
					case 1006:
					case 1018:
					case 1022:
					case 1023:
						return true;
					default:
						return false;
					}
				case 31:
					switch (notice.system) {
					case 999:
						return true;
					case 99:
						return true;
					default:
						return false;
					}

				default:
					return false;
				}
			}

			/**
			 * Fills one row: the colour pair depends on isNoticeEnabled, then the icon, time, name
			 * and content text are set, with app 16 and 17 rows styled as system notices.
			 */
			public void bind(JsonNotice newNotice) {

				// Stays empty when the notice has no group, so app 6, 7, 16 and 17 texts get
				// nothing appended for the group.
				String groupName = "";

				if (newNotice.group == null) {

				} else {
					groupName = newNotice.group.name;
				}

				if (isNoticeEnabled(newNotice)) {
					nameView.setTextColor(Color.parseColor("#FF333333"));
					contentView.setTextColor(Color.parseColor("#FF666666"));
				} else {
					nameView.setTextColor(Color.parseColor("#FF666666"));
					contentView.setTextColor(Color.parseColor("#FF999999"));
				}

				// Re-enabled on every bind because a reused row may have been disabled by the app
				// 16 or 17 branch below.
				iconView.setEnabled(true);

				// R.drawable.default_face is passed alongside the sender's icon address.
				itemDecorator.displayImage(iconView, newNotice.user.icon, 0, R.drawable.default_face);

				timeView.setText(DateFormatUtils.formatDateTimeLabel(newNotice.createdAt));
				paint = timeView.getPaint();
				int timeWidth = (int) paint.measureText(timeView.getText().toString());

				// Default title is the sender's name; the app 16 and 17 branch overwrites it.
				nameView.setText(newNotice.user.name);

				StringBuilder content = new StringBuilder();

				switch (newNotice.app) {

				case 1:
					content.append(LabelUtils.getTemplateString(context, R.string.notice_follow));
					break;

				case 2:
					content.append(LabelUtils.getTemplateString(context, R.string.notice_announcement));
					break;

				case 3:
					content.append(LabelUtils.getTemplateString(context, R.string.notice_colleague_message));
					break;

				case 4:
					// The text is picked by system code; a code not listed here, such as 506,
					// leaves the content empty.
					switch (newNotice.system) {
					case 501:
						content.append(LabelUtils.getTemplateString(context, R.string.notice_message_reply));
						break;

					case 503:
						content.append(LabelUtils.getTemplateString(context, R.string.notice_question_reply));
						break;

					case 504:
						content.append(LabelUtils.getTemplateString(context, R.string.notice_praise_reply));
						break;

					case 505:
						content.append(LabelUtils.getTemplateString(context, R.string.notice_blog_reply));
						break;

					case 502:
						content.append(LabelUtils.getTemplateString(context, R.string.notice_file_reply));
						break;

					case 605:
					case 607:
						content.append(LabelUtils.getTemplateString(context, R.string.notice_record_reply));
						break;

					}
					break;

				case 5:
					content.append(LabelUtils.getTemplateString(context, R.string.notice_colleague_message_reply));
					break;

				case 6:
					content.append(LabelUtils.getTemplateString(context, R.string.notice_invite)).append(groupName);
					break;

				case 7:
					content.append(LabelUtils.getTemplateString(context, R.string.notice_inner_invite_start)).append(groupName).append(LabelUtils.getTemplateString(context, R.string.notice_inner_invite_end));
					break;
				case 16:
				case 17:
					// The title becomes the account_expire template with {replace1} replaced by
					// the group name, and the icon is disabled so tapping it does not open a
					// profile.
					nameView.setText(LabelUtils.getTemplateString(context, R.string.account_expire).replace("{replace1}", groupName));
					iconView.setImageResource(R.drawable.system_notifications);
					iconView.setEnabled(false);
					content.append(newNotice.content);
					break;
				case 8:
					content.append(LabelUtils.getTemplateString(context, R.string.notice_task_add));
					break;

				case 9:
					content.append(newNotice.content);
					break;
				case 25:
					content.append(newNotice.content);
					break;

				case 10:
					content.append(newNotice.content);
					break;

				case 11:
					content.append(newNotice.content);
					break;

				default:
					content.append(newNotice.content);
					break;

				}

				// Every ASCII colon in the text is replaced by the maohao string resource before
				// display.
				contentView.setText(content.toString().replace(":", getString(R.string.maohao)));
			}
		}

		/**
		 * Relies on the tag set in createItemView, so every row view must come from there.
		 */
		@Override
		protected void bindItemView(int position, JsonNotice item, View v, boolean isDropDown) {

			NoticeViewHolder holder = (NoticeViewHolder) v.getTag();
			holder.notice = item;
			holder.bind(item);
		}

		@Override
		protected View createItemView(int position, JsonNotice item, ViewGroup parent, boolean isDropDown) {
			// Each new row gets its holder at creation, which also registers the row and icon
			// click listeners once.
			View v = inflateLayout(parent);
			v.setTag(new NoticeViewHolder(v));
			return v;
		}

		/**
		 * Maps notice.system to an object type and opens it through ObjectMain with notice.operate
		 * as the id. Codes 1005 and 1018 open the market or order screen directly and return; code
		 * 999 opens a customised object from belongId and instanceId.
		 */
		private void openSystemNotice(JsonNotice notice) {

			// Reset first so a flag left by an earlier 999 notice does not send this one down the
			// customise path.
			customizeNotice = false;
			JsonElementTitle obj = null;
			FragmentActivity activity = getActivity();
			if (activity != null) {

				switch (notice.system) {
				case 1001:
					obj = new JsonAccount();
					break;
				case 1003:
					obj = new JsonContact();
					break;
				case 1004:
					obj = new JsonOpportunity();
					break;
				case 1005:
					JsonMarket marketObj = new JsonMarket();
					marketObj.id = notice.operate;
					ObjectMain.startObjectActivity(context, LabelUtils.getTemplateString(context, R.string.object_market_homepage), marketObj, ObjectMarketHomePage.class);
					return;
				case 1006:
					obj = new JsonLead();
					break;
				case 1018:
					JsonOrder orderObj = new JsonOrder();
					orderObj.id = notice.operate;
					ObjectMain.startObjectActivity(context, LabelUtils.getTemplateString(context, R.string.order_main), orderObj, OrderMain.class);
					return;
				case 999:
					customizeNotice = true;
					obj = new JsonCustomize();
					break;
				case 1022:
					obj = new JsonTerminal();
					break;
				case 1023:
					obj = new JsonTerminal();
					break;
				}

				if (customizeNotice) {
					// Needs notice.group to be non-null for its name, and belongId must fit in an
					// int or Integer.parseInt throws NumberFormatException.
					long id = notice.belongId;
					JsonCustomize object = new JsonCustomize();
					object.id = notice.instanceId;
					object.name = notice.group.name;
					ObjectMain.startCustomizeObject(context, object, CustomizeMain.class, id, Integer.parseInt(id + ""), "");
				} else {

					if (obj != null) {
						obj.id = notice.operate;
					}

					ObjectMain.startObjectMain(activity, obj);
				}
			}
		}

		/**
		 * Group notices of type 0 and 1 open GroupDetail directly; most other listed types ask the
		 * server for the record behind the group's gid and let a type-specific callback open it,
		 * and type 99 opens a customised object.
		 */
		private void openGroupNotice(JsonNotice newNotice) {

			if (newNotice.group != null) {

				Intent intent = new Intent();

				switch (newNotice.group.type) {

				case 0:
					intent = new Intent(context, GroupDetail.class);

					if (newNotice.group != null) {

						// An empty gid opens nothing; otherwise it must parse as a long or
						// Long.parseLong throws NumberFormatException.
						if (TextUtils.isEmpty(newNotice.group.gid)) {

						} else {

							intent.putExtra("title", newNotice.group.name);
							intent.putExtra("group", Long.parseLong(newNotice.group.gid));
							// fromPage 9 and the group type are passed on to GroupDetail
							// unchanged.
							intent.putExtra("fromPage", 9);
							intent.putExtra("type", 0);

							startActivity(intent);
						}

					}

					break;

				case 1:
					if (newNotice.group != null) {

						if (TextUtils.isEmpty(newNotice.group.gid)) {

						} else {

							intent = new Intent(context, GroupDetail.class);

							intent.putExtra("title", newNotice.group.name);
							intent.putExtra("group", Long.parseLong(newNotice.group.gid));
							intent.putExtra("fromPage", 9);
							intent.putExtra("type", 1);

							startActivity(intent);
						}
					}
					break;

				case 2:

					// Writes the adapter's own request fields; the callback receives this adapter
					// and the context.
					requestUrl = new Url("/mobile/account/oneByGroup.action");
					requestUrl.put("gid", newNotice.group.gid);
					responseParser = new ResponseHandler<JsonAccountOne>(JsonAccountOne.class);
					requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 0);

					startAsync(-1, new IpcResultTask(requestTask), new AccountDetailCallback(this, context));

					break;
				case 3:

					requestUrl = new Url("/mobile/opportunity/oneByGroup.action");
					requestUrl.put("gid", newNotice.group.gid);
					responseParser = new ResponseHandler<JsonOpportunityOne>(JsonOpportunityOne.class);
					requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 0);

					startAsync(-1, new IpcResultTask(requestTask), new OpportunityDetailCallback(this, context));

					break;
				case 9:
					requestUrl = new Url("/mobile/campaign/oneByGroup.action");
					requestUrl.put("gid", newNotice.group.gid);
					responseParser = new ResponseHandler<JsonMarketOne>(JsonMarketOne.class);
					requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 0);
					startAsync(-1, new IpcResultTask(requestTask), new MarketDetailCallback(this, context));
					break;
				case 11:
					requestUrl = new Url("/mobile/order/oneByGroup.action");
					requestUrl.put("gid", newNotice.group.gid);
					responseParser = new ResponseHandler<JsonOrderOne>(JsonOrderOne.class);
					requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 0);
					startAsync(-1, new IpcResultTask(requestTask), new OrderDetailCallback(this, context));
					break;
				case 13:

					requestUrl = new Url("/mobile/contact/oneByGroup.action");
					requestUrl.put("gid", newNotice.group.gid);
					responseParser = new ResponseHandler<JsonContactOne>(JsonContactOne.class);
					requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 0);

					startAsync(-1, new IpcResultTask(requestTask), new ContactDetailCallback(this, context));

					break;

				case 15:
					requestUrl = new Url("/mobile/agent/oneByGroup.action");
					requestUrl.put("gid", newNotice.group.gid);
					responseParser = new ResponseHandler<JsonAgentOne>(JsonAgentOne.class);
					requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 0);
					startAsync(-1, new IpcResultTask(requestTask), new AgentDetailCallback(this, context));
					break;

				case 16:
					// The terminal lookup parses its response with the JsonAgentOne type, the same
					// as the agent lookup above.
					requestUrl = new Url("/mobile/terminal/oneByGroup.action");
					requestUrl.put("gid", newNotice.group.gid);
					responseParser = new ResponseHandler<JsonAgentOne>(JsonAgentOne.class);
					requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 0);
					startAsync(-1, new IpcResultTask(requestTask), new TerminalDetailCallback(this, context));
					break;

				// Same customised-object launch as system code 999 in openSystemNotice, with the
				// same non-null group and int-range belongId needs.
				case 99: {
					long id = newNotice.belongId;
					JsonCustomize object = new JsonCustomize();
					object.id = newNotice.instanceId;
					object.name = newNotice.group.name;
					ObjectMain.startCustomizeObject(context, object, CustomizeMain.class, id, Integer.parseInt(id + ""), "");

				}
				default:
					break;
				}
			}
		}

		/**
		 * Builds a JsonLead from the group's gid and name, plus a JSON string holding just those
		 * two fields, and opens it; nothing happens without a group or activity, and a non-numeric
		 * gid throws NumberFormatException.
		 */
		private void openLeadNotice(JsonNotice newNotice) {

			if (newNotice != null && newNotice.group != null) {
				JsonLead lead = new JsonLead();
				lead.id = Long.valueOf(newNotice.group.gid);
				lead.name = newNotice.group.name;

				JSONObject json = new JSONObject();
				try {
					json.put("id", lead.id);
					json.put("name", lead.name);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The JSON text is produced through NBSJSONObjectInstrumentation.toString.
				lead.jsonString = (json instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(json) : json.toString();
				FragmentActivity activity = getActivity();
				if (activity != null) {
					ObjectMain.startObjectMain(activity, lead);
				}
			}
		}

		/**
		 * The schedule passed on carries only its id, taken from notice.operate, together with the
		 * sending user.
		 */
		private void openScheduleNotice(JsonNotice notice) {
			Intent intent = new Intent(context, ScheduleDetail.class);
			JsonSchedule schedule = new JsonSchedule();
			schedule.id = notice.operate;
			intent.putExtra("schedule", schedule);
			intent.putExtra("user", notice.user);
			startActivity(intent);
		}

		private void skipAction() {
		}

		/**
		 * Opens the account pool list with list_type 1 under request code 19.
		 */
		private void openAccountPoolNotice(JsonNotice notice) {
			Intent intent = new Intent(context, AccountPoolList.class);
			intent.putExtra("list_type", 1);
			startActivityForResult(intent, 19);

		}

		/**
		 * Fetches the feed item's detail by the notice's system code and operate id;
		 * FeedDetailCallback gets the response.
		 */
		private void openFeedNotice(JsonNotice _notice) {

			requestUrl = new Url("/mobile/feed/detail.action");
			requestUrl.putInt("system", _notice.system);
			requestUrl.putLong("itemId", _notice.operate);
			responseParser = new ResponseHandler<JsonFeedOne>(JsonFeedOne.class);
			requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 1);

			startAsync(-1, new IpcResultTask(requestTask), new FeedDetailCallback(this, context));
		}

		/**
		 * Second step after a work report has loaded: fetches its follow-up items using the
		 * current user's uid as pageUserId, shows the waiting message, and hands the callback the
		 * already loaded report as well.
		 */
		protected void openWorkReportDetail(JsonWorkReportOne jsonWorkReportOne) {
			Url url = new Url("/mobile/workreport/detail.action");
			url.put("pageUserId", UserPrefs.loadUser().getUid());
			url.putLong("reportId", jsonWorkReportOne.report.id);

			Request loadAsStage = new Request(url, new ResponseHandler<JsonFollowUpItems>(JsonFollowUpItems.class), UserPrefs.loadUser().getToken(), 1);

			FragmentActivity activity = NoticeFragment.this.getActivity();
			if (activity != null) {
				startAsync(R.string.waiting, new IpcResultTask(loadAsStage), new WorkReportFollowUpCallback(this, activity, jsonWorkReportOne));

			}
		}

		/**
		 * First step for a work report notice: loads the report by notice.operate and passes it to
		 * NoticeWorkReportDetailCallback.
		 */
		private void openWorkReportNotice(JsonNotice notice) {

			requestUrl = new Url("/mobile/workreport/one_n.action");
			requestUrl.putLong("reportId", notice.operate);
			responseParser = new ResponseHandler<JsonWorkReportOne>(JsonWorkReportOne.class);
			requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 1);

			startAsync(-1, new IpcResultTask(requestTask), new NoticeWorkReportDetailCallback(this, context));
		}

		/**
		 * Loads the approval by notice.operate as applyId and lets ApprovalDetailCallback handle
		 * the response.
		 */
		private void openApprovalNotice(JsonNotice notice) {
			requestUrl = new Url("/mobile/approval-new/one.action");
			requestUrl.putLong("applyId", notice.operate);
			responseParser = new ResponseHandler<JsonApprovalOne>(JsonApprovalOne.class);
			requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 1);

			startAsync(-1, new IpcResultTask(requestTask), new ApprovalDetailCallback(this, context));
		}

		private void openTaskNotice(JsonNotice notice) {
			// Only a positive operate id opens the task; zero or a negative id shows the
			// cannot_view_task toast instead.
			if (notice.operate > 0) {
				Intent intent = new Intent(context, TaskDetail.class);
				intent.putExtra("taskId", notice.operate);
				startActivity(intent);
			} else {

				LabelUtils.makeLabelToast(context, LabelUtils.getTemplateString(context, R.string.cannot_view_task), Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void onVisibilityChanged(boolean visible) {
	}

	@Override
	public void onDestroy() {
		// The receiver was registered on the activity, so it is unregistered there; if the
		// fragment is already detached or never registered one, this is skipped.
		FragmentActivity activity = getActivity();
		if (activity != null && receiver != null) {
			activity.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * Shows the stored notice count on the badge: for example 5 shows "5" on the narrow
	 * background, 42 shows "42" on the wide one, and 150 shows "99+" on the wide one. A count of
	 * zero or less hides the badge but keeps its space, and any exception, such as a null badge
	 * view, is swallowed.
	 */
	protected void updateBadge() {
		try {
			if (AppPreferences.getNoticeCount() > 0) {
				notificationCountView
						.setText(AppPreferences.getNoticeCount() > 99 ? "99+" : (AppPreferences.getNoticeCount() + ""));
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) notificationCountView.getLayoutParams();
				if (AppPreferences.getNoticeCount() > 9) {
					notificationCountView.setBackgroundResource(R.drawable.message_new_wider);
					lp.width = wideBadgeWidth;
				} else {
					notificationCountView.setBackgroundResource(R.drawable.message_new);
					lp.width = narrowBadgeWidth;
				}
				notificationCountView.setLayoutParams(lp);

				notificationCountView.setVisibility(View.VISIBLE);
			} else {
				notificationCountView.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 加载系统通知列表项
	 */
	public void loadNotices() {

		// The badge is refreshed before the readiness check, so it updates even when the list or
		// adapter is not yet set.
		updateBadge();

		if (listView == null || adapter == null) {
			return;
		}

		// adapter.setState(1) is skipped while a pull-to-refresh is already running.
		if (!listView.isRefreshing()) {
			adapter.setState(1);
		}

		requestUrl = new Url("/mobile/notice/mineNotice.action");

		if (noticeId > 0) {
			requestUrl.putLong("noticeId", noticeId);
		}

		responseParser = new ResponseHandler<JsonNotices>(JsonNotices.class);
		// Sent with the token of the user stored in UserPrefs.
		requestTask = new Request(requestUrl, responseParser, UserPrefs.loadUser().getToken(), 1);

		final FragmentActivity activity = getActivity();
		if (activity != null) {
			// NoticeListCallback receives this fragment and the activity; the request is dropped
			// if the fragment is no longer attached.
			startAsync(-1, new IpcResultTask(requestTask), new NoticeListCallback(this, activity));
		}
	}

}
