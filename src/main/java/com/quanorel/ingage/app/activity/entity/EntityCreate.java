/*
 * Base for creation screens built on EntityUpdate. initData hides the general container, gets the
 * request URL from the subclass's initDealerViews, and marks it createType 2 when fromHighSea is
 * set or 1 otherwise. It then loads that URL asynchronously behind a waiting message and passes
 * the result to EntityCreateLoadCallback. onStart shows a cancel control in place of back.
 */
package com.quanorel.ingage.app.activity.entity;

import android.os.Bundle;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;

public abstract class EntityCreate extends EntityUpdate {
	public int createCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Response class used to parse the load request; subclasses can override it to parse a
	 * different type.
	 */
	public Class getItemClass() {
		return JsonItems.class;
	}

	@Override
	protected void initData() {

		generalContainer.setVisibility(View.GONE);
		Url url = initDealerViews();
		if (fromHighSea) {
			url.putInt("createType", 2);
		} else {
			url.putInt("createType", 1);
		}

		ResponseHandler<JsonItems> handler = new ResponseHandler<JsonItems>(getItemClass());

		Request request = new Request(url, handler, user.getToken(), 0);

		startAsync(R.string.waiting, new IpcResultTask(request), new EntityCreateLoadCallback(this, this));
	}

	public void onCreateStart() {

	};

	public void onCreateFinish() {
	}

	/**
	 * Overridden with an empty body, so save results are ignored at this level.
	 */
	@Override
	public void handleSaveResult(JsonBase jsonBase) {
		// do nothing
	}

	/**
	 * Subclasses set up their views and return the URL to load; initData then adds createType to
	 * it.
	 */
	protected abstract Url initDealerViews();

	@Override
	protected void onStart() {
		super.onStart();

		View cancel = findViewById(R.id.cancel);
		cancel.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setVisibility(View.GONE);
		if (cancel != null) {
			cancel.setOnClickListener(new EntityCreateCancelClickListener(this));
		}
	};

}
