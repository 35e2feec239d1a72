/*
 * Sends the close request for the lead shown in LeadMain. It builds a request to
 * /mobile/lead/close.action with leadId, the saved user's token and an empty multipart entity,
 * then runs it through startAsync with R.string.dealing. The parsed result is handed to
 * CloseLeadCallback.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

class CloseLeadClick implements android.view.View.OnClickListener
{
	final LeadMain activity;

	CloseLeadClick(LeadMain leadmain)
	{
		super();
		activity = leadmain;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		final Url url = new Url("/mobile/lead/close.action");
		url.put("leadId", activity.objectTitle.id);
		final Request request = new Request(url,
				new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
		final MultipartEntity multipartentity = new MultipartEntity();
		request.multipartEntity = multipartentity;
		activity.startAsync(R.string.dealing, new IpcResultTask(request),
				new CloseLeadCallback(this, activity));
	}
}
