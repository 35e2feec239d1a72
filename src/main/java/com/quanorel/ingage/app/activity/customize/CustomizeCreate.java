/*
 * Creation form for a customized entity, driven by intent extras. initData hides the confirm
 * button, builds the open-create request through initDealerViews and runs it asynchronously.
 * CustomizeCreateCallback then fills the form and shows the button again. createUrl supplies the
 * save endpoint, and results from selection screens are written into the field currently being
 * edited.
 */
package com.quanorel.ingage.app.activity.customize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

public class CustomizeCreate extends EntityCreate {

	/**
	 * Selected type from the CUSTOMIZE_TYPE extra; it is null when the caller passed no type, and
	 * createUrl then uses belongId instead.
	 */
	private JsonMultyType type;
	/**
	 * -1 means no relation; CustomizeCreateCallback treats any other value as editing an existing
	 * entry.
	 */
	long relationId = -1;

	private long belongId = 0L;
	private long targetId;
	/**
	 * Source code from the customize_from extra, 0 when absent; it chooses which id parameter the
	 * open-create request carries and which flag the callback sets.
	 */
	int from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The {replace1} placeholder is filled from approvalTargetSuffix, which initDealerViews
		// assigns from the customizemain_title extra.
		titleView.setText(LabelUtils.getTemplateString(this, R.string.create_customize).replace("{replace1}", approvalTargetSuffix));
	}

	@Override
	protected Url initDealerViews() {
		// 获取选择的自定义对象类型
		if (getIntent() != null) {
			type = (JsonMultyType) getIntent().getParcelableExtra("CUSTOMIZE_TYPE");
			approvalTargetSuffix = getIntent().getStringExtra("customizemain_title");
			belongId = getIntent().getLongExtra("belongId", 0);
			targetId = getIntent().getLongExtra("id", 0);
			from = getIntent().getIntExtra("customize_from", 0);
			relationId = getIntent().getLongExtra("relationId", -1);
		}

		Url url = new Url("/mobile/customize/open-create.action");

		if (type != null) {
			url.putLong("belongTypeId", type.id);
		}
		if (relationId != -1) {
			url.putLong("relationId", relationId);
		}

		// Maps the source code to the parameter that carries targetId: 510 gives accountId, 511
		// and 515 give opportunityId, and 524 gives orderId; any other value adds none.
		if (from == 510) {
			url.putLong("accountId", targetId);
		}
		else if (from == 511) {
			url.putLong("opportunityId", targetId);
		}
		else if (from == 515) {
			url.putLong("opportunityId", targetId);
		}
		else if (from == 524) {
			url.putLong("orderId", targetId);
		}

		String conditions = getIntent().getStringExtra("conditions");
		// When filter conditions are present, the request also gets relationId, taken from the id
		// extra, which is the same value as targetId.
		if (!TextUtils.isEmpty(conditions)) {
			url.put("conditions", conditions);
			// 设置关联项为对象
			url.putLong("relationId", getIntent().getLongExtra("id", 0));
		}

		return url;
	}

	@Override
	protected void initData() {
		// 隐藏保存/提交按钮
		confirmButton.setVisibility(View.GONE);
		// The open-create URL from initDealerViews is extended with createType and sent with the
		// user token; the callback receives this activity both as the form and as its context.
		Url url = initDealerViews();
		// save: 1,submit: 2
		if (fromHighSea) {
			url.putInt("createType", 2);
		}
		else {
			url.putInt("createType", 1);
		}

		ResponseHandler handler = new ResponseHandler<>(getItemClass());
		Request request = new Request(url, handler, user.getToken(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request), new CustomizeCreateCallback(this, this));
	}

	@Override
	protected Class getResponseClass() {
		return JsonCustomizeCreated.class;
	}

	@Override
	protected Url createUrl() {

		Url url = new Url("/mobile/customize/save.action");

		// A chosen type is identified by belongTypeId; without one the save uses belongId from the
		// intent, which is 0 if absent.
		if (type != null) {
			url.putLong("belongTypeId", type.id);
		}
		else {
			url.putLong("belongId", belongId);
		}
		return url;
	}

	/***
	 * 获取选择页面返回的数据，并填充到对应字段
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Exceptions from either branch are caught and dropped, so the base handler below still
		// runs.
		try {

			// Request 25 returns a chosen_object and request 117 returns an account. In both cases
			// the name is shown and the id is stored as the tag on the TextView registered for the
			// editing item's property; a missing or non-TextView value is left unchanged.
			if (requestCode == 25 && dataHolder.editingItem != null) {
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						JsonElementTitle project = (JsonElementTitle) data.getParcelableExtra("chosen_object");
						Object object = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(dataHolder.editingItem.getEntryPropertyName())).value;
						if (project != null && object != null && object instanceof TextView) {
							((TextView) object).setText(project.name);
							((TextView) object).setTag(project.id);
						}
					}
					else {
						DebugLog.logError("EntityCreate", "data is null when select user");
					}
				}
			}
			else if (requestCode == 117 && dataHolder.editingItem != null) {
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						JsonElementTitle account = (JsonElementTitle) data.getParcelableExtra("account");
						Object object = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(dataHolder.editingItem.getEntryPropertyName())).value;
						if (account != null && object != null && object instanceof TextView) {
							((TextView) object).setText(account.name);
							((TextView) object).setTag(account.id);
						}
					}
					else {
						DebugLog.logError("EntityCreate", "data is null when select user");
					}
				}
			}

		}
		catch (Exception e) {
		}
		// Runs for every request code, including 25 and 117, so the base class still handles its
		// own results.
		super.onActivityResult(requestCode, resultCode, data);

	}

}
