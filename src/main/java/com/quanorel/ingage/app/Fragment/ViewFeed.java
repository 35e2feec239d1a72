/*
 * Feed list panel for the home fragment. init wires up the fragment's list view, the no-data and
 * no-network views and the adapter, then loadFeeds requests the user's feed from the server and
 * passes the result to FeedLoadCallback. Paging sends pageStart and, after the first page, the
 * last loaded item's id as prePageLastId. restoreUnsentFeeds puts feeds stored in per-user shared
 * preferences back at the top if they are not already listed. confirmDeleteFeed shows a dialog
 * whose confirm button is handled by FeedDeleteListener.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.Feed.FeedPublishInBackGround;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewFeed extends RelativeLayout implements View.OnClickListener {
    // 动态视图
    protected HomeFragment fragment;
    protected Context context;
    protected ManualListView listView;
    protected FeedAdapter adapter;
    /**
     * Sent as the start parameter; 0 also drops prePageLastId. onClick resets it to 0 before a
     * retry.
     */
    public int pageStart = 0;
    // 设置列表页每次请求的数量
    protected int pageSize = 5;
    public ArrayList<JsonFeedItem> feedItems = new ArrayList<JsonFeedItem>();
    // 网络错误提示视图
    protected LinearLayout noNetworkLayout;
    // 数据加载失败提示按钮
    protected TextView noNetworkText;
    //没有数据提示视图
    protected LinearLayout noDataLayout;
    // 无数据提示按钮
    protected TextView noDataText;
    // 点击重新加载时使用的加载方式
    public int pendingLoadType = 2;


    public ViewFeed(Context context) {
        super(context);
    }

    public ViewFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewFeed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化视图
     * 通过网络请求获取动态数据，设置显示adapter
     *
     * @param context
     * @param fragment
     * @param loadDirection
     */
    public void init(final Context context, final HomeFragment fragment, int loadDirection) {
        this.fragment = fragment;
        this.context = context;
        // The current time is saved first, so the refresh time read back further down is the time
        // of this init.
        saveLatestFeedTime();

        // 初始化评论Feed列表view
        listView = (ManualListView) fragment.feedView.findViewById(R.id.feed_list);

        //初始化无数据视图layout，TextView
        noDataLayout = (LinearLayout) fragment.feedView.findViewById(R.id.layout_no_data);
        noDataLayout.setVisibility(View.GONE);
        noDataText = (TextView) noDataLayout.findViewById(R.id.text_no_data);
        noDataText.setOnClickListener(this);

        noNetworkLayout = (LinearLayout) fragment.feedView.findViewById(R.id.layout_no_netWork);

        noNetworkText = (TextView) noNetworkLayout.findViewById(R.id.text_no_netWork);
        noNetworkText.setOnClickListener(this);

        listView.setOnRefreshListener(new ManualRefreshListener(this, context, fragment));
        adapter = new FeedAdapter(context, R.layout.new_list_header, feedItems, null);
        adapter.feedMode = pageSize;
        adapter.homeFragment = fragment;
        adapter.setFooterClickListener(new FeedLoadMoreClickListener(this, context, fragment));
        listView.setOnListScrollListener(new LoadMoreScrollListener(this, context, fragment));
        // The adapter state is set to 1 before the first request; loadFeeds sets it again unless
        // the list is refreshing.
        adapter.setState(1);

        //第一次请求动态数据
        loadFeeds(context, fragment, loadDirection);
        adapter.feedMode = pageSize;
        adapter.homeFragment = fragment;
        listView.setRefreshTime(ViewFeed.getLatestFeedTime(context).longValue());
        // Pull-to-refresh starts disabled.
        listView.setRefreshEnabled(false);
        listView.setAdapter(adapter);
        listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));

    }


    /**
     * 如果feed列表不为空，设置feedurl的最后一个Item的Id参数，否则去掉该参数
     *
     * @param u
     * @param list
     */
    private void addLastIdParam(Url u, ArrayList<? extends JsonElement> list) {
        if (!list.isEmpty()) {
            // The last item's id marks where the previous page ended. The cast assumes every entry
            // is a JsonFeedItem.
            u.put("prePageLastId", ((JsonFeedItem) list.get(list.size() - 1)).getID());
        } else {
            u.remove("prePageLastId");
        }
    }

    public void confirmDeleteFeed(JsonFeedItem item) {
        // Returns without showing anything before init has set the fragment, or when the fragment
        // has no activity.
        if (fragment == null) return;

        Activity activity = fragment.getActivity();
        if (activity == null) return;

        final Dialog dialog = new Dialog(activity, R.style.dialogNoBack);
        dialog.setContentView(R.layout.reject_dialog);
        View dialogView = dialog.findViewById(R.id.dialog);
        LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) dialogView.getLayoutParams();
        int windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog takes 90% of the screen width; a 1080 px screen gives 1080 - 108 = 972 px.
        params.width = windowWidth - windowWidth / 10;
        dialogView.setLayoutParams(params);

        ((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(activity, R.string.dialog_delete_hint));
        ((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(activity, R.string.confirm_delete_feed));
        dialog.findViewById(R.id.message).setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.dp_37));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(activity, R.string.confirm));
        dialog.findViewById(R.id.confirm).setOnClickListener(new FeedDeleteListener(this, dialog, item));
        dialog.show();
    }


    /**
     * 把本地保存的未发送动态加回列表顶部
     */
    protected void restoreUnsentFeeds() {
        // Stored feeds live in a per-user preferences file with JSON string values. The remove and
        // contains calls below use feedStamp as the key.
        SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences(FeedPublishInBackGround.sharedPrefsPrefix + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
        Map<String, ?> feedList;
        for (Map.Entry<String, ?> entry : (feedList = sharedPreferences.getAll()).entrySet()) {
            // Each value is cast to String; entries whose JSON fails to parse, or yields no
            // object, are skipped.
            String json = (String) entry.getValue();
            JsonFeedItem item = new JsonFeedItem();
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(json);
                if (object != null) {
                    item.setJson(object);
                } else {
                    continue;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            boolean hasLoaded = false;
            for (JsonElement json2 : feedItems) {
                JsonFeedItem f = (JsonFeedItem) json2;
                // Items are matched by feedStamp. For a listed match that is no longer sending,
                // any stored entry left behind is removed and the item is not added again.
                if (f.feedStamp == item.feedStamp) {
                    hasLoaded = true;
                    if (!f.isSending && sharedPreferences.contains(f.feedStamp + "")) {
                        //已经发送成功了，但是unsent list还未被清除
                        sharedPreferences.edit().remove(f.feedStamp + "").commit();
                    }
                }
            }

            if (!hasLoaded) {
                // Each restored item goes in at index 0, above earlier ones, so their final order
                // follows the preferences map's iteration order.
                feedItems.add(0, item);
            }
        }
    }


    /**
     * 异步请求Feed评论列表，显示
     *
     * @param context
     * @param fragment
     * @param loadDirection
     */
    public void loadFeeds(final Context context, final HomeFragment fragment, final int loadDirection) {
        // 首次请求（start为0）时不带prePageLastId参数
        Url u = new Url("/mobile/feed/mine.action");
        u.put("size", "10");
        u.putInt("start", pageStart);
        ResponseHandler result = new ResponseHandler<JsonFeeds>(JsonFeeds.class);
        final Request request = new Request(u, result, UserPrefs.loadUser().getToken(), loadDirection);
        // prePageLastId is set or removed to match the current list, then removed again for the
        // first page, so a load from pageStart 0 never carries it.
        addLastIdParam(u, feedItems);
        if (pageStart == 0) {
            u.remove("prePageLastId");
        }
        // Both hint views are hidden before the request is sent.
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        // The loading state is skipped while the list is refreshing.
        if (listView != null && !listView.isRefreshing())
            adapter.setState(1);
        // 开始通过网络异步请求评论列表
        fragment.startAsync(-1, new IpcResultTask(request), new FeedLoadCallback(this, context, context, loadDirection, fragment));
    }

    public void scrollToTop() {
        listView.setSelectionFromTop(0, 0);
    }

    /**
     * 获取最新Feed时间
     *
     * @param context
     * @return
     */
    public static Long getLatestFeedTime(Context context) {
        // Returns -1 when no time has been saved for this user.
        return AppContext.getInstance().getPreferences().getLong("latest_feedlist_time_" + UserPrefs.loadUser().getUid(), -1);
    }


    public static void saveLatestFeedTime() {
        // commit writes synchronously on the calling thread.
        AppContext.getInstance().getPreferences().edit().putLong("latest_feedlist_time_" + UserPrefs.loadUser().getUid(), System.currentTimeMillis()).commit();
    }


    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // 网络请求数据失败的点重新获取Feed数据
            case R.id.text_no_netWork:
                // Resetting pageStart makes the retry load the first page without prePageLastId.
                pageStart = 0;
                loadFeeds(getContext(), fragment, pendingLoadType);
                break;
            case R.id.text_no_data:
                Intent intent = new Intent(getContext(), FeedPublish.class);
                // Opens the publish screen when the no-data text is tapped; the fragment gets the
                // result back under request code 42.
                fragment.startActivityForResult(intent, 42);

                break;


        }
    }
}
