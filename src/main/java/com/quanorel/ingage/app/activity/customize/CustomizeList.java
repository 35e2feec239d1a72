/*
 * List of customized entities for one owning object. That object's id comes from the id extra and
 * also serves as the app id and the permission key. The add button goes through
 * CreateButtonListener to loadEntityTypes, whose result goes to CustomizeTypeCallback, and
 * openCreateActivity launches CustomizeCreate under request 77. Returning from that screen, or
 * from request 33, reloads the list from page 1.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.CustomizeAdapter;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class CustomizeList extends ObjectList {

	protected JsonResponseHandler jsonHandler;

	/***
	 * 自定义自定义对象名称/名称
	 */

	String keyword;
	public ArrayList<JsonCustomize> customizes = new ArrayList<JsonCustomize>();

	/**
	 * 返回页数
	 */
	int pageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// keyword is set before super.onCreate, so any base-class setup that calls getScreenName
		// or the adapter factories already sees it; a missing title becomes an empty string.
		Bundle bundle = getIntent().getExtras();

		keyword = bundle.getString("customizemain_title");

		if (keyword == null) {
			keyword = "";
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getScreenName() {
		return keyword;
	}

	@Override
	public String getSortField() {
		String field;
		// The index follows getSortOptions: 0 is the new_create option and sorts by createdAt, 1
		// sorts by updatedAt, and any other index falls back to createdAt.
		switch (sortIndex) {
		case 0:
			field = "createdAt";
			break;
		case 1:
			field = "updatedAt";
			break;
		default:
			field = "createdAt";
			break;
		}
		return field;
	}

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(LabelUtils.getTemplateString(this, R.string.new_create));
		list.add(LabelUtils.getTemplateString(this, R.string.new_modification));
		return list;
	}

	/***
	 * 获取关联对象ID
	 */
	@Override
	public long getBelongId() {

		return (getIntent() != null) ? getIntent().getLongExtra("id", 0) : 0;
	}

	/***
	 * 获取负责人字段
	 */
	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("ownerId");
		return list;
	}

	@Override
	public int getAppId() {
		// Narrows the owning id through its decimal string; an id outside int range makes parseInt
		// throw NumberFormatException.
		return Integer.parseInt(getBelongId() + "");
	}

	@Override
	public void onPrepareData() {
		loadList(1, -1, true);
	}

	@Override
	public Class getItemClass() {
		return JsonCustomizes.class;
	}

	@Override
	public Url getListUrl() {
		Url url = new Url("/mobile/customize/adv-search.action");

		return url;
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		// Both adapters bind to the first entry's items and list view, so entries must hold at
		// least one element; the search variant also sets the search hint.
		searchEdit.setHint(LabelUtils.getTemplateString(this, com.quanorel.ingage.app.R.string.search_customize).replace("{replace1}", keyword));
		return new CustomizeAdapter(this, R.layout.customize_listview_item, entries.get(0).items, sourceType, entries.get(0).listView, getBelongId(), getAppId(), keyword);
	}

	@Override
	public ListStateAdapter createListAdapter() {
		return new CustomizeAdapter(this, R.layout.customize_listview_item, entries.get(0).items, sourceType, entries.get(0).listView, getBelongId(), getAppId(), keyword);
	}

	@Override
	public String getListKey() {
		return LabelUtils.getTemplateString(this, R.string.my_create_customize).replace("replace1", keyword);
	}

	/***
	 * 按钮根据权限来显示
	 */
	@Override
	public void setupAdapterView() {
		// The listener set last wins: clicks go to CreateButtonListener in both branches, and
		// without create permission the button is only hidden.
		if (JsonMenuItem.canCreate("" + getBelongId())) {
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(this);
		}
		else {
			addButton.setVisibility(View.GONE);
		}
		addButton.setOnClickListener(new CreateButtonListener(this));
	}

	public View emptyView;
	public TextView titleView;

	/**
	 * Hides the shared image, preloads the entity-types URL through PreloadRequests, then fetches
	 * the same URL asynchronously with the user token; CustomizeTypeCallback receives the result.
	 */
	final void loadEntityTypes() {
		if (sharedImage != null)
			sharedImage.setVisibility(View.GONE);

		Url url = new Url("/mobile/customize/entity-types.action");
		url.putLong("belongId", getBelongId());

		JsonResponseHandler handler = new JsonResponseHandler<>(JsonMulBusinessType.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);

		PreloadRequests preloadRequests = new PreloadRequests();
		preloadRequests.addUrl(url);
		preloadRequests.preload();

		startAsync(R.string.waiting, new IpcResultTask(request), new CustomizeTypeCallback(this, this));
	}

	/***
	 * 打开自定义对象类型的创建页面
	 * 
	 * @param name
	 *            类型名称
	 * @param id
	 *            类型ID
	 */
	void openCreateActivity(String name, long id, boolean editCustomize) {
		Intent it = new Intent(this, CustomizeCreate.class);

		JsonMultyType type = new JsonMultyType();
		type.typeName = name;
		type.id = id;

		// Only a positive id attaches the type; with 0 or -1, CustomizeCreate gets no type and
		// saves by belongId.
		if (id != -1 && id > 0) {
			it.putExtra("CUSTOMIZE_TYPE", type);
		}

		it.putExtra("customizemain_title", keyword);
		it.putExtra("belongId", getBelongId());
		// 自定义对象创建成功后返回刷新列表
		startActivityForResult(it, 77);
	}

	IosUperLayout typeChooser;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 33 reloads at once on OK or cancel. Request 77 reloads at once on cancel, but on
		// OK it waits 1000 ms through ReloadRunnable. Other codes and results go to the base
		// class.
		if (resultCode == RESULT_OK) {
			// 刷新
			switch (requestCode) {
			case 33:
				loadList(1, -1, true);
				return;
			case 77:
				// 创建完成返回时，延时1000ms再刷新
				new Handler().postDelayed(new ReloadRunnable(this), 1000);
				return;
			}
		}
		else if (resultCode == RESULT_CANCELED) {
			switch (requestCode) {
			case 33:
				loadList(1, -1, true);
				return;
			case 77:
				loadList(1, -1, true);
				return;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
