package com.quanorel.ingage.app.activity.notice;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.JsonElement.JsonAnnouncements;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AnnouncementsCallback extends ResultHandler {
    final DepartmentNoticeFragment fragment;

    AnnouncementsCallback(DepartmentNoticeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JsonElement result) {

        if (fragment.page == 1) {
            fragment.adapter.getItems().clear();
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(20004);

            fragment.announcementsData = (JsonAnnouncements) result;

            JsonIdName data = new JsonIdName();
            data.id = -1;
            data.name = LabelUtils.getLabelFromApp(R.string.all_announcement);
            fragment.announcementsData.types.add(0, data);

            if (fragment.announcementsData.announcements == null || fragment.announcementsData.announcements.size() == 0) {
                fragment.adapter.updateState(true);
            }
            if (fragment.announcementsData.announcements != null) {
                fragment.announcements.addAll(fragment.announcementsData.announcements);
            }
            fragment.hasMore = fragment.announcementsData.hasMore;
            fragment.adapter.checkEmpty();
            fragment.listView.onRefreshComplete();
            if (fragment.announcementsData.hasMore) {
                fragment.adapter.setState(0);
            } else if (fragment.announcements.isEmpty()) {
                fragment.adapter.setState(3);
            } else {
                fragment.adapter.setState(2);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        fragment.page--;

        fragment.adapter.setState(4);
        fragment.listView.onRefreshComplete();
    }
}
