package com.quanorel.ingage.app.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.JsonElement.JsonContact;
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
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemNotifications
  extends AsyncBaseActivity
{
  NoticeAdapter adapter;
  Boolean destroyed = Boolean.valueOf(false);
  Url url;
  ManualListView listView;
  Request request;
  long noticeId;
  ResponseHandler responseType;
  ArrayList<JsonNotice> notices = new ArrayList();
  boolean hasMore = true;
  BroadcastReceiver messageReceiver;
  TextView unreadCountView;
  int narrowWidth;
  int wideWidth;
  Paint textPaint;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.system_notice);

    this.narrowWidth = getResources().getDimensionPixelSize(R.dimen.dp_17);
    this.wideWidth = getResources().getDimensionPixelSize(R.dimen.dp_27);

    initViews();

    this.listView = ((ManualListView)findViewById(R.id.list));
    this.adapter = new NoticeAdapter(this, R.layout.system_notice_item, this.notices);

    loadNotices();

    this.listView.setAdapter(this.adapter);
    this.listView.setListBackgroundColor(Color.parseColor("#FFFFFFFF"));
    this.listView.setOnRefreshListener(new AlertRetryListener(this));
    this.listView.setOnScrollListener(new NoticeScrollListener(this));

    IntentFilter filter = new IntentFilter();
    filter.addAction("new_message");
    this.messageReceiver = new SystemNoticeReceiver(this);
    registerReceiver(this.messageReceiver, filter);
  }

  protected void initViews()
  {
    ((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.system_notifications));

    findViewById(R.id.back).setOnClickListener(new NoticeDetailBackClickListener(this));
    findViewById(R.id.button).setVisibility(View.GONE);
    this.unreadCountView = ((TextView)findViewById(R.id.count));
  }
  protected void updateUnreadBadge() {
    RelativeLayout.LayoutParams lp;
    if (AppPreferences.getNoticeCount() > 0) {
      this.unreadCountView.setText(AppPreferences.getNoticeCount() > 99 ? "99+" : new StringBuilder().append("").append(AppPreferences.getNoticeCount()).toString());
      lp = (RelativeLayout.LayoutParams) this.unreadCountView.getLayoutParams();
      if (AppPreferences.getNoticeCount() > 9) {
        this.unreadCountView.setBackgroundResource(R.drawable.message_new_wider);
        lp.width = this.wideWidth;
      } else {
        this.unreadCountView.setBackgroundResource(R.drawable.message_new);
        lp.width = this.narrowWidth;
      }
      this.unreadCountView.setLayoutParams(lp);
      this.unreadCountView.setVisibility(View.VISIBLE);
    } else {
      this.unreadCountView.setVisibility(View.GONE);
    }
  }

  final void loadNotices()
  {
    updateUnreadBadge();

    if (!this.listView.isRefreshing()) {
      this.adapter.setState(1);
    }
    this.url = new Url("/mobile/notice/mineNotice.action");
    if (this.noticeId > 0L) {
      this.url.putLong("noticeId", this.noticeId);
    }
    this.responseType = new ResponseHandler(JsonNotices.class);
    this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 1);
    startAsync(-1, new IpcResultTask(this.request), new NoticeLoadCallback(this, this));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.destroyed = Boolean.valueOf(true);
    unregisterReceiver(this.messageReceiver);
  }

  class NoticeAdapter extends ListStateAdapter<JsonNotice>
  {
    ImageLoader decorator;
    Url url;
    Request request;
    ResponseHandler responseType;

    public NoticeAdapter(Context context, int resource, ArrayList<JsonNotice> data)
    {
      super(context, resource, data);

      this.errorView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
      this.loadingView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

      this.decorator = new RoundedImageBinder();
      this.decorator.setThreadCount(2);
      this.decorator.setTask(new UriImageLoader());
    }

    @Override
    public String getListName()
    {
      return LabelUtils.getTemplateString(this.context, R.string.system_notifications);
    }

    @Override
    protected void bindItemView(int index, JsonNotice concrete_item, View v, boolean reused)
    {
      SystemNotifications.NoticeAdapter.NoticeViewHolder holder = (SystemNotifications.NoticeAdapter.NoticeViewHolder)v.getTag();
      holder.notice = concrete_item;
      holder.bindNotice(concrete_item);
    }

    @Override
    protected View createItemView(int index, JsonNotice concrete_item, ViewGroup parent, boolean reused)
    {
      View v = inflateLayout(parent);
      v.setTag(new NoticeViewHolder(v));
      return v;
    }

    private void openSystemItem(JsonNotice notice) {
      JsonElementTitle instance = null;
      switch (notice.system) {
      case 1006:
        instance = new JsonLead();
        break;
      case 1001:
        instance = new JsonAccount();
        break;
      case 1003:
        instance = new JsonContact();
        break;
      case 1004:
        instance = new JsonOpportunity();
        break;
      case 1005:
        instance = new JsonMarket();
        instance.id = notice.operate;
        ObjectMain.startObjectActivity(this.context, LabelUtils.getTemplateString(this.context, R.string.object_market_homepage), instance, ObjectMarketHomePage.class);
        return;
      case 1018:
        instance = new JsonOrder();
        instance.id = notice.operate;
        ObjectMain.startObjectActivity(this.context, LabelUtils.getTemplateString(this.context, R.string.order_main), instance, OrderMain.class);

        return;
      }
      if (instance != null) {
        instance.id = notice.operate;
      }
      ObjectMain.startObjectMain(SystemNotifications.this, instance);
    }

    private void openGroupItem(JsonNotice notice)
    {
          Intent intent = new Intent();
        switch (notice.group.type)
        {
        case 0:
             intent = new Intent(this.context, GroupDetail.class);
             intent.putExtra("title", notice.group.name);
             intent.putExtra("group", Long.parseLong(notice.group.gid));
             intent.putExtra("fromPage", 9);
             intent.putExtra("type", 0);
             SystemNotifications.this.startActivity(intent);
          break;
        case 1:
             intent = new Intent(this.context, GroupDetail.class);
             intent.putExtra("title", notice.group.name);
             intent.putExtra("group", Long.parseLong(notice.group.gid));
             intent.putExtra("fromPage", 9);
             intent.putExtra("type", 1);
             SystemNotifications.this.startActivity(intent);
          break;
        case 2:
          this.url = new Url("/mobile/account/oneByGroup.action");
          this.url.put("gid", notice.group.gid);
          this.responseType = new ResponseHandler(JsonAccountOne.class);
          this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 0);
          SystemNotifications.this.startAsync(-1, new IpcResultTask(this.request), new AccountNoticeHandler(this.context, this.context));
          break;
        case 3:
          this.url = new Url("/mobile/opportunity/oneByGroup.action");
          this.url.put("gid", notice.group.gid);
          this.responseType = new ResponseHandler(JsonOpportunityOne.class);
          this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 0);
          SystemNotifications.this.startAsync(-1, new IpcResultTask(this.request), new OpportunityNoticeHandler(this.context, this.context));
          break;
        case 9:
          this.url = new Url("/mobile/campaign/oneByGroup.action");
          this.url.put("gid", notice.group.gid);
          this.responseType = new ResponseHandler(JsonMarketOne.class);
          this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 0);
          SystemNotifications.this.startAsync(-1, new IpcResultTask(this.request), new MarketNoticeHandler(this.context, this.context));
          break;
        case 11:
          this.url = new Url("/mobile/order/oneByGroup.action");
          this.url.put("gid", notice.group.gid);
          this.responseType = new ResponseHandler(JsonOrderOne.class);
          this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 0);
          SystemNotifications.this.startAsync(-1, new IpcResultTask(this.request), new OrderNoticeHandler(this.context, this.context));
          break;
        default:
          break;
        }
      }

      private void openGroupAsLead(JsonNotice notice)
      {
        if ((notice == null) || (notice.group == null)) {
          return;
        }
        JsonLead lead = new JsonLead();
        lead.id = Long.valueOf(notice.group.gid);
        lead.name = notice.group.name;
        JSONObject json = new JSONObject();
        try {
          json.put("id", lead.id);
          json.put("name", lead.name);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        lead.jsonString = NBSJSONObjectInstrumentation.toString(json);
        ObjectMain.startObjectMain(SystemNotifications.this, lead);
      }

      private void openScheduleItem(JsonNotice notice)
      {
        Intent i = new Intent(this.context, ScheduleDetail.class);
        JsonSchedule sche = new JsonSchedule();
        sche.id = notice.operate;
        i.putExtra("schedule", sche);
        i.putExtra("user", notice.user);
        SystemNotifications.this.startActivity(i);
      }

      private void noop()
      {
      }

      private void openAccountPool(JsonNotice notice) {
        Intent i = new Intent(this.context, AccountPoolList.class);
        i.putExtra("list_type", 1);
        SystemNotifications.this.startActivityForResult(i, 19);
      }

      private void openFeedItem(JsonNotice notice) {
        this.url = new Url("/mobile/feed/detail.action");
        this.url.putInt("system", notice.system);
        this.url.putLong("itemId", notice.operate);

        this.responseType = new ResponseHandler(JsonFeedOne.class);
        this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 1);
        SystemNotifications.this.startAsync(-1, new IpcResultTask(this.request), new FeedCallback(this.context, this.context));
      }

      protected void openWorkReportDetail(JsonWorkReportOne concrete_item)
      {
        Url mobile_workreport_detail_url = new Url("/mobile/workreport/detail.action");
        mobile_workreport_detail_url.put("pageUserId", UserPrefs.loadUser().getUid());
        mobile_workreport_detail_url.putLong("reportId", concrete_item.report.id);
        Request originalRequest = new Request(mobile_workreport_detail_url, new ResponseHandler(JsonFollowUpItems.class), UserPrefs.loadUser().getSession(), 1);
        SystemNotifications.this.startAsync(R.string.waiting, new IpcResultTask(originalRequest), new WorkReportCallback(SystemNotifications.this, SystemNotifications.this, concrete_item));
      }

      private void openWorkReportOne(JsonNotice notice) {
        this.url = new Url("/mobile/workreport/one_n.action");
        this.url.putLong("reportId", notice.operate);
        this.responseType = new ResponseHandler(JsonWorkReportOne.class);
        this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 1);
        SystemNotifications.this.startAsync(-1, new IpcResultTask(this.request), new WorkReportNoticeHandler(this.context, this.context));
      }

      private void openApprovalItem(JsonNotice notice) {
        this.url = new Url("/mobile/approval-new/one.action");
        this.url.putLong("applyId", notice.operate);
        this.responseType = new ResponseHandler(JsonApprovalOne.class);
        this.request = new Request(this.url, this.responseType, UserPrefs.loadUser().getSession(), 1);
        SystemNotifications.this.startAsync(-1, new IpcResultTask(this.request), new ApprovalCallback(this.context, this.context));
      }

      private void openTaskItem(JsonNotice notice) {
        if (notice.operate > 0L) {
          Intent i = new Intent(this.context, TaskDetail.class);
          i.putExtra("taskId", notice.operate);
          SystemNotifications.this.startActivity(i);
        } else {
          LabelUtils.makeLabelToast(this.context, LabelUtils.getTemplateString(this.context, R.string.cannot_view_task), 0).show();
        }
      }

      class NoticeViewHolder
      implements View.OnClickListener
      {
        JsonNotice notice;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        ImageView avatarView;

        NoticeViewHolder(View v)
        {
          this.avatarView = ((ImageView)v.findViewById(R.id.icon));
          this.avatarView.setOnClickListener(this);
          this.nameView = ((TextView)v.findViewById(R.id.name));
          this.contentView = ((TextView)v.findViewById(R.id.content));
          this.timeView = ((TextView)v.findViewById(R.id.time));
          v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
          NBSEventTrace.onClickEvent(v);
          if (v.getId() == R.id.icon) {
            ProfileHomePage.launch(SystemNotifications.this, Long.valueOf(this.notice.user.uid).longValue());
          } else {
            JsonNotice notice = ((NoticeViewHolder)v.getTag()).notice;
            if (isActionable(notice))
            switch (notice.app)
            {
            case 2:
            case 3:
            case 5:
            case 6:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 19:
            case 21:
            case 23:
            case 26:
            case 27:
            case 29:
            case 30:
            case 31:
            case 34:
            case 35:
            case 38:
            case 40:
            case 42:
            case 43:
              break;
            case 10:
              NoticeAdapter.this.openWorkReportOne(notice);
              break;
            case 22:
            case 8:
              NoticeAdapter.this.openTaskItem(notice);
              break;
            case 24:
            case 41:
              NoticeAdapter.this.openSystemItem(notice);
              break;
            case 28:
            case 4:
              NoticeAdapter.this.openFeedItem(notice);
              break;
            case 36:
            case 37:
            case 39:
              NoticeAdapter.this.openSystemItem(notice);
              break;
            case 33:
            case 11:
              NoticeAdapter.this.openApprovalItem(notice);
              break;
            case 18:
            case 7:
            case 17:
              NoticeAdapter.this.openGroupItem(notice);
              break;
            case 20:
              NoticeAdapter.this.openAccountPool(notice);
              break;
            case 25:
              NoticeAdapter.this.openGroupAsLead(notice);
              break;
            case 32:
              NoticeAdapter.this.openScheduleItem(notice);
              break;
            case 1:
                ProfileHomePage.launch(SystemNotifications.this, Long.valueOf(notice.user.uid).longValue());
                break;
            }
          }
        }

        public boolean isActionable(JsonNotice notice)
        {
          boolean canAction = false;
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
            canAction = true;
            break;
          case 7:
          case 17:
          case 18:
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
              canAction = true; break;
            default:
              canAction = false;
            }
            break;
          case 9:
            canAction = false; break;
          case 16:
          case 30:
            canAction = false; break;
          case 24:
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
              canAction = true; break;
            default:
              canAction = false;
            }
            break;
          case 2:
          case 3:
          case 5:
          case 6:
          case 12:
          case 13:
          case 14:
          case 15:
          case 19:
          case 21:
          case 23:
          case 26:
          case 27:
          case 29:
          case 31:
          case 34:
          case 35:
          case 38:
          case 40:
          case 42:
          case 43:
          default:
            canAction = false;
          }

          return canAction;
        }

        public void bindNotice(JsonNotice notice)
        {
          String groupName = "";
          int groupNameWidth = 0;

          if (notice.group == null) {
            groupName = "";
          } else {
            groupName = notice.group.name;
          }
          if (isActionable(notice)) {
            this.nameView.setTextColor(Color.parseColor("#FF333333"));
            this.contentView.setTextColor(Color.parseColor("#FF666666"));
          } else {
            this.nameView.setTextColor(Color.parseColor("#FF666666"));
            this.contentView.setTextColor(Color.parseColor("#FF999999"));
          }

          this.avatarView.setEnabled(true);
          NoticeAdapter.this.decorator.displayImage(this.avatarView, notice.user.icon, 0, R.drawable.default_face);

          this.timeView.setText(DateFormatUtils.formatDateTimeLabel(notice.createdAt));
          SystemNotifications.this.textPaint = this.timeView.getPaint();

          groupNameWidth = (int)SystemNotifications.this.textPaint.measureText(this.timeView.getText().toString());

          this.nameView.setText(notice.user
            .name);
          StringBuilder builder = new StringBuilder();
          switch (notice.app)
          {
          case 3:
            builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_colleague_message));
            break;
          case 4:
            switch (notice.system)
            {
            case 501:
              builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_message_reply));

              break;
            case 503:
              builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_question_reply));

              break;
            case 504:
              builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_praise_reply));

              break;
            case 502:
              builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_file_reply));

              break;
            case 605:
            case 607:
              builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_record_reply));

              break;
            case 505:
              builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_blog_reply));
            }

            break;
          case 5:
            builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_colleague_message_reply));

            break;
          case 2:
            builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_announcement));

            break;
          case 6:
            builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_invite)).append(groupName);
            break;
          case 7:
            builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_inner_invite_start)).append(groupName).append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_inner_invite_end));
             break;
          case 8:
            builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_task_add));
            break;
          case 1:
            builder.append(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.notice_follow));
            break;
          case 25:
            builder.append(notice.content);
            break;
          case 9:
            builder.append(notice.content);
            break;
          case 16:
          case 17:
            if (!TextUtils.isEmpty(notice.group.name)) {
              this.nameView.setText(LabelUtils.getTemplateString(NoticeAdapter.this.context, R.string.account_expire).replace("{replace1}", notice.group.name));

              builder.append(notice.content);
              this.avatarView.setImageResource(R.drawable.system_notifications);
              this.avatarView.setEnabled(false);
            }
            break;
          case 10:
           builder.append(notice.content);
           break;
          case 11:
           builder.append(notice.content);
           break;
          default:
            builder.append(notice.content);
            break;
          }
          this.contentView.setText(builder.toString().replace(":", SystemNotifications.this.getString(R.string.maohao)));
        }
      }
    }
}
