package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonAnnouncement;
import com.quanorel.ingage.app.JsonElement.JsonAnnouncements;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class DepartmentNotice extends AsyncBaseActivity implements View.OnClickListener {

	Url url;
	JsonAnnouncements announcementsResult;
	ManualListView listView;
	ArrayList<JsonAnnouncement> announcements;
	AnnouncementAdapter adapter;
	boolean isLoading = false;
	ResponseHandler listRequest;
	Request listCall;
	TextView countView;
	View header;

	int markAllRead = 0;
	int unreadCount;
	BroadcastReceiver messageReceiver;
	boolean isDestroyed = false;
	int smallBadgeWidth;
	int largeBadgeWidth;
	long selectedTypeId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.department_notice);
		unreadCount = AppPreferences.getAnnouncementCount();
		smallBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_17);
		largeBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_27);
		initViews();
		IntentFilter filter = new IntentFilter();
		filter.addAction("new_message");
		messageReceiver = new DepartmentNoticeReceiver(this);
		registerReceiver(messageReceiver, filter);
	}

	protected void initViews() {
		header = findViewById(R.id.new_header);
		header.findViewById(R.id.back).setOnClickListener(this);
		header.findViewById(R.id.button).setOnClickListener(this);
		countView = (TextView) header.findViewById(R.id.count);
		TextView title = (TextView) header.findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this, R.string.department_notice));
		listView = (ManualListView) findViewById(R.id.list);
		announcements = new ArrayList<JsonAnnouncement>();
		adapter = new AnnouncementAdapter(this, R.layout.department_notice_item, announcements);
		adapter.setState(1);
		listView.setOnRefreshListener(new DepartmentNoticeRefreshListener(this));
		listView.setOnScrollListener(new DepartmentNoticeScrollListener(this));
		listView.setListBackgroundColor(Color.parseColor("#FFFFFFFF"));
		adapter.setItemClickListener(new DepartmentNoticeRetryClickListener(this));
		listView.setAdapter(adapter);
		loadAnnouncements();
	}

	protected void updateUnreadBadge() {
		if (unreadCount > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(unreadCount > 99 ? "99+" : "" + unreadCount);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countView.getLayoutParams();

			if (unreadCount > 9) {
				countView.setBackgroundResource(R.drawable.message_new_wider);
				params.width = largeBadgeWidth;
			} else {
				countView.setBackgroundResource(R.drawable.message_new);
				params.width = smallBadgeWidth;
			}
			countView.setLayoutParams(params);
		} else {
			countView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		unregisterReceiver(messageReceiver);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.button:
				IosBottomDialog ibd = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
				int red = Color.parseColor("#FF2898E0");
				ibd.setButtons(new String[] { LabelUtils.getTemplateString(this, R.string.all_are_read) },
						new int[] { red },
						new View.OnClickListener[] { new DepartmentNoticeFilterClickListener(this) });
				ibd.setVisibility(View.VISIBLE);
				break;
			case R.id.back:
				finish();
			default:
				break;
		}
	}

	class AnnouncementAdapter extends ListStateAdapter<JsonAnnouncement> {

		public AnnouncementAdapter(Context context, int resource, ArrayList objects) {
			super(context, resource, objects);
			this.errorView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			this.loadingView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		}

		@Override
		protected void bindItemView(int position, JsonAnnouncement item, View convertView, boolean usingPreLoadedConvertView) {
			AnnouncementHolder holder = (AnnouncementHolder) convertView.getTag();

			if (holder != null) {
				holder.announcement = item;
				holder.bind();
			}
		}

		@Override
		protected View createItemView(int position, JsonAnnouncement item, ViewGroup parent, boolean usingPreLoadedConvertView) {
			View convertView = View.inflate(DepartmentNotice.this, R.layout.department_notice_item, null);
			convertView.setTag(new AnnouncementHolder(convertView));
			return convertView;
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.department_notice);
		}

		class AnnouncementHolder implements View.OnClickListener {

			TextView titleView, timeView, originView, stickTopView;
			ImageView readIcon, arrowIcon;
			JsonAnnouncement announcement;

			AnnouncementHolder(View convertView) {
				titleView = (TextView) convertView.findViewById(R.id.title);
				timeView = (TextView) convertView.findViewById(R.id.time);
				originView = (TextView) convertView.findViewById(R.id.origin);
				readIcon = (ImageView) convertView.findViewById(R.id.is_read);
				arrowIcon = (ImageView) convertView.findViewById(R.id.login_arrow);
				stickTopView = (TextView) convertView.findViewById(R.id.stick_top);
				convertView.setOnClickListener(this);//注册事件
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(DepartmentNotice.this, DepartmentNoticeDetail.class);
				intent.putExtra("message", announcement);
				startActivityForResult(intent, 43);
			}

			public void bind() {
				String sign = "[" + announcement.typeName + "] ";
				sign = TextUtils.isEmpty(announcement.typeName) ? "" : sign;
				titleView.setText(sign + (announcement).title);
				//动态重新设置titleView的宽度
				final int width = DepartmentNotice.this.getWindowManager().getDefaultDisplay().getWidth();
				final int left_dimen = DepartmentNotice.this.getResources().getDimensionPixelSize(R.dimen.dp_17);
				final int title_max_width = width - left_dimen - stickTopView.getWidth() - arrowIcon.getWidth()
						- DepartmentNotice.this.getResources().getDimensionPixelSize(R.dimen.dp_17);
				titleView.setMaxWidth(title_max_width);
				timeView.setText(DateFormatUtils.formatDateTimeLabel(announcement.createdAt));
				String group = announcement.group == null || TextUtils.isEmpty(announcement.group.name) ? "" : LabelUtils
						.getTemplateString(context, R.string.come_from) + announcement.group.name;
				originView.setText(group + "  " + announcement.createBy);
				//处理是否已读
				if (announcement.isRead) {
					readIcon.setVisibility(View.INVISIBLE);
				} else {
					readIcon.setVisibility(View.VISIBLE);
				}
				//是否置顶
				if (announcement.stick == 1) {
					stickTopView.setVisibility(View.VISIBLE);
				} else {
					stickTopView.setVisibility(View.GONE);
				}
			}
		}
	}
	public void updateTitle() {
		View titleLayout = findViewById(R.id.titleLayout);
		TextView title = (TextView) titleLayout.findViewById(R.id.title);
		IosFilterLayout filterLayout = (IosFilterLayout) findViewById(R.id.ios_filter_layout);
		ImageView arrowImage = (ImageView) titleLayout.findViewById(R.id.title_image);
		filterLayout.setArrowImage(arrowImage);

		if (announcementsResult != null && !announcementsResult.types.isEmpty()) {
			if (announcementsResult.types.size() <= 1) {
				selectedTypeId = announcementsResult.types.get(0).id;
				title.setText(announcementsResult.types.get(0).name);
				titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
				TouchUtils.setTouchHoldListener(titleLayout, null);
			} else {
				for (int i = 0; i < announcementsResult.types.size(); i++) {
					if (selectedTypeId == announcementsResult.types.get(i).id) {
						title.setText(announcementsResult.types.get(i).name);
					}
				}
				titleLayout.findViewById(R.id.title_image).setVisibility(View.VISIBLE);
				TouchUtils.setTouchHoldListener(titleLayout, new NoticeFilterCallback(this, titleLayout, title));
			}

		} else {
			title.setText(LabelUtils.getLabelFromApp(R.string.all_announcement));
			titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
			TouchUtils.setTouchHoldListener(titleLayout, null);
		}
	}
	final void loadAnnouncements() {
		updateUnreadBadge();
		markAllRead++;
		url = new Url("/mobile/announcement/all.action");
		listRequest = new ResponseHandler(JsonAnnouncements.class);

		if (!listView.isRefreshing()) {
			adapter.setState(1);
		}

		url.putInt("page", markAllRead);
		url.putInt("size", 15);

		if (selectedTypeId > 0) {
			url.putLong("queryTypeId", selectedTypeId);
		}

		listCall = new Request(url, listRequest, UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(listCall), new DepartmentNoticeCallback(this, this));
	}

	protected void markAllReadRequest() {
		Url url = new Url("/mobile/announcement/announcementAllReaded.action");
		ResponseHandler markAllRead = new ResponseHandler(JsonActionResult.class);
		Request request = new Request(url, markAllRead, UserPrefs.loadUser().getToken(), 1);
		startAsync(R.string.dealing, new IpcResultTask(request), new DepartmentNoticeReadCallback(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 43:
					long uid = data.getLongExtra("uid", 0);
					if (uid > 0) {
						//检查上级页面(通知列表)中，是否有未读消息，进行标记已读的操作
						for (int i = 0; i < announcements.size(); i++) {
							if (announcements.get(i).id == uid && !announcements.get(i).isRead) {
								announcements.get(i).isRead = true;
								adapter.notifyDataSetChanged();
							}
						}
					}
					break;
			}
		}
	}

}
