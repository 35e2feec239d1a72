package com.quanorel.ingage.app.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAnnouncement;
import com.quanorel.ingage.app.JsonElement.JsonHtmlContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;

public class DepartmentNoticeDetail extends AsyncBaseActivity {

	Url url;
	Request request;
	JsonAnnouncement announcement;
	WebView contentView;
	JsonHtmlContent content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.department_notice_detail);
		announcement = getIntent().getParcelableExtra("message");
		initViews();
		contentView = (WebView) findViewById(R.id.content);
		loadDetail(announcement);

		String sign = "[" + announcement.typeName + "]  ";
		sign = TextUtils.isEmpty(announcement.typeName) ? "" : sign;
		TextView title = (TextView) findViewById(R.id.notice_title);
		title.setText(sign + announcement.title);

		String group = announcement.group == null || TextUtils.isEmpty(announcement.group.name) ? "" : LabelUtils
				.getTemplateString(this, R.string.come_from) + announcement.group.name;
		TextView origin = (TextView) findViewById(R.id.origin);
		origin.setText(group + "  " + announcement.createBy + "  " + DateFormatUtils.formatDateTimeLabel(announcement.createdAt) + "  "
				+ LabelUtils.getLabelFromApp(R.string.ann_read_count).replace("N", announcement.hasReadCount + "/" + announcement.shouldReadCount));
	}

	private void initViews() {
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setText(LabelUtils.getTemplateString(this, R.string.department_notice));
		findViewById(R.id.back).setOnClickListener(new NoticeDetailBackClickListener(this));
	}

	private void loadDetail(JsonAnnouncement announcement) {
		url = new Url("/mobile/announcement/detail.action");
		url.putLong("annId", announcement.id);
		ResponseHandler detailRequest = new ResponseHandler(JsonHtmlContent.class);
		request = new Request(url, detailRequest, UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new NoticeDetailCallback(this, this, announcement));
	}
}
