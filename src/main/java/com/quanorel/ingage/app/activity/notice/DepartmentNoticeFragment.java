package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonAnnouncement;
import com.quanorel.ingage.app.JsonElement.JsonAnnouncements;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class DepartmentNoticeFragment extends BaseFragment {

    ManualListView listView;
    DepartmentNoticeAdapter adapter;
    ArrayList<JsonAnnouncement> announcements;
    int unreadCount;
    TextView countView;
    int largeIconWidth;
    int smallIconWidth;

    int page = 0;
    Url url = null;
    boolean hasMore = false;
    boolean loaded = false;
    ResponseHandler request;
    Request requestElement;
    JsonAnnouncements announcementsData;
    long queryTypeId = -1;

    ImageView button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = 0;
        unreadCount = AppPreferences.getAnnouncementCount();
        smallIconWidth = getResources().getDimensionPixelSize(R.dimen.dp_17);
        largeIconWidth = getResources().getDimensionPixelSize(R.dimen.dp_27);

        IntentFilter filter = new IntentFilter();
        filter.addAction("new_message");

        FragmentActivity activity = getActivity();
        if (activity != null) {
            button = (ImageView) activity.findViewById(R.id.button);
            button.setOnClickListener(new MarkAllReadClickListener(this));
        }
        initViews();
    }

    @Override
    public View createView(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View view = null;
        if (activity != null) {
            view = View.inflate(activity, R.layout.department_notice, null);
        }
        return view;
    }

    public void initViews() {
        page = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            findView(R.id.new_header).setVisibility(View.GONE);
            activity.findViewById(R.id.button).setVisibility(View.VISIBLE);

            countView = (TextView) activity.findViewById(R.id.department_notice_count);
            listView = (ManualListView) findView(R.id.list);
            announcements = new ArrayList<JsonAnnouncement>();
            adapter = new DepartmentNoticeAdapterWithHeight(this, activity, R.layout.department_notice_item, announcements);
            adapter.setState(1);
            listView.setOnRefreshListener(new DepartmentRefreshListener(this));
            listView.setOnScrollListener(new DepartmentScrollListener(this));
            listView.setListBackgroundColor(Color.parseColor("#FFFFFFFF"));
            adapter.setFooterClickListener(new DepartmentRetryClickListener(this));
            listView.setAdapter(adapter);

            loadAnnouncements();
        }
    }

    protected void updateCountBadge() {
        if (countView != null) {
            if (unreadCount > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(unreadCount > 99 ? "99+" : ("" + unreadCount));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) countView.getLayoutParams();
                if (unreadCount > 9) {
                    countView.setBackgroundResource(R.drawable.message_new_wider);
                    params.width = largeIconWidth;
                } else {
                    countView.setBackgroundResource(R.drawable.message_new);
                    params.width = smallIconWidth;
                }
                countView.setLayoutParams(params);
            } else {
                countView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean showing) {

    }

    public void loadAnnouncements() {
        updateCountBadge();
        page++;
        url = new Url("/mobile/announcement/all.action");
        request = new ResponseHandler<JsonAnnouncements>(JsonAnnouncements.class);
        if (listView != null) {
            if (!listView.isRefreshing()) {
                adapter.setState(1);
            }
        }
        url.putInt("page", page);
        url.putInt("size", 15);
        if (queryTypeId > 0) {
            url.putLong("queryTypeId", queryTypeId);
        }
        requestElement = new Request(url, request, UserPrefs.loadUser().getToken(), 1);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            startAsync(-1, new IpcResultTask(requestElement), new AnnouncementsCallback(this, activity));
        }
    }

    protected void markAllRead() {
        Url url = new Url("/mobile/announcement/announcementAllReaded.action");
        ResponseHandler request = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request requestElement = new Request(url, request, UserPrefs.loadUser().getToken(), 1);
        FragmentActivity context = getActivity();
        if (context != null) {
            startAsync(
                    R.string.dealing,
                    new IpcResultTask(requestElement),
                    new ClearNoticeCallback(this, context)
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 43:
                    if (data != null) {
                        long id = data.getLongExtra("uid", 0);
                        if (id > 0) {
                            for (int i = 0; i < announcements.size(); i++) {
                                if (announcements.get(i).id == id) {
                                    if (!announcements.get(i).isRead) {
                                        announcements.get(i).isRead = true;
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    class DepartmentNoticeAdapter extends ListStateAdapter<JsonAnnouncement> {

        public DepartmentNoticeAdapter(Context context, int resource, ArrayList items) {
            super(context, resource, items);
            errorView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            loadingView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

        @Override
        protected void bindItemView(int position, JsonAnnouncement item, View convertView, boolean needCreate) {
            NoticeViewHolder holder = (NoticeViewHolder) convertView.getTag();
            if (holder != null) {
                holder.announcement = item;
                holder.bindData();
            }
        }


        @Override
        protected View createItemView(int position, JsonAnnouncement view, ViewGroup parent, boolean needCreate) {

            View convertView = null;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                convertView = View.inflate(activity, R.layout.department_notice_item, null);
                convertView.setTag(new NoticeViewHolder(convertView));
            }
            return convertView;
        }

        @Override
        public String getListName() {
            return LabelUtils.getTemplateString(context, R.string.department_notice);
        }

        class NoticeViewHolder implements View.OnClickListener {
            ImageView readIcon;
            TextView titleView;
            TextView stickTopView;
            TextView timeView;
            TextView originView;
            ImageView arrowIcon;
            JsonAnnouncement announcement;

            NoticeViewHolder(View view) {
                titleView = (TextView) view.findViewById(R.id.title);
                timeView = (TextView) view.findViewById(R.id.time);
                originView = (TextView) view.findViewById(R.id.origin);
                readIcon = (ImageView) view.findViewById(R.id.is_read);
                arrowIcon = (ImageView) view.findViewById(R.id.login_arrow);
                stickTopView = (TextView) view.findViewById(R.id.stick_top);

                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    if (!announcement.isRead) {
                        unreadCount--;
                        updateCountBadge();
                    }
                    Intent intent = new Intent(activity, DepartmentNoticeDetail.class);
                    intent.putExtra("message", announcement);
                    startActivityForResult(intent, 43);
                }
            }

            public void bindData() {
                String type = "[" + announcement.typeName + "] ";
                if (TextUtils.isEmpty(announcement.typeName)) {
                    type = "";
                }
                titleView.setText(type + (announcement).title);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth()
                            - getResources().getDimensionPixelSize(R.dimen.dp_17)
                            - stickTopView.getWidth()
                            - arrowIcon.getWidth()
                            - getResources().getDimensionPixelSize(R.dimen.dp_17);
                    titleView.setMaxWidth(width);
                    timeView.setText(DateFormatUtils.formatDateTimeLabel(announcement.createdAt));
                    String department = announcement.group == null || TextUtils.isEmpty(announcement.group.name) ? "" : (LabelUtils.getTemplateString(context, R.string.come_from) + announcement.group.name);
                    originView.setText(department + "  " + announcement.createBy);
                    if (announcement.isRead) {
                        readIcon.setVisibility(View.INVISIBLE);
                    } else {
                        readIcon.setVisibility(View.VISIBLE);
                    }

                    if (announcement.stick == 1) {
                        stickTopView.setVisibility(View.VISIBLE);
                    } else {
                        stickTopView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
