/*
 * Shows a paged list of feed items for the Url passed in the "feed_url" extra, ten items per page.
 * onCreate wires the list, adapter and header, builds one Request around feedUrl and fetches the
 * first page. Every later fetch goes through loadNextPage, which bumps currentPage, writes it into
 * the same feedUrl object and runs an IpcResultTask whose result goes to ProfileFeedCallback. The
 * adapter state gates loading: it is set to 1 when a load starts, and a load-more tap starts one
 * only while it is 0. Pull-to-refresh and a successful publish both restart paging from page 1.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ProfileFeed extends AsyncBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		ManualListView.OnRefreshListener {

	/**
	 * Copied into the adapter's feedMode in onCreate.
	 */
	public int listMode = 1;

	User user;
	ImageView addButton;

	ManualListView listView;
	FeedAdapter adapter;
	public Request feedRequest;
	Url feedUrl;
	ArrayList<JsonElement> feedItems = new ArrayList<JsonElement>();

	/**
	 * Number of the page last requested; it is 0 before any fetch because loadNextPage increments
	 * it before use.
	 */
	public int currentPage = 0;

	boolean isLoading = false;

	private View headerView;

	long groupId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_profile_feed);

		user = UserPrefs.loadUser();
		setupHeader();

		listView = (ManualListView) findViewById(R.id.feed_list);
		listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		adapter = new FeedAdapter(this, R.layout.list_profile_feed, feedItems, null);
		adapter.feedMode = listMode;
		adapter.setState(1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnListScrollListener(new FeedScrollListener(this));

		if (getIntent() != null) {
			feedUrl = (Url) getIntent().getParcelableExtra("feed_url");
		}
		// The group id arrives as a string; a non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		String groupIdStr = getIntent().getStringExtra("group");
		if (TextUtils.isEmpty(groupIdStr)) {
			groupId = 0;
		} else {
			groupId = Long.parseLong(groupIdStr);
		}
		// This must come after setupHeader, which made the add button visible; without a positive
		// group id the button is hidden again.
		if (groupId <= 0) {
			findViewById(R.id.button).setVisibility(View.GONE);
		}

		// buildFeedRequest dereferences feedUrl, so the launching Intent has to carry the feed_url
		// extra.
		buildFeedRequest();
		loadNextPage();
	}

	public void setupHeader() {
		View title = findViewById(R.id.new_header);
		TextView titleText = (TextView) title.findViewById(R.id.title);
		titleText.setText(LabelUtils.getTemplateString(this, R.string.menu_feed));
		// A non-empty "title" extra overrides the default feed label.
		String titleStr = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(titleStr)) {
			titleText.setText(titleStr);
		}

		ImageView backButton = (ImageView) title.findViewById(R.id.back);
		backButton.setImageResource(R.drawable.login_back_xml);
		backButton.setOnClickListener(this);

		addButton = (ImageView) title.findViewById(R.id.button);
		addButton.setImageResource(R.drawable.object_add_xml);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(this);

		LinearLayout titleLayout = (LinearLayout) title.findViewById(R.id.titleLayout);
		titleLayout.setOnClickListener(new ScrollToTopClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adapter != null) {
			adapter.pauseVoice();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.button:
			// Repeats the group check from onCreate and shows an error toast instead of opening
			// the publish screen.
			if (groupId <= 0) {
				LabelUtils.makeResToast(this, R.string.err_500, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent publish = new Intent();
			publish.setClass(this, FeedPublish.class);
			publish.putExtra("groupId", groupId);
			this.startActivityForResult(publish, 1);
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// a click past the last item hits the load-more footer
		if (position > adapter.getItems().size()) {
			listView.startLoadingMore();
			// A load starts only when the adapter state is 0, so repeated taps while a page is
			// loading (state 1) do not start extra requests.
			if (adapter.getState() == 0) {
				adapter.setState(1);
				loadNextPage();
			}
		}
	}

	public void buildFeedRequest() {
		// The page written here is 0; loadNextPage overwrites it with 1 before the first request
		// runs.
		feedUrl.put("size", "10");
		feedUrl.putInt("page", currentPage);
		ResponseHandler handler = new ResponseHandler<>(JsonFeeds.class);
		feedRequest = new Request(feedUrl, handler, UserPrefs.loadUser().getCredential(), 1);
	}

	public void loadNextPage() {
		// During a pull-to-refresh the adapter state is left as it is; otherwise it is set to 1,
		// as onItemClick does.
		if (!listView.isRefreshing()) {
			adapter.setState(1);
		}
		currentPage++;
		feedUrl.putInt("page", currentPage);
		startAsync(-1, new IpcResultTask(feedRequest), new ProfileFeedCallback(this, this));
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes loadNextPage request page 1. After pages 1 to 3 have been read, for
		// example, the next fetch is page 1 again.
		currentPage = 0;
		loadNextPage();
	}

	private void sendRefreshBroadcast() {
		if (feedUrl != null) {
			// The broadcast action is chosen by a substring of the feed Url. Account feeds send
			// refresh_account, opportunity feeds send refresh_opportunity, and any other Url sends
			// nothing.
			if (feedUrl.toString().contains("/mobile/feed/account.action")) {
				sendBroadcast(new Intent("refresh_account"));
			} else if (feedUrl.toString().contains("/mobile/feed/opportunity.action")) {
				sendBroadcast(new Intent("refresh_opportunity"));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, whatever the request code, clears the list and reloads from page 1 with
		// retryCount reset to 1.
		if (resultCode == RESULT_OK) {
			currentPage = 0;
			feedItems.clear();
			adapter.notifyDataSetChanged();
			feedRequest.retryCount = 1;
			loadNextPage();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
