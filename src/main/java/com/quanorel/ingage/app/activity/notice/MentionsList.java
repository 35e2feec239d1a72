package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.AtCommentAdapter;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.JsonElement.JsonAtComments;
import com.quanorel.ingage.app.JsonElement.JsonAtMeCounts;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class MentionsList extends AsyncBaseActivity implements View.OnClickListener {

	private TextView colleagueText;
	private LinearLayout colleagueTab;
	private TextView departmentText;
	private LinearLayout departmentTab;
	private static final long TYPE_DEPARTMENT = 2;
	private static final long TYPE_COLLEAGUE = 1;
	LinearLayout titleLayout;
	private LinearLayout titleDivider;//标题胡分割线
	TextView departmentBadge;//评论胡角标
	TextView colleagueBadge;//圈子的角标
	//角标的宽度
	int smallBadgeWidth;
	int largeBadgeWidth;
	View anchorView;

	FeedAdapter feedAdapter;//圈子的Adapter
	AtCommentAdapter commentAdapter;//评论的Adapter
	View rootView;
	ManualListView feedList;//圈子的listView
	ManualListView commentList;//评论的Listview
	Url feedUrl;
	Url commentUrl;
	Request feedRequest;
	Request commentRequest;
	BroadcastReceiver messageReceiver;
	int initialMode = 3;
	public int feedPage = 0;
	public int commentPage = 0;
	ArrayList<JsonElement> feeds = new ArrayList();//圈子列表数据
	ArrayList<JsonElement> comments = new ArrayList();//评论列表数据
	Boolean isDestroyed = false;
	TextView unusedTitleView;
	protected IosFilterLayout filterLayout;//筛选的弹窗
	long defaultId = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mentions_list);
		colleagueTab = (LinearLayout) findViewById(R.id.tab_colleagues);
		colleagueText = (TextView) findViewById(R.id.colleague_text);
		colleagueTab.setOnClickListener(this);
		departmentTab = (LinearLayout) findViewById(R.id.tab_departments);
		departmentText = (TextView) findViewById(R.id.department_text);
		departmentTab.setOnClickListener(this);
		//默认选中,圈子
		colleagueTab.setBackgroundResource(R.drawable.ios_tab_left_selsected);
		departmentTab.setBackgroundResource(R.drawable.ios_tab_right);
		departmentText.setTextColor(Color.parseColor("#ffffff"));
		colleagueText.setTextColor(Color.parseColor("#2898e0"));
		smallBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_17);
		largeBadgeWidth = getResources().getDimensionPixelSize(R.dimen.dp_27);
		initViews();
		feedList = (ManualListView) findViewById(R.id.list_feed);//圈子的listview
		commentList = (ManualListView) findViewById(R.id.list_comment);//评论的listview
		feedAdapter = new MentionsFeedAdapter(this, this, 0, feeds, null);//圈子adapter
		commentAdapter = new AtCommentAdapter(this, 0, comments);//评论的adapter

		feedAdapter.feedMode = initialMode;
		feedList.setAdapter(feedAdapter);
		commentList.setAdapter(commentAdapter);
		feedList.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		commentList.setListBackgroundColor(Color.parseColor("#FFFFFFFF"));
		feedAdapter.setState(1);
		commentAdapter.setState(1);
		//加载未读（消息，评论）的数目
		loadCounts();
		//初始化监听，公共的
		feedAdapter.setItemClickListener(new ReloadClickListener(this));//重新加载
		commentAdapter.setItemClickListener(new LoadMoreClickListener(this));//加载更多
		feedList.setOnRefreshListener(new RefreshListener(this));
		commentList.setOnRefreshListener(new CommentRefreshListener(this));
		feedList.setOnListScrollListener(new AtMeBottomScrollListener(this));//圈子加载更多
		commentList.setOnListScrollListener(new NoticeBottomScrollListener(this));//加载更多
		IntentFilter filter = new IntentFilter();
		filter.addAction("new_message");
		messageReceiver = new MentionsNewMessageReceiver(this);
		registerReceiver(messageReceiver, filter);
	}

	protected void initViews() {
		((ImageView) findViewById(R.id.button)).setVisibility(View.GONE);
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		titleLayout.setVisibility(View.GONE);
		titleDivider = (LinearLayout) findViewById(R.id.titleLayout_divide);
		titleDivider.setVisibility(View.VISIBLE);
		departmentBadge = (TextView) findViewById(R.id.d_count);
		colleagueBadge = (TextView) findViewById(R.id.p_count);
	}
	@Override
	protected void onPause() {
		super.onPause();
		feedAdapter.voicePlayer.stopPlayback();
	}
	protected void setDepartmentBadge(int count) {

		if (count > 0) {
			departmentBadge.setText(count > 99 ? "99+" : count + "");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) departmentBadge.getLayoutParams();

			if (count > 9) {
				departmentBadge.setBackgroundResource(R.drawable.message_new_wider);
				params.width = largeBadgeWidth;
			} else {
				departmentBadge.setBackgroundResource(R.drawable.message_new);
				params.width = smallBadgeWidth;
			}
			departmentBadge.setLayoutParams(params);
			departmentBadge.setVisibility(View.VISIBLE);
		} else {
			departmentBadge.setVisibility(View.GONE);
		}
	}
	protected void setColleagueBadge(int count) {
		if (count > 0) {
			colleagueBadge.setText(count > 99 ? "99+" : count + "");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) colleagueBadge.getLayoutParams();

			if (count > 9) {
				colleagueBadge.setBackgroundResource(R.drawable.message_new_wider);
				params.width = largeBadgeWidth;
			} else {
				colleagueBadge.setBackgroundResource(R.drawable.message_new);
				params.width = smallBadgeWidth;
			}
			colleagueBadge.setLayoutParams(params);
			colleagueBadge.setVisibility(View.VISIBLE);
		} else {
			colleagueBadge.setVisibility(View.GONE);
		}
	}
	public void loadCounts() {
		Url url = new Url("/mobile/count/atmeCount.action");
		ResponseHandler countRequest = new ResponseHandler(JsonAtMeCounts.class);
		Request countCall = new Request(url, countRequest, UserPrefs.loadUser().getToken(), 1);

		if (!feedList.isRefreshing()) {
			feedAdapter.setState(1);
		}

		startAsync(-1, new IpcResultTask(countCall), new AtMeCountsCallback(this, this));
	}
//	加载圈子列表
	public void loadFeeds() {
		++this.feedPage;
		feedUrl = new Url("/mobile/feed/atme.action");
		feedUrl.put("size", "10");
		feedUrl.putInt("page", feedPage);
		ResponseHandler feedsRequest = new ResponseHandler(JsonFeeds.class);
		feedRequest = new Request(feedUrl, feedsRequest, UserPrefs.loadUser().getToken(), 1);

		if (!feedList.isRefreshing()) {
			feedAdapter.setState(1);
		}
		//开始加载
		startAsync(-1, new IpcResultTask(feedRequest), new FeedListCallback(this, this));
	}
//	加载评论列表
	final void loadComments() {
		++this.commentPage;
		commentUrl = new Url("/mobile/feed/atme-comments.action");
		commentUrl.put("size", "10");
		commentUrl.putInt("page", this.commentPage);
		ResponseHandler atCommentRequest = new ResponseHandler(JsonAtComments.class);
		commentRequest = new Request(commentUrl, atCommentRequest, UserPrefs.loadUser().getToken(), 1);

		if (!commentList.isRefreshing()) {
			commentAdapter.setState(1);
		}

		startAsync(-1, new IpcResultTask(commentRequest), new AtCommentsCallback(this, this));
	}
//	评论控件的tab切换
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		//圈子
			case R.id.tab_colleagues:
				colleagueTab.setBackgroundResource(R.drawable.ios_tab_left_selsected);
				departmentTab.setBackgroundResource(R.drawable.ios_tab_right);
				colleagueText.setTextColor(Color.parseColor("#2898e0"));
				departmentText.setTextColor(Color.parseColor("#ffffff"));
				feedList.setVisibility(View.VISIBLE);
				commentList.setVisibility(View.GONE);

				if (feeds.isEmpty()) {
					if (feedRequest != null) {
						feedRequest.retryCount = 2;
					}
					feedPage = 0;
					loadFeeds();
				}

				break;
			//评论
			case R.id.tab_departments:
				colleagueTab.setBackgroundResource(R.drawable.ios_tab_left);
				departmentTab.setBackgroundResource(R.drawable.ios_tab_right_selected);
				feedList.setVisibility(View.GONE);
				commentList.setVisibility(View.VISIBLE);
				colleagueText.setTextColor(Color.parseColor("#ffffff"));
				departmentText.setTextColor(Color.parseColor("#2898e0"));

				if (comments.isEmpty()) {
					if (commentRequest != null) {
						commentRequest.retryCount = 2;
					}
					commentPage = 0;
					loadComments();
				}
				if (feedAdapter != null && feedAdapter.voicePlayer != null) {
					feedAdapter.voicePlayer.stopPlayback();
				}
				break;
			case R.id.back:
				finish();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 42:
					feedPage = 0;
					feeds.clear();
					feedAdapter.notifyDataSetChanged();
					feedRequest.retryCount = 1;
					loadFeeds();

					if (commentRequest != null) {
						commentPage = 0;
						comments.clear();
						commentAdapter.notifyDataSetChanged();
						commentRequest.retryCount = 1;
						loadComments();
					}
					break;
			}
		}
	}

	// 打开单个工作报告
	public void openWorkReport(JsonWorkReportOne newItem) {
		Url url = new Url("/mobile/workreport/detail.action");
		url.put("pageUserId", UserPrefs.loadUser().getUid());
		url.putLong("reportId", newItem.report.id);
		ResponseHandler detailRequest = new ResponseHandler(JsonFollowUpItems.class);
		Request detailCall = new Request(url, detailRequest, UserPrefs.loadUser().getToken(), 1);
		startAsync(R.string.waiting, new IpcResultTask(detailCall), new WorkReportOpener(this, this, newItem));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.isDestroyed = Boolean.valueOf(true);
		unregisterReceiver(messageReceiver);
	}

}
