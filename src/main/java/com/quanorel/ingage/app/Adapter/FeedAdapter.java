/*
 * Turns JsonFeedItem records into feed list rows of several layouts and routes taps on those rows
 * to detail screens, profiles, maps, file downloads or server requests. getItemViewType picks a
 * layout code from each item's listType, type and system code, and maps the inherited list state
 * to a status code when a position has no item. createItemView inflates the layout and stores a
 * matching holder as the view's tag; bindItemView casts that tag back and calls its bind. Holders
 * share the adapter's two image loaders, its single voice player and a few flags. Requests are
 * started by casting the context to AsyncExecutor or BaseFragmentActivity, and several paths cast
 * it to Activity, so the adapter must be built with an activity of those kinds.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.Fragment.HomeFragment;
import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMarketOne;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.JsonElement.JsonPartnerOne;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.choosePictures.ImageLayout;
import com.quanorel.ingage.app.activity.choosePictures.PictureBitmapLoader;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseDetails;
import com.quanorel.ingage.app.activity.notice.AsynNoticeFragmentActivity;
import com.quanorel.ingage.app.activity.notice.AtMeFragment;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.constants.OperateLabels;
import com.quanorel.ingage.app.constants.TypeLabels;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.ShowAllText;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.AsyncExecutor;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.PictureSizeCache;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Produces view type codes 0 to 9, so it registers ten view types. The holder classes are inner
 * classes so they can reach the loaders, the voice player, host and the request helpers directly.
 */
public class FeedAdapter extends ListStateAdapter<JsonFeedItem> {

	public static final int TYPE_ONE = 1;

	public static final int TYPE_TWO = 2;

	/**
	 * Initial and fallback layout code in getItemViewType: every listType 1 item, every type 0
	 * item with an unlisted system code, and reply-style items that lack an embedded jsonFeed all
	 * end up here.
	 */
	public static final int TYPE_FORWARD = 3;

	/**
	 * Layout code for system codes 503 and 504; these rows are built by PraiseAskFeedHolder on
	 * praise_and_ask_feed_layout.
	 */
	public static final int TYPE_PRAISE_ASK = 4;

	/**
	 * Layout code for system codes 605 and 607; these rows are built by TaskFeedHolder, which also
	 * handles voice playback.
	 */
	public static final int TYPE_TASK = 5;

	public static final int TYPE_ZERO = 0;

	public static final int TYPE_ONE_ALT = 1;

	public static final int TYPE_TWO_ALT = 2;

	/**
	 * Set from outside when the adapter serves the home page. If the context is not a FeedList,
	 * tapping the delete label of a feed that is still sending goes to this fragment's feed view.
	 * If it is also null, that tap does nothing.
	 */
	public HomeFragment homeFragment;

	/**
	 * Which screen shows the feeds (1 profile, 2 feed list, 3 mentions, 4 group, 5 home page);
	 * a deleted feed reloads that screen's list.
	 */
	public int feedMode;

	/**
	 * Starts true. Each tap on a comments area sends it as the "chosen" extra to the detail
	 * screen.
	 */
	boolean chosen = true;

	/**
	 * Scratch value rewritten on every tap on a comments area and sent as the "action" extra. It
	 * is true only when the feed has no comments yet, so an empty feed opens ready for input.
	 */
	boolean showComments;

	public int index;

	Handler handler = new ResourceMessageHandler(this);

	/**
	 * The constructor's context. The download dialog texts, feed deletion, the campaign and order
	 * lookups, the reply and stream navigation and the picture grids use it, while other paths use
	 * the inherited context field.
	 */
	public Context activityContext;

	/**
	 * paramFragment may be null. Every detail launch checks host and, when it is null, starts the
	 * screen from the context cast to Activity, so the result arrives in the activity rather than
	 * the fragment.
	 */
	public FeedAdapter(Context paramContext, int paramInt, ArrayList paramArrayList,
			AtMeFragment paramFragment) {
		super(paramContext, paramInt, paramArrayList);
		host = paramFragment;
		this.activityContext = paramContext;
		// getItemViewType returns values from 0 through 9, so the count must stay at least ten for
		// every code to have a slot.
		this.setViewTypeCount(10);
		// One voice player for the whole list. It is given the adapter so the rows it tracks can
		// be refreshed; TaskFeedHolder registers itself as the player's current source.
		this.voicePlayer = new ListVoicePlayer(this);
		// Loader for avatars and the mention preview image. It runs with two threads and fetches
		// through UriImageLoader.
		this.roundedImageLoader = new RoundedImageBinder();
		this.roundedImageLoader.setThreadCount(2);
		this.roundedImageLoader.setTask(new UriImageLoader());

		// Separate loader for feed pictures. It gets the context and two threads of its own, so
		// picture loading does not wait behind avatar loading.
		this.pictureLoader = new FeedImageCallback(this);
		this.pictureLoader.setContext(paramContext);
		this.pictureLoader.setThreadCount(2);
		this.pictureLoader.setTask(new PictureBitmapLoader());

		this.errorView.setBackgroundColor(Color.parseColor("#FFEFEFF4"));
		this.loadingView.setBackgroundColor(Color.parseColor("#FFEFEFF4"));
	}

	// Estimates the line count from the text width over the screen width plus explicit line breaks.
	public static int countTextLines(Context paramContext, TextView paramTextView) {
		int lines = 0;
		int textWidth = (int) paramTextView.getPaint().measureText(paramTextView.getText().toString());
		int screenWidth = ((Activity) paramContext).getWindowManager().getDefaultDisplay().getWidth();
		// A zero screen width would divide by zero, so the method returns 0 lines instead.
		if (screenWidth > 0) {
			// Integer division drops the partial last line; 1079 px of text on a 1080 px screen
			// counts as 0 wrapped lines.
			int wrappedLines = textWidth / screenWidth;
			// Newlines are counted on the trimmed text, so trailing or leading breaks add nothing,
			// while the width above is measured on the untrimmed text.
			String str = paramTextView.getText().toString().trim();
			int breaks = 0;
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) == '\n')
					breaks++;
			}
			lines = wrappedLines + breaks;
		}

		return lines;
	}

	/**
	 * Returns true only when it wrote a label. The label reads two spaces, the come_from label,
	 * the source's belongName and the feed's eName in parentheses; for example belongName "Sales"
	 * and eName "Plan" give "  <come_from>Sales (Plan)". It returns false and hides the view when
	 * from is null or belongName is empty, and BaseFeedHolder then falls back to group-based text.
	 */
	public boolean bindSourceLabel(JsonFeedItem jsonFeedItem, TextView textView) {
		boolean isSetText = true;
		String belongName = "";
		if (jsonFeedItem.from != null) {
			belongName = jsonFeedItem.from.belongName;
		}

		if (!TextUtils.isEmpty(belongName)) {
			StringBuilder localStringBuilder = new StringBuilder();
			localStringBuilder.append("  ");
			localStringBuilder.append(LabelUtils.getLabelFromApp(R.string.come_from));
			localStringBuilder.append(belongName);
			localStringBuilder.append(" (");
			localStringBuilder.append(jsonFeedItem.eName);
			localStringBuilder.append(")");
			textView.setText(localStringBuilder.toString());
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
			isSetText = false;
		}
		return isSetText;
	}

	/**
	 * Rows get their layout from the item's fields. When the position has no item, the list state
	 * picks a status code: state 1 gives 0, state 0 gives 1, state 3 gives 2, state 4 gives 7, and
	 * any other state gives 8. createItemView has no case for these status codes and returns null
	 * for them.
	 */
	@Override
	public int getItemViewType(int paramInt) {
		int i = TYPE_FORWARD;
		// A position at or past items.size(), which includes every position of an empty list,
		// skips to the state branch.
		if ((this.items.size() > paramInt) && (this.items.size() > 0)) {
			JsonFeedItem localJsonFeedItem = this.items.get(paramInt);
			// listType 1 items keep the initial forward layout whatever their type or system.
			if (localJsonFeedItem.listType != 1) {
				if (localJsonFeedItem.type == 0) {
					switch (localJsonFeedItem.system) {
					case 501:
					case 502:
					case 505:
					case 611:
						// Layout 9 is only chosen when the item carries a nested jsonFeed, because
						// ReplyFeedHolder builds an inner holder from it and reads its user while
						// binding. Without it the item falls back to the forward layout.
						i = localJsonFeedItem.jsonFeed == null ? TYPE_FORWARD : 9;
						break;
					case 605:
						i = TYPE_TASK;
						break;
					case 607:
						i = TYPE_TASK;
						break;

					case 503:
					case 504:
						i = TYPE_PRAISE_ASK;
						break;
					default:
						i = TYPE_FORWARD;
						break;
					}

				} else {
					// Any non-zero type selects the stream layout (code 6), whatever the system
					// code.
					i = 6;
				}
			}
		} else {
			// 取得当前状态
			if (1 == this.state)
				i = 0;
			else if (0 == this.state)
				i = 1;
			else if (3 == this.state)
				i = 2;
			else if (4 == this.state)
				i = 7;
			else
				i = 8;

		}
		return i;
	}

	/**
	 * Recomputes the type from the position and casts the view's tag to the holder that
	 * createItemView stored for that code. The view passed in must therefore have been created for
	 * the same code. Status codes and unknown codes bind nothing.
	 */
	@Override
	protected void bindItemView(int paramInt, JsonFeedItem paramJsonFeedItem, View paramView,
			boolean paramBoolean) {
		int type = this.getItemViewType(paramInt);

		switch (type) {

		case TYPE_TASK:
			((TaskFeedHolder) paramView.getTag()).bind(paramJsonFeedItem);
			break;

		case TYPE_FORWARD:
			((ForwardFeedHolder) paramView.getTag()).bind(paramJsonFeedItem);
			break;

		case TYPE_PRAISE_ASK:
			((PraiseAskFeedHolder) paramView.getTag()).bind(paramJsonFeedItem);
			break;
		case 6:
			((StreamFeedHolder) paramView.getTag()).bind(paramJsonFeedItem);
			break;

		case 9:
			((ReplyFeedHolder) paramView.getTag()).bind(paramJsonFeedItem);
			break;

		default:
			break;
		}

	}

	/**
	 * Starts true. It is sent as the "action" extra when the forward area opens FeedPublish.
	 */
	private boolean actionFlag = true;

	/**
	 * Only acts when feed.linkable(context) is true. Codes 606, 601, 608, 602 and 604 each open
	 * their own screen or lookup from feed.item. Every other code fetches the feed detail by
	 * system and itemId, and FeedDetailLoadCallback handles the result. SocialFeedHolder calls
	 * this for taps on mention-of-comment rows.
	 */
	private void openFeedLink(final JsonFeedItem feed) {

		if (feed.linkable(context)) {

			if (feed.system == 606) {
				TaskDetail.start4(context, feed.item);
			} else if (feed.system == 601) {

				openWorkReport(feed);

			} else if (feed.system == 608) {

				// The schedule screen gets a JsonSchedule carrying only the id, and is started for
				// result with request code 60 on the context cast to Activity.
				JsonSchedule schedule = new JsonSchedule();
				schedule.id = feed.item;
				Intent localIntent = new Intent(context, ScheduleDetail.class);
				localIntent.putExtra("schedule", schedule);
				((Activity) this.context).startActivityForResult(localIntent, 60);

			}

			else if (feed.system == 602 || feed.system == 604) {

				openApproval(feed);

			} else {

				// The generic detail lookup sends both the system code and the item id, so the
				// server can resolve any code not handled above.
				Url localUrl = new Url("/mobile/feed/detail.action");
				localUrl.putInt("system", feed.system);
				localUrl.putLong("itemId", feed.item);
				ResponseHandler localResponseHandler = new ResponseHandler(JsonFeedOne.class);
				Request localRequest = new Request(localUrl, localResponseHandler,
						this.currentUser.getCredential(), 1);
				((AsyncExecutor) this.context).startAsync(-1, new IpcResultTask(localRequest),
						new FeedDetailLoadCallback(this, this.context));

			}
		}
	}

	/**
	 * Looks the report up by feed.item as reportId, parses it as JsonWorkReportOne and hands it to
	 * WorkReportLoadCallback. Like the other navigation lookups it passes -1 as startAsync's first
	 * argument, where the favorite, like and delete actions pass R.string.dealing.
	 */
	private void openWorkReport(final JsonFeedItem feed) {
		Url localUrl = new Url("/mobile/workreport/one_n.action");
		localUrl.putLong("reportId", feed.item);
		ResponseHandler localResponseHandler = new ResponseHandler(JsonWorkReportOne.class);
		Request localRequest = new Request(localUrl, localResponseHandler,
				this.currentUser.getCredential(), 1);
		((AsyncExecutor) this.context).startAsync(-1, new IpcResultTask(localRequest),
				new WorkReportLoadCallback(this, this.context));

	}

	/**
	 * Shared by every task row, not per item. TaskFeedHolder only recomputes it while the
	 * application's launch count is 1; otherwise the last value stays and is prepended to each
	 * task row's location detail.
	 */
	private String locationPrefix = "";

	/**
	 * Reads the credential from UserPrefs at call time rather than from currentUser. The request
	 * starts only when the context is a BaseFragmentActivity; in any other context the tap does
	 * nothing.
	 */
	private void openApproval(final JsonFeedItem feed) {
		Url localUrl = new Url("/mobile/approval-new/one.action");
		localUrl.putLong("applyId", feed.item);
		ResponseHandler localResponseHandler = new ResponseHandler(JsonApprovalOne.class);
		Request localRequest = new Request(localUrl, localResponseHandler,
				UserPrefs.loadUser().getCredential(), 1);
		if (context instanceof BaseFragmentActivity)
			((BaseFragmentActivity) context).startAsync(-1, new IpcResultTask(
					localRequest), new ApprovalLoadCallback(this, context));
	}

	public View headerView;

	/**
	 * Loaded once when the adapter is created. Requests built from this field send the credential
	 * of that moment, while the favorite, like, delete and approval requests reload the user on
	 * each call.
	 */
	private User currentUser = UserPrefs.loadUser();

	/**
	 * Each holder receives the item at creation, but bind replaces it on every reuse, so the
	 * constructor's item only affects the initial visibility choices in TaskFeedHolder. Status
	 * codes and unknown codes return null.
	 */
	@Override
	protected View createItemView(int paramInt, JsonFeedItem paramJsonFeedItem, ViewGroup paramViewGroup, boolean paramBoolean) {
		View localView = null;

		switch (getItemViewType(paramInt)) {

		case TYPE_FORWARD:
			localView = View.inflate(context, R.layout.common_feed_layout, null);
			localView.setTag(new ForwardFeedHolder(localView, paramJsonFeedItem));

			break;
		case TYPE_TASK:
			localView = View.inflate(context, R.layout.task_feed_layout, null);
			localView.setTag(new TaskFeedHolder(localView, paramJsonFeedItem));

			break;
		case TYPE_PRAISE_ASK:
			localView = View.inflate(context, R.layout.praise_and_ask_feed_layout, null);
			localView.setTag(new PraiseAskFeedHolder(localView, paramJsonFeedItem));

			break;
		case 6:
			localView = View.inflate(context, R.layout.stream_feed_layout, null);
			localView.setTag(new StreamFeedHolder(localView, paramJsonFeedItem));

			break;
		case 9:
			localView = View.inflate(context, R.layout.feed_new_reply_item, null);
			localView.setTag(new ReplyFeedHolder(localView, paramJsonFeedItem));

			break;
		default:
			break;
		}

		return localView;
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(this.context, R.string.menu_feed);
	}

	/**
	 * Fragment that receives detail-screen results (request code 42) when it is non-null; it comes
	 * from the constructor and may be null.
	 */
	AtMeFragment host;

	/**
	 * Shows the label only when from exists with a non-zero belongId. The parentheses hold
	 * from.name, unlike bindSourceLabel which uses eName, and a touch-hold opens the source
	 * through FeedItemJumpListener. BaseFeedHolder and StreamFeedHolder call this last, so its
	 * result decides their origin line. For an item without from or with belongId 0, the origin
	 * view ends up hidden even if a group label was set just before. ForwardFeedHolder can still
	 * overwrite it for mention and sending items.
	 */
	protected void bindBelongLabel(JsonFeedItem jsonFeedItem, TextView textView) {
		if ((jsonFeedItem.from != null) && (jsonFeedItem.from.belongId != 0L)) {
			textView.setVisibility(View.VISIBLE);
			String text = jsonFeedItem.from.belongName;
			StringBuilder textBuilder = new StringBuilder().append(" ")
					.append(LabelUtils.getTemplateString(this.activityContext, R.string.come_from))
					.append(text).append("(").append(jsonFeedItem.from.name)
					.append(")");
			textView.setText(textBuilder.toString());
			textView.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
			TouchUtils.setTouchHoldListener(textView, new FeedItemJumpListener(this, jsonFeedItem));
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * The single player all voice rows share. TaskFeedHolder registers itself through
	 * setCurrentSource and clears it through clear().
	 */
	public ListVoicePlayer voicePlayer;

	public void pauseVoice() {
		this.voicePlayer.stopPlayback();
	}

	@Override
	public void execute() {
		super.execute();
		this.voicePlayer.release();
	}

	/**
	 * Avatar and mention-image loader, set up in the constructor.
	 */
	ImageLoader roundedImageLoader;

	/**
	 * Feed picture loader, set up in the constructor with the context.
	 */
	ImageLoader pictureLoader;

	/**
	 * A null file does nothing. A non-zero file type is treated as a picture and opens the large
	 * view, using lpic when present and pic otherwise. Type 0 is a document: it is opened directly
	 * when FileOpener finds it downloaded. Otherwise a confirmation dialog is shown with the file
	 * name and size put into the template's {replace1} and {replace2}, unless that resource is
	 * already downloading, in which case the tap does nothing.
	 */
	public void openFile(JsonFeedItem paramJsonFeedItem) {
		if (paramJsonFeedItem.file != null) {

			if (paramJsonFeedItem.file.type != 0) {
				LargePicture.open(this.context, !TextUtils.isEmpty(paramJsonFeedItem.file.lpic) ? paramJsonFeedItem.file.lpic : paramJsonFeedItem.file.pic, false);
			} else {
				JsonResource localJsonResource = new JsonResource();
				localJsonResource.name = paramJsonFeedItem.file.name;
				localJsonResource.url = paramJsonFeedItem.file.url;
				localJsonResource.id = paramJsonFeedItem.file.fid;
				// A resource described from a feed starts at downloadSize 0; the real size comes
				// from the file record so the dialog can show it.
				localJsonResource.downloadSize = 0L;
				localJsonResource.size = paramJsonFeedItem.file.size;
				if (FileOpener.isDownloaded(this.context, localJsonResource))
					FileOpener.open(this.context, localJsonResource);

				else {
					DownloadNotifier localDownloadNotifier = DownloadNotifier.getInstance(this.context);
					if (!localDownloadNotifier.isResourceDownloading(localJsonResource)) {
						String str1 = JsonResource.getSizeString(localJsonResource);
						String str2 = LabelUtils.getLabelFromApp(R.string.download_file);
						String str3 = LabelUtils.getTemplateString(this.activityContext, R.string.download_file_message).replace("{replace1}", localJsonResource.name);
						String str4 = str3.replace("{replace2}", str1);
						String str5 = LabelUtils.getLabelFromApp(R.string.confirm);
						String str6 = LabelUtils.getLabelFromApp(R.string.cancel);
						UiHelper.showTwoButtonDialog(this.activityContext, str2, str4, str5, str6, new ResourceClickListener(this, localDownloadNotifier, localJsonResource));
					}

				}
			}
		}
	}

	/**
	 * State 2 hides the loading view and every other state shows it. The new state is stored
	 * before notifyDataSetChanged, so getItemViewType's state branch sees it when the list
	 * redraws.
	 */
	@Override
	public void setState(int paramInt) {
		if (2 == paramInt)
			this.loadingView.setVisibility(View.GONE);
		else
			this.loadingView.setVisibility(View.VISIBLE);
		this.state = paramInt;
		notifyDataSetChanged();
	}

	/**
	 * Sends storyId both as a URL parameter and as a multipart part. If the part cannot be
	 * encoded, the trace is printed and the request still goes out with the URL parameter only.
	 * FavoriteCallback receives the item so it can update it.
	 */
	public void addFavorite(JsonFeedItem jsonFeedItem) {
		Url localUrl = new Url("/mobile/feed/addFavorite.action");
		localUrl.put("storyId", jsonFeedItem.getID());
		ResponseHandler localResponseHandler = new ResponseHandler(JsonActionResult.class);
		Request localRequest = new Request(localUrl, localResponseHandler,
				UserPrefs.loadUser().getCredential(), 1);
		localRequest.multipartEntity = new MultipartEntity();
		try {
			localRequest.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(jsonFeedItem.getID()));
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
		((AsyncExecutor) this.context).startAsync(R.string.dealing, new IpcResultTask(localRequest),
				new FavoriteCallback(this, this.context, jsonFeedItem));
	}

	/**
	 * Unlike addFavorite, storyId travels only in the multipart body. An encoding failure
	 * therefore sends the request with no storyId at all.
	 */
	public void removeFavorite(final JsonFeedItem feed) {
		Url localUrl = new Url("/mobile/feed/deleteFavorite.action");
		ResponseHandler localResponseHandler = new ResponseHandler(JsonActionResult.class);
		Request localRequest = new Request(localUrl, localResponseHandler,
				UserPrefs.loadUser().getCredential(), 1);
		localRequest.multipartEntity = new MultipartEntity();
		try {

			localRequest.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(feed.getID()));

		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
		((AsyncExecutor) this.context).startAsync(R.string.dealing, new IpcResultTask(localRequest), new UnfavoriteCallback(
				this, context, feed));

	}

	/**
	 * The icon and count views are passed to FeedLikeCallback so the row can be updated once the
	 * server answers. The praise/ask and forward holders skip this call when the item is already
	 * liked; the task holder calls it on every praise tap.
	 */
	public void feedUp(JsonFeedItem jsonFeedItem, ImageView imageView, TextView textView) {
		Url localUrl = new Url("/mobile/feed/feed-up-add.action");
		localUrl.put("storyId", jsonFeedItem.getID());
		ResponseHandler localResponseHandler = new ResponseHandler(JsonActionResult.class);
		Request localRequest = new Request(localUrl, localResponseHandler,
				UserPrefs.loadUser().getCredential(), 1);
		localRequest.multipartEntity = new MultipartEntity();
		try {
			localRequest.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(jsonFeedItem.getID()));
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
		((AsyncExecutor) this.context).startAsync(R.string.dealing, new IpcResultTask(localRequest),
				new FeedLikeCallback(this, this.context, jsonFeedItem, imageView, textView));
	}

	/**
	 * Builds the bottom sheet from three parallel lists, where the label, color and listener at
	 * one index form one button. The favorite button comes first, then the delete button. For
	 * example, the owner of an already favorited 503 feed sees del_favorite and then delete, while
	 * a non-owner of a task feed gets no buttons and the sheet stays hidden. The sheet is found by
	 * id in the hosting activity, so the context must be one of the three activity types checked
	 * below.
	 */
	public void showItemMenu(final JsonFeedItem feed) {
		IosBottomDialog localIosBottomDialog = null;

		if ((this.context instanceof AsyncBaseActivity))
			localIosBottomDialog = (IosBottomDialog) ((Activity) this.context).findViewById(R.id.ios_bottom_dialog);

		else if ((this.context instanceof BaseFragmentActivity))
			localIosBottomDialog = (IosBottomDialog) ((BaseFragmentActivity) this.context).findViewById(R.id.ios_bottom_dialog);

		else if ((this.context instanceof AsynNoticeFragmentActivity))
			localIosBottomDialog = (IosBottomDialog) ((AsynNoticeFragmentActivity) this.context).findViewById(R.id.ios_bottom_dialog);

		int i = Color.parseColor("#FFFD472B");
		FeedDeleteClickListener localFeedDeleteClickListener = new FeedDeleteClickListener(this, feed);
		Color.parseColor("#000000");
		FeedFavClickListener localFeedFavClickListener = new FeedFavClickListener(this, feed);
		// Compares uid strings with equals, so feed.user and its uid must be non-null.
		boolean isOwner = feed.user.uid.equals(UserPrefs.loadUser().getUid());

		String label = null;

		// Only ordinary feeds and praise/ask feeds offer the favorite action
		boolean canFavorite = !((feed.system != 501 && feed.system != 611 && feed.system != 502 && feed.system != 505
				&& feed.system != 504 && feed.system != 503) || feed.type != 0);
		ArrayList<String> localArrayList1 = new ArrayList<String>();
		ArrayList<Integer> localArrayList2 = new ArrayList<Integer>();
		ArrayList<View.OnClickListener> localArrayList4 = new ArrayList<View.OnClickListener>();
		if (canFavorite) {
			if (feed.isfav)
				label = LabelUtils.getTemplateString(this.activityContext, R.string.del_favorite);
			else
				label = LabelUtils.getTemplateString(this.activityContext, R.string.favorite);
			localArrayList1.add(label);
			localArrayList2.add(Integer.valueOf(this.activityContext.getResources().getColor(R.color.dialog_text_blue)));
			localArrayList4.add(localFeedFavClickListener);
		}

		if (isOwner) {

			label = LabelUtils.getTemplateString(this.activityContext, R.string.delete);
			localArrayList1.add(label);
			localArrayList2.add(Integer.valueOf(i));
			localArrayList4.add(localFeedDeleteClickListener);
		}

		if (localArrayList1.size() > 0) {
			localIosBottomDialog.setButtons(localArrayList1, localArrayList2, localArrayList4);
			localIosBottomDialog.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Goes through activityContext, which must implement AsyncExecutor. FeedDeleteResponseCallback
	 * gets the item; the comment on feedMode describes what it reloads.
	 */
	public void deleteFeed(JsonFeedItem jsonFeedItem) {
		Url localUrl = new Url("/mobile/feed/delete.action");
		ResponseHandler localResponseHandler = new ResponseHandler(JsonActionResult.class);
		Request localRequest = new Request(localUrl, localResponseHandler,
				UserPrefs.loadUser().getCredential(), 1);
		localRequest.multipartEntity = new MultipartEntity();
		try {
			localRequest.multipartEntity.addPart("storyId", StringBodyFactory.createStringBody(jsonFeedItem.getID()));
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
		((AsyncExecutor) this.activityContext).startAsync(R.string.dealing, new IpcResultTask(
				localRequest), new FeedDeleteResponseCallback(this, this.activityContext, jsonFeedItem));
	}

	/**
	 * Reads group.gid directly, so it may only be called for items that have a group.
	 */
	final void loadAccountGroup(JsonFeedItem jsonFeedItem) {
		Url localUrl = new Url("/mobile/account/oneByGroup.action");
		localUrl.put("gid", jsonFeedItem.group.gid);
		ResponseHandler localResponseHandler = new ResponseHandler(JsonAccountOne.class);
		Request localRequest = new Request(localUrl, localResponseHandler, this.currentUser.getCredential(), 0);
		((AsyncExecutor) this.context).startAsync(-1, new IpcResultTask(localRequest),
				new FeedAccountOpenCallback(this, this.context));
	}

	/**
	 * Same pattern as loadAccountGroup for opportunities: the item must have a group.
	 */
	final void loadOpportunityGroup(JsonFeedItem jsonFeedItem) {
		Url localUrl = new Url("/mobile/opportunity/oneByGroup.action");
		localUrl.put("gid", jsonFeedItem.group.gid);
		ResponseHandler localResponseHandler = new ResponseHandler(JsonOpportunityOne.class);
		Request localRequest = new Request(localUrl, localResponseHandler, this.currentUser.getCredential(), 0);
		((AsyncExecutor) this.context).startAsync(-1, new IpcResultTask(localRequest),
				new OpportunityLoadCallback(this, this.context));
	}

	/**
	 * Uses group.gid when the item has a group, and otherwise the item id as a string; for
	 * example, no group and item 42 send gid "42". The ternary binds looser than the string
	 * concatenation, so the empty-string prefix applies only to the fallback.
	 */
	public void loadCampaignGroup(JsonFeedItem jsonFeedItem) {
		Url localUrl = new Url("/mobile/campaign/oneByGroup.action");
		localUrl.put("gid", jsonFeedItem.group != null ? jsonFeedItem.group.gid : "" + jsonFeedItem.item);
		ResponseHandler localResponseHandler = new ResponseHandler(JsonMarketOne.class);
		Request localRequest = new Request(localUrl, localResponseHandler, this.currentUser.getCredential(), 0);
		((AsyncExecutor) this.activityContext).startAsync(-1, new IpcResultTask(localRequest),
				new MarketLoadCallback(this, this.activityContext));
	}

	/**
	 * Same gid rule as loadCampaignGroup: the group id when present, else the item id as text,
	 * with OrderLoadCallback handling the result.
	 */
	public void loadOrderGroup(JsonFeedItem jsonFeedItem) {
		Url localUrl = new Url("/mobile/order/oneByGroup.action");
		localUrl.put("gid", jsonFeedItem.group != null ? jsonFeedItem.group.gid : "" + jsonFeedItem.item);
		ResponseHandler localResponseHandler = new ResponseHandler(JsonOrderOne.class);
		Request localRequest = new Request(localUrl, localResponseHandler, this.currentUser.getCredential(), 0);
		((AsyncExecutor) this.activityContext).startAsync(-1, new IpcResultTask(localRequest),
				new OrderLoadCallback(this, this.activityContext));
	}

	/**
	 * Base holder for TaskFeedHolder on task_feed_layout. The constructor looks up every shared
	 * view and hides the optional parts; bind fills the author, comment count, origin line and
	 * task block. Many views are used without null checks, so any layout given to it must contain
	 * them.
	 */
	class BaseFeedHolder implements View.OnClickListener, View.OnLongClickListener {
		// outer adapter, reached by the listeners kept in separate classes
		final FeedAdapter feedAdapter = FeedAdapter.this;
		View view;

		/**
		 * Origin text computed during bind from the group type, or from the record's itemName. It
		 * is kept between binds, and only the branches that require a group show it.
		 */
		String sourceText;

		Intent intent;

		protected JsonFeedItem feedItem;

		protected ImageView userIconRound;

		protected ImageView userIcon;

		protected TextView userName;

		protected TextView originView;

		protected TextView timeView;

		protected ImageView commentImage;

		protected ImageView feedAction;

		protected View commentsView;

		protected TextView commentsText;

		protected View feedPart;

		protected TextView feedContent;

		TextView showAllText;

		protected View locationPart;

		protected View locationInfo;

		protected View taskInfo;

		protected TextView text;

		protected View filePart;

		protected ImageView feedPicture;

		protected TextView action;

		protected View feedVoice;

		protected ImageView playVoice;

		protected TextView taskDescription;

		protected View taskArea;

		protected TextView taskTime;

		View taskFileImage;

		TextView taskFileCount;

		/**
		 * Registers this holder as click listener on the avatars, comment icon, comments area,
		 * feed part and voice view, and as long-click listener on the feed part. Content,
		 * location, task info, text, file, picture and voice start hidden, and bind or the
		 * subclass reveals what the item needs.
		 */
		public BaseFeedHolder(View paramView, JsonFeedItem paramJsonFeedItem) {
			this.view = paramView;
			this.feedItem = paramJsonFeedItem;
			this.userIconRound = ((ImageView) paramView.findViewById(R.id.user_icon_round));
			this.userIconRound.setOnClickListener(this);
			this.userIcon = ((ImageView) paramView.findViewById(R.id.user_icon));
			this.userIcon.setOnClickListener(this);
			this.userName = ((TextView) paramView.findViewById(R.id.user_name));
			this.originView = ((TextView) paramView.findViewById(R.id.origin));
			this.timeView = ((TextView) paramView.findViewById(R.id.time));
			this.commentImage = ((ImageView) paramView.findViewById(R.id.comment_image));
			this.feedAction = ((ImageView) paramView.findViewById(R.id.feed_action));
			if (this.commentImage != null)
				this.commentImage.setOnClickListener(this);
			this.commentsView = paramView.findViewById(R.id.comments);
			if (this.commentsView != null)
				this.commentsView.setOnClickListener(this);
			this.commentsText = ((TextView) paramView.findViewById(R.id.comments_text));
			this.feedPart = paramView.findViewById(R.id.feed_part);
			if (this.feedPart != null) {
				this.feedPart.setOnClickListener(this);
				this.feedPart.setOnLongClickListener(this);
			}
			this.feedContent = ((TextView) paramView.findViewById(R.id.feed_content));
			showAllText = (TextView) paramView.findViewById(R.id.show_all_text);
			// Makes spans inside the content clickable; without it links in the text could not be
			// tapped.
			this.feedContent.setMovementMethod(LinkMovementMethod.getInstance());
			this.feedContent.setVisibility(View.GONE);
			this.locationPart = paramView.findViewById(R.id.object_feed_location_part);
			this.locationPart.setVisibility(View.GONE);
			this.locationInfo = paramView.findViewById(R.id.location_info);
			this.locationInfo.setVisibility(View.GONE);
			this.taskInfo = paramView.findViewById(R.id.task_info);
			this.taskInfo.setVisibility(View.GONE);
			this.text = ((TextView) paramView.findViewById(R.id.text));
			this.text.setVisibility(View.GONE);
			this.filePart = paramView.findViewById(R.id.file_part);
			this.filePart.setVisibility(View.GONE);
			this.feedPicture = ((ImageView) paramView.findViewById(R.id.feed_picture));
			this.feedPicture.setVisibility(View.GONE);
			this.action = ((TextView) paramView.findViewById(R.id.action));
			this.feedVoice = paramView.findViewById(R.id.feed_voice);
			this.feedVoice.setVisibility(View.GONE);
			this.feedVoice.setOnClickListener(this);
			this.playVoice = ((ImageView) paramView.findViewById(R.id.play_voice));
			this.taskDescription = ((TextView) paramView.findViewById(R.id.task_description));
			this.taskArea = paramView.findViewById(R.id.task_area);
			this.taskTime = ((TextView) paramView.findViewById(R.id.task_time));
			this.taskFileImage = paramView.findViewById(R.id.task_file_image);
			this.taskFileCount = ((TextView) paramView.findViewById(R.id.task_file_count));
		}

		/**
		 * First fills the comment count or the input hint, the square avatar and the time.
		 * bindSourceLabel then gets the first chance at the origin line. If it writes nothing and
		 * the item has a group, sourceText is built from the group type. A record with an itemName
		 * replaces that text. The record branch then decides between the task block and a plain
		 * action label. bindBelongLabel runs last and has the final say on the origin view.
		 */
		public void bind(JsonFeedItem jsonFeedItem) {
			this.feedItem = jsonFeedItem;
			if (jsonFeedItem.comments != 0) {
				this.commentsText.setText(String.valueOf(jsonFeedItem.comments));
			} else {
				this.commentsText.setText(LabelUtils.getTemplateString(FeedAdapter.this.context,
						R.string.comment_input_hint));
			}
			String userIcon = jsonFeedItem.user.icon;
			this.userIcon.setVisibility(View.VISIBLE);
			// Only the square avatar is used here; the round one is hidden on every bind, whatever
			// the recycled view showed before.
			this.userIconRound.setVisibility(View.GONE);
			roundedImageLoader.displayImage(this.userIcon, userIcon, 0, R.drawable.default_face);
			this.userName.setText(jsonFeedItem.user.name);
			this.timeView.setText(DateFormatUtils.formatDateTimeLabel(jsonFeedItem.date));
			if (!bindSourceLabel(jsonFeedItem, this.originView)) {

				if (jsonFeedItem.group != null) {

					sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
							R.string.menu_groups);
					// Group types 1 to 10 each pick their own label. For any other type the
					// menu_groups label set just above stays. For example, type 3 with group name
					// "Beta" becomes " <come_from><opportunity> (Beta)".
					switch (jsonFeedItem.group.type) {
					case 1:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.department);
						break;
					case 2:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.account);
						break;
					case 3:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.opportunity);
						break;
					case 4:
						sourceText = LabelUtils
								.getTemplateString(FeedAdapter.this.context, R.string.the_case);
						break;
					case 5:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.menu_product);
						break;
					case 6:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.industry);
						break;
					case 7:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.competitor);
						break;
					case 8:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.partner);
						break;
					case 9:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.marketing_activity);
						break;
					case 10:
						sourceText = LabelUtils.getTemplateString(FeedAdapter.this.context,
								R.string.product_family);
						break;
					default:
						break;
					}
					sourceText = " "
							+ LabelUtils.getTemplateString(FeedAdapter.this.activityContext,
									R.string.come_from) + sourceText + " ("
							+ jsonFeedItem.group.name + ")";

				}
			}
			// A record's itemName wins over the group label. It is framed with from.belongName, or
			// with an empty name when from is null, but it is still shown only for items with a
			// group.
			if ((this.feedItem.record != null)
					&& (!TextUtils.isEmpty(this.feedItem.record.itemName))) {
				String str2 = "";
				if (this.feedItem.from != null)
					str2 = this.feedItem.from.belongName;
				sourceText = " " + LabelUtils.getTemplateString(FeedAdapter.this.activityContext, R.string.come_from) + str2 + " ("
						+ this.feedItem.record.itemName + ")";
			}
			this.originView.setTextColor(FeedAdapter.this.context.getResources().getColor(R.color.dialog_text_blue));
			TouchUtils.setTouchHoldListener(this.originView, new FeedGroupTouchListener(this));

			// Only JsonRecordNew records show the action icon and label. For any other record, or
			// none, both are hidden together with the task info.
			if ((jsonFeedItem.record instanceof JsonRecordNew)) {
				this.feedAction.setVisibility(View.VISIBLE);
				this.action.setVisibility(View.VISIBLE);
				// typeCategroy -10 selects the task block with its description, date line and
				// attachment count. Other values show only the typeName as action.
				if (((JsonRecordNew) jsonFeedItem.record).typeCategroy == -10) {

					this.taskInfo.setVisibility(View.VISIBLE);
					this.action.setText(((JsonRecordNew) jsonFeedItem.record).typeName);

					if (!TextUtils.isEmpty(((JsonRecordNew) jsonFeedItem.record).taskDescription)) {
						this.taskDescription.setVisibility(View.VISIBLE);
						this.taskDescription.setText(((JsonRecordNew) jsonFeedItem.record).taskDescription);

					} else {
						this.taskDescription.setVisibility(View.GONE);
					}

					// Runs bindSourceLabel again so a real source label keeps priority. Only when
					// it declines and a group exists does sourceText take the origin line.
					if (!bindSourceLabel(jsonFeedItem, this.originView)) {

						if (jsonFeedItem.group != null) {

							this.originView.setText(sourceText);
							this.originView.setVisibility(View.VISIBLE);
						}
					}
					String str1 = DateFormatUtils.formatShortYmd(((JsonRecordNew) this.feedItem.record).startTime);
					// Fills the template in three steps from the same startTime: {replace1} gets
					// the short date, {replace2} the hour and minute, and {replace3} the creator's
					// name. taskCreatedBy must therefore be non-null for task records.
					String str4 = LabelUtils.getLabelFromApp(R.string.task_create_date_people).replace("{replace1}", str1);
					String str5 = DateFormatUtils.formatHourMinute(((JsonRecordNew) this.feedItem.record).startTime);
					String str6 = str4.replace("{replace2}", str5);
					String taskDate = str6.replace("{replace3}", ((JsonRecordNew) this.feedItem.record).taskCreatedBy.name);
					this.taskTime.setText(taskDate);
					// A file count of 0 hides both the count and the attachment icon, so no empty
					// badge is left from a recycled row.
					if (((JsonRecordNew) this.feedItem.record).fileCount != 0) {
						this.taskFileCount.setText(String.valueOf(((JsonRecordNew) this.feedItem.record).fileCount));
						this.taskFileCount.setVisibility(View.VISIBLE);
						this.taskFileImage.setVisibility(View.VISIBLE);

					} else {

						this.taskFileCount.setVisibility(View.GONE);
						this.taskFileImage.setVisibility(View.GONE);
					}

				} else {

					this.taskInfo.setVisibility(View.GONE);
					this.action.setText(((JsonRecordNew) jsonFeedItem.record).typeName);

					if (!bindSourceLabel(jsonFeedItem, this.originView) && this.feedItem.group != null) {
						this.originView.setVisibility(View.VISIBLE);
						this.originView.setText(sourceText);
					}
				}
			} else {
				if (!bindSourceLabel(jsonFeedItem, this.originView)) {
					if (jsonFeedItem.group != null) {
						this.originView.setVisibility(View.VISIBLE);
						this.originView.setText(sourceText);
					}
				}
				this.taskInfo.setVisibility(View.GONE);
				this.feedAction.setVisibility(View.GONE);
				this.action.setVisibility(View.GONE);
			}
			// Runs after all of the above, so a source with a belongId replaces the origin text,
			// and its absence hides the origin line.
			bindBelongLabel(this.feedItem, this.originView);

		}

		/**
		 * A feed part tied to a visit record (visitRecordId above 0) opens the visit screen
		 * read-only ("see_only"). It passes a location built from the feed's string coordinates
		 * and the group name, so such items need a group. Any other feed part opens the detail
		 * screen with request code 42. The round avatar is registered but has no case, so taps on
		 * it do nothing.
		 */
		@Override
		public void onClick(View paramView) {
			NBSEventTrace.onClickEvent(paramView);
			switch (paramView.getId()) {
			case R.id.feed_part:
				if ((this.feedItem.record != null) && (this.feedItem.record.visitRecordId > 0L)) {
					Intent localInt4 = new Intent(FeedAdapter.this.context, VisitMain.class);
					localInt4.putExtra("visitRecordId", this.feedItem.record.visitRecordId);
					JsonLocation localJsonLocation = new JsonLocation();
					localJsonLocation.latitudeStr = this.feedItem.latitude;
					localJsonLocation.longitudeStr = this.feedItem.longitude;
					localJsonLocation.address = this.feedItem.locationDetail;
					localJsonLocation.name = this.feedItem.location;
					localInt4.putExtra("location", localJsonLocation);
					localInt4.putExtra("name", this.feedItem.group.name);
					localInt4.putExtra("see_only", true);
					FeedAdapter.this.context.startActivity(localInt4);
				} else {
					Intent localInt2 = new Intent(context, FeedContentDetail.class);
					localInt2.putExtra("feed_detail", this.feedItem);
					if (host != null) {

						host.startActivityForResult(localInt2, 42);
					} else
						((Activity) context).startActivityForResult(localInt2, 42);
				}
				break;
			case R.id.user_icon:
				// uid is a string parsed with Long.valueOf, so a non-numeric uid throws instead of
				// opening the profile.
				ProfileHomePage.launch(context, Long.valueOf(feedItem.user.uid).longValue());
				break;
			case R.id.comment_image:
				showItemMenu(this.feedItem);
				break;
			case R.id.comments:
				Intent localInt2 = new Intent(context, FeedContentDetail.class);
				localInt2.putExtra("feed_detail", this.feedItem);
				// The detail screen opens ready for input only when the feed has no comments yet;
				// for example, 0 comments sends action true and 3 comments send false.
				if (this.feedItem.comments > 0)
					FeedAdapter.this.showComments = false;
				else
					FeedAdapter.this.showComments = true;
				localInt2.putExtra("action", FeedAdapter.this.showComments);
				localInt2.putExtra("chosen", FeedAdapter.this.chosen);
				if (host != null)
					host.startActivityForResult(localInt2, 42);
				else {
					((Activity) context).startActivityForResult(localInt2, 42);
				}

				break;
			default:
				break;
			}
		}

		/**
		 * Always returns true, so a long press is consumed and never also fires the click. The
		 * copy itself is done by FeedListContentCopyListener once the dialog is confirmed.
		 */
		@Override
		public boolean onLongClick(View paramView) {
			String str1 = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			String str2 = LabelUtils.getTemplateString(paramView.getContext(), R.string.copy_text);
			String str3 = LabelUtils.getLabelFromApp(R.string.confirm);
			String str4 = LabelUtils.getLabelFromApp(R.string.cancel);
			UiHelper.showTwoButtonDialog(paramView.getContext(), str1, str2, str3, str4, new FeedListContentCopyListener(this));
			return true;
		}
	}

	/**
	 * Standalone holder for praise and question feeds (system codes 503 and 504). It shares no
	 * code with the other holders, so its click handling mirrors theirs separately.
	 */
	class PraiseAskFeedHolder implements View.OnClickListener, View.OnLongClickListener {
		View view;

		protected JsonFeedItem feedItem;

		protected ImageView userIcon;

		protected TextView userName;

		protected TextView originView;

		protected TextView timeView;

		protected ImageView commentImage;

		protected TextView feedContent;

		protected TextView feedContentSecond;

		protected View feedPart;

		protected View contentLayout;

		protected ImageView praiseLogo;

		protected View bestAnswer;

		protected TextView answerUser;

		protected TextView answerDetail;

		protected View praiseView;

		protected TextView praiseText;

		protected View commentsView;

		protected TextView commentsText;

		protected TextView praiseAskTitle;

		protected ImageView admireImage;

		ShowAllText showAllText;

		/**
		 * The praise and comments views get their click listener in bind rather than here; the
		 * best-answer block starts hidden until an answered question is bound.
		 */
		public PraiseAskFeedHolder(View view, JsonFeedItem feedMessage) {
			this.view = view;
			this.feedItem = feedMessage;
			this.userIcon = ((ImageView) view.findViewById(R.id.user_icon));
			this.userIcon.setOnClickListener(this);
			this.userName = ((TextView) view.findViewById(R.id.user_name));
			this.originView = ((TextView) view.findViewById(R.id.origin));
			this.timeView = ((TextView) view.findViewById(R.id.time));
			this.commentImage = ((ImageView) view.findViewById(R.id.comment_image));
			if (this.commentImage != null)
				this.commentImage.setOnClickListener(this);

			this.feedContent = ((TextView) view.findViewById(R.id.feed_content));
			this.feedContentSecond = ((TextView) view.findViewById(R.id.feed_content_1));
			this.feedContent.setMovementMethod(LinkMovementMethod.getInstance());
			this.feedPart = view.findViewById(R.id.feed_part);
			if (this.feedPart != null) {
				this.feedPart.setOnClickListener(this);
				this.feedPart.setOnLongClickListener(this);
			}
			this.contentLayout = view.findViewById(R.id.content_layout);
			this.praiseLogo = ((ImageView) view.findViewById(R.id.feed_praise_logo));
			this.bestAnswer = view.findViewById(R.id.feed_best_answer);
			this.bestAnswer.setVisibility(View.GONE);
			this.answerUser = ((TextView) view.findViewById(R.id.feed_answer_user));
			this.answerDetail = ((TextView) view.findViewById(R.id.feed_answer_detail));
			this.praiseView = view.findViewById(R.id.praise);
			this.praiseText = ((TextView) view.findViewById(R.id.praise_text));
			this.commentsView = view.findViewById(R.id.comments);
			this.commentsText = ((TextView) view.findViewById(R.id.comments_text));
			this.praiseAskTitle = ((TextView) view.findViewById(R.id.praise_ask_title));
			this.admireImage = ((ImageView) view.findViewById(R.id.admire_image));
			this.showAllText = (ShowAllText) view.findViewById(R.id.show_all_text);
		}

		/**
		 * The content is set first so the line estimate can run on it. More than 8 estimated lines
		 * reveals the show-all control; for example, 2 wrapped lines plus 7 breaks make 9 and show
		 * it. Both content views get top margin 0 on every bind, so the layout must place them in
		 * LinearLayouts because of the casts.
		 */
		public void bind(JsonFeedItem jsonFeedItem) {
			this.feedItem = jsonFeedItem;
			this.contentLayout.setVisibility(View.VISIBLE);
			this.feedContent.setText(jsonFeedItem.getSpannableContent(FeedAdapter.this.context));

			if (showAllText != null) {
				showAllText.setVisibility(View.GONE);
				int lines = countTextLines(FeedAdapter.this.context, this.feedContent);
				if (lines > 8) {
					showAllText.setVisibility(View.VISIBLE);
				}
			}

			this.originView.setVisibility(View.GONE);
			LinearLayout.LayoutParams paramText1 = (LinearLayout.LayoutParams) this.feedContent.getLayoutParams();
			paramText1.topMargin = 0;
			this.feedContent.setLayoutParams(paramText1);
			LinearLayout.LayoutParams paramsText2 = (LinearLayout.LayoutParams) this.feedContentSecond.getLayoutParams();
			paramsText2.topMargin = 0;
			this.feedContentSecond.setLayoutParams(paramsText2);
			// The star is the default logo, and a praise with logo 6 switches to share_happy. The
			// logo is then shown only when a praise exists.
			this.praiseLogo.setImageResource(R.drawable.star);
			if ((jsonFeedItem.praise != null) && (jsonFeedItem.praise.logo == 6))
				this.praiseLogo.setImageResource(R.drawable.share_happy);
			String userIcon = jsonFeedItem.user.icon;
			FeedAdapter.this.roundedImageLoader.displayImage(this.userIcon, userIcon, 0, R.drawable.default_face);
			this.userName.setText(jsonFeedItem.user.name);
			if (jsonFeedItem.praise != null) {
				this.praiseAskTitle.setText(LabelUtils.getTemplateString(FeedAdapter.this.context, R.string.praise));
				this.praiseLogo.setVisibility(View.VISIBLE);
			} else {
				this.praiseLogo.setVisibility(View.GONE);
			}
			this.timeView.setText(DateFormatUtils.formatDateTimeLabel(jsonFeedItem.date));
			// System 503 turns the row into a question: the title becomes the ask label, the logo
			// is hidden and the best answer is shown when one exists. For every other code the
			// answer block is hidden, so a recycled view never keeps an old answer.
			if (jsonFeedItem.system == 503) {
				this.praiseAskTitle.setText(LabelUtils.getTemplateString(FeedAdapter.this.context, R.string.ask));
				this.praiseLogo.setVisibility(View.GONE);
				if (jsonFeedItem.answer != null) {
					this.bestAnswer.setVisibility(View.VISIBLE);
					this.answerUser.setText(jsonFeedItem.answer.user);
					this.answerDetail.setText(jsonFeedItem.answer.content);
				} else {
					this.bestAnswer.setVisibility(View.GONE);
				}

			} else {
				this.bestAnswer.setVisibility(View.GONE);
			}

			if (jsonFeedItem.comments != 0) {
				this.commentsText.setText(String.valueOf(jsonFeedItem.comments));
			} else {
				this.commentsText.setText(LabelUtils.getTemplateString(FeedAdapter.this.context, R.string.comment_input_hint));
			}
			if (this.praiseView != null) {
				this.praiseView.setOnClickListener(this);

			}
			if (this.commentsView != null) {
				this.commentsView.setOnClickListener(this);
			}
			// A count of 0 shows the praise_it prompt instead of the number.
			if (jsonFeedItem.feedUpCount > 0) {
				this.praiseText.setText(String.valueOf(jsonFeedItem.feedUpCount));
			} else {
				this.praiseText.setText(LabelUtils.getTemplateString(FeedAdapter.this.context,
						R.string.praise_it));
			}
			// isFeedUp 1 means the current user already liked the feed; only then is the pressed
			// icon shown.
			if (jsonFeedItem.isFeedUp == 1)
				this.admireImage.setImageResource(R.drawable.admire_pressed);
			else
				this.admireImage.setImageResource(R.drawable.admire);

			this.commentImage.setVisibility(View.VISIBLE);
		}

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			int id = view.getId();
			if (id == R.id.feed_part) {
				Intent localIntent = new Intent(FeedAdapter.this.context, FeedContentDetail.class);
				localIntent.putExtra("feed_detail", this.feedItem);
				if (host != null)
					host.startActivityForResult(localIntent, 42);
				else
					((Activity) context).startActivityForResult(localIntent, 42);
			} else if (id == R.id.comment_image) {
				showItemMenu(this.feedItem);

			} else if (id == R.id.user_icon) {
				ProfileHomePage.launch(context, Long.valueOf(feedItem.user.uid).longValue());

			} else if (id == R.id.comments) {
				Intent localInt2 = new Intent(context, FeedContentDetail.class);
				localInt2.putExtra("feed_detail", this.feedItem);
				if (this.feedItem.comments > 0)
					FeedAdapter.this.showComments = false;
				else
					FeedAdapter.this.showComments = true;
				localInt2.putExtra("action", FeedAdapter.this.showComments);
				localInt2.putExtra("chosen", FeedAdapter.this.chosen);
				if (host != null)
					host.startActivityForResult(localInt2, 42);
				else
					((Activity) context).startActivityForResult(localInt2, 42);

			} else if (id == R.id.praise) {
				// An already-liked feed ignores further praise taps, so the like request is not
				// sent twice from this row.
				if (this.feedItem.isFeedUp != 1)
					feedUp(this.feedItem, this.admireImage, this.praiseText);
			}
		}

		/**
		 * Consumes the long press; the copy happens in ItemContentCopyListener after the user
		 * confirms.
		 */
		@Override
		public boolean onLongClick(View paramView) {
			String str1 = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			String str2 =
					LabelUtils.getTemplateString(paramView.getContext(), R.string.copy_text);
			String str3 = LabelUtils.getLabelFromApp(R.string.confirm);
			String str4 = LabelUtils.getLabelFromApp(R.string.cancel);
			ItemContentCopyListener local5 = new ItemContentCopyListener(this);
			UiHelper.showTwoButtonDialog(paramView.getContext(), str1, str2, str3, str4, local5);
			return true;
		}
	}

	/**
	 * Holder for layout code 9, a feed that wraps another feed. The row as a whole is a
	 * ForwardFeedHolder for the outer item, and feedHolder is a second ForwardFeedHolder on the
	 * nested "forward" view for the item's jsonFeed. getItemViewType only chooses this layout when
	 * jsonFeed is non-null, which bind relies on.
	 */
	class ReplyFeedHolder extends FeedAdapter.ForwardFeedHolder {

		protected View forwardView;
		FeedAdapter.ForwardFeedHolder feedHolder;
		ImageView replyPicture;

		public ReplyFeedHolder(View paramView, JsonFeedItem paramJsonFeedItem1) {
			super(paramView, paramJsonFeedItem1);
			LinearLayout localLinearLayout = (LinearLayout) paramView.findViewById(R.id.feed_part);
			this.forwardView = localLinearLayout.findViewById(R.id.forward);
			// The inner holder is built from the nested view only, so its lookups find the
			// embedded copy of the feed views.
			this.feedHolder = new FeedAdapter.ForwardFeedHolder(this.forwardView, paramJsonFeedItem1.jsonFeed);
			this.forwardView.findViewById(R.id.inner_linear).setOnClickListener(this);
			// Removes the inner copy's praise block after the inner holder is built, so only the
			// outer row's praise controls stay on screen. The outer praise, icon and comment views
			// are then looked up again on the full row.
			View localPraiseView = this.forwardView.findViewById(R.id.relative_praise);
			((ViewGroup) localPraiseView.getParent()).removeView(localPraiseView);
			this.admireImage = ((ImageView) paramView.findViewById(R.id.admire_image));
			this.praiseView = paramView.findViewById(R.id.praise);
			this.replyPicture = ((ImageView) paramView.findViewById(R.id.feed_picture));
			if (this.praiseView != null)
				this.praiseView.setOnClickListener(this);
			this.praiseText = ((TextView) paramView.findViewById(R.id.praise_text));
			this.commentsView = paramView.findViewById(R.id.comments);
			if (this.commentsView != null)
				this.commentsView.setOnClickListener(this);
			localLinearLayout.setOnClickListener(this);
			localLinearLayout.setOnLongClickListener(this);
		}

		@Override
		public void bind(JsonFeedItem jsonFeedItem) {
			super.bind(jsonFeedItem);
			if (jsonFeedItem.jsonFeed.user != null) {
				this.feedHolder.bind(jsonFeedItem.jsonFeed);
				((View) this.feedHolder.userIcon.getParent()).setVisibility(View.VISIBLE);
			} else {

				this.feedHolder.feedItem = jsonFeedItem.jsonFeed;
				((View) this.feedHolder.userIcon.getParent()).setVisibility(View.GONE);
			}
			if (jsonFeedItem.jsonFeed.user == null) {

				this.feedHolder.objectFeedLocationPart.setVisibility(View.GONE);
				this.feedHolder.feedPicture.setVisibility(View.GONE);
				this.feedHolder.locationInfo.setVisibility(View.GONE);
				this.feedHolder.contentView
						.setText(LabelUtils.getTemplateString(context, R.string.cloce));
			}

		}

		@Override
		public void onClick(View paramView) {
			NBSEventTrace.onClickEvent(paramView);
			switch (paramView.getId()) {

			case R.id.inner_linear:
				if (this.feedItem.jsonFeed.user != null) {

					this.intent = new Intent(activityContext, FeedContentDetail.class);
					this.intent.putExtra("feed_detail", this.feedItem.jsonFeed);
					if (host != null)
						host.startActivityForResult(this.intent, 42);
					else
						((Activity) activityContext).startActivityForResult(this.intent, 42);
				}
				break;
			default:
				super.onClick(paramView);
				break;
			}
		}

		@Override
		public boolean onLongClick(View paramView) {
			super.onLongClick(paramView);
			switch (paramView.getId()) {
			case R.id.inner_linear:
				String str1 = LabelUtils.getLabelFromApp(R.string.dialog_hint);
				String str2 = LabelUtils.getTemplateString(paramView.getContext(),
						R.string.copy_text);
				String str3 = LabelUtils.getLabelFromApp(R.string.confirm);

				String str4 = LabelUtils.getLabelFromApp(R.string.cancel);
				UiHelper.showTwoButtonDialog(paramView.getContext(), str1, str2, str3, str4, new ContentCopyListener(this));
				break;
			default:
				break;
			}
			return true;
		}
	}

	/**
	 * Base for ForwardFeedHolder and ReplyFeedHolder. It looks up every view of common_feed_layout
	 * and fills the author and comment count; the subclass fills content, pictures, files,
	 * location and the origin line.
	 */
	class SocialFeedHolder implements View.OnClickListener, View
			.OnLongClickListener {
		// outer adapter, reached by the listeners kept in separate classes
		final FeedAdapter feedAdapter = FeedAdapter.this;
		View view;

		Intent intent;

		protected JsonFeedItem feedItem;

		protected LinearLayout praiseCommentBack;

		protected ImageView userIcon;

		protected TextView userName;

		protected TextView timeView;

		protected ImageView commentImage;

		protected TextView contentView;

		protected View praiseView;

		protected TextView praiseText;

		protected View commentsView;

		protected TextView commentsText;

		protected View feedPart;

		protected ImageView feedPicture;

		protected View filePart;

		protected TextView fileName;

		protected View bigFilePart;

		protected TextView ownerOfDocuments;

		protected ImageView filePicture;

		protected View innerFilePart;

		protected ImageView innerFilePicture;

		protected TextView innerFileName;

		protected View blogArea;

		protected TextView blogTitle;

		protected TextView blogContent;

		protected TextView doAction;

		protected View objectFeedLocationPart;

		protected TextView locationName;

		protected View locationInfo;

		protected TextView bigLocationName;

		protected TextView bigLocationAddress;
		ShowAllText showAllText;

		/**
		 * Registers taps on the avatar, comment icon, praise, comments, feed part, pictures, file
		 * parts and location parts. The feed part also gets the long-click copy dialog. Picture,
		 * file, blog and location sections start hidden until bind decides.
		 */
		public SocialFeedHolder(View view, JsonFeedItem item) {
			this.view = view;
			this.feedItem = item;
			praiseCommentBack = (LinearLayout) view.findViewById(R.id
					.praise_and_comment_back);

			this.userIcon = ((ImageView) view.findViewById(R.id.user_icon));
			this.userIcon.setOnClickListener(this);
			this.userName = ((TextView) view.findViewById(R.id.user_name));
			this.timeView = ((TextView) view.findViewById(R.id.time));
			this.commentImage = ((ImageView) view.findViewById(R.id
					.comment_image));
			if (this.commentImage != null)
				this.commentImage.setOnClickListener(this);
			this.contentView = ((TextView) view.findViewById(R.id.feed_content));
			this.contentView.setMovementMethod(LinkMovementMethod.getInstance
					());
			this.praiseView = view.findViewById(R.id.praise);
			if (this.praiseView != null)
				this.praiseView.setOnClickListener(this);
			this.praiseText = ((TextView) view.findViewById(R.id.praise_text));
			this.commentsView = view.findViewById(R.id.comments);
			if (this.commentsView != null)
				this.commentsView.setOnClickListener(this);
			this.commentsText = ((TextView) view.findViewById(R.id
					.comments_text));
			this.feedPart = view.findViewById(R.id.feed_part);
			if (this.feedPart != null) {
				this.feedPart.setOnClickListener(this);
				this.feedPart.setOnLongClickListener(this);
			}
			this.feedPicture = ((ImageView) view.findViewById(R.id
					.feed_picture));
			this.feedPicture.setVisibility(View.GONE);
			if (this.feedPicture != null)
				this.feedPicture.setOnClickListener(this);
			this.filePart = view.findViewById(R.id.file_part);
			if (this.filePart != null)
				this.filePart.setOnClickListener(this);
			this.filePart.setVisibility(View.GONE);
			this.fileName = ((TextView) view.findViewById(R.id.file_name));
			this.bigFilePart = view.findViewById(R.id.big_file_part);
			this.bigFilePart.setVisibility(View.GONE);
			this.ownerOfDocuments = ((TextView) view.findViewById(R.id
					.owner_of_documents));
			this.filePicture = ((ImageView) view.findViewById(R.id
					.file_picture));
			this.innerFilePart = view.findViewById(R.id.inner_file_part);
			if (this.innerFilePart != null)
				this.innerFilePart.setOnClickListener(this);
			this.innerFilePicture = ((ImageView) view.findViewById(R.id
					.inner_file_picture));
			this.innerFileName = ((TextView) view.findViewById(R.id
					.inner_file_name));
			this.blogArea = view.findViewById(R.id.blog_area);
			this.blogArea.setVisibility(View.GONE);
			this.blogTitle = ((TextView) view.findViewById(R.id.blog_title));
			// Looked up inside blog_area, so blogContent names that area's own feed_content view.
			this.blogContent = ((TextView) view.findViewById(R.id.blog_area)
					.findViewById(R.id.feed_content));
			this.doAction = ((TextView) view.findViewById(R.id.do_action));
			this.objectFeedLocationPart = view.findViewById(R.id
					.object_feed_location_part);
			this.objectFeedLocationPart.setVisibility(View.GONE);
			if (this.objectFeedLocationPart != null)
				this.objectFeedLocationPart.setOnClickListener(this);
			this.locationName = ((TextView) view.findViewById(R.id
					.location_name));
			this.locationInfo = view.findViewById(R.id.location_info);
			this.locationInfo.setVisibility(View.GONE);
			if (this.locationInfo != null)
				this.locationInfo.setOnClickListener(this);
			this.bigLocationName = ((TextView) view.findViewById(R.id
					.big_location_name));
			this.bigLocationAddress = ((TextView) view.findViewById(R.id
					.big_location_address));

			showAllText = (ShowAllText) view.findViewById(R.id.show_all_text);
		}

		/**
		 * The comments text is optional in this layout. The praise and comment bar is shown for
		 * mention-of-feed items and hidden for mention-of-comment items, and any other listType
		 * leaves it as the recycled view had it.
		 */
		public void bind(JsonFeedItem jsonFeedItem) {

			this.feedItem = jsonFeedItem;

			if (this.commentsText != null) {
				if (jsonFeedItem.comments != 0) {
					this.commentsText.setText(String.valueOf(jsonFeedItem.comments));
				} else {
					this.commentsText.setText(LabelUtils.getTemplateString(FeedAdapter.this.context,
							R.string.comment_input_hint));
				}
			}
			if (this.feedItem.listType == JsonFeedItem.AT_FEED) {
				this.praiseCommentBack.setVisibility(View.VISIBLE);
			} else if (this.feedItem.listType == JsonFeedItem.AT_COMMENT) {
				this.praiseCommentBack.setVisibility(View.GONE);
			}
			String userIcon = jsonFeedItem.user.icon;
			FeedAdapter.this.roundedImageLoader.displayImage(this.userIcon, userIcon, 0, R.drawable.default_face);
			this.userName.setText(jsonFeedItem.user.name);
			this.timeView.setText(DateFormatUtils.formatDateTimeLabel(jsonFeedItem.date));
		}

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			switch (view.getId()) {
			case R.id.feed_part:
				// Mention-of-comment rows go through openFeedLink to the linked object instead of
				// opening the comment itself.
				if (this.feedItem.listType == JsonFeedItem.AT_COMMENT) {
					openFeedLink(this.feedItem);
					break;
				}
				// A feed without a user does not open, which keeps closed inner feeds from
				// launching an empty detail screen.
				if (this.feedItem.user != null) {
					Intent localIntent = new Intent(FeedAdapter.this.context, FeedContentDetail.class);
					localIntent.putExtra("feed_detail", this.feedItem);
					if (host != null) {
						host.startActivityForResult(localIntent, 42);
						break;
					}
					((Activity) FeedAdapter.this.context).startActivityForResult(localIntent, 42);
				}
				break;
			case R.id.user_icon:
				ProfileHomePage.launch(FeedAdapter.this.context, Long.valueOf(this.feedItem.user.uid).longValue());
				break;
			case R.id.comment_image:
				showItemMenu(this.feedItem);
				break;
			// Same rule as the other holders: showComments is true only for a feed with no
			// comments, and the screen opens with request code 42 on host when set, else on the
			// activity.
			case R.id.comments: {
				Intent localIntent = new Intent(FeedAdapter.this.context, FeedContentDetail.class);
				localIntent.putExtra("feed_detail", this.feedItem);
				if (this.feedItem.comments > 0)
					FeedAdapter.this.showComments = false;
				else
					FeedAdapter.this.showComments = true;
				localIntent.putExtra("action", FeedAdapter.this.showComments);
				localIntent.putExtra("chosen", FeedAdapter.this.chosen);
				if (host != null) {
					host.startActivityForResult(localIntent, 42);
					break;
				}
				((Activity) FeedAdapter.this.context).startActivityForResult(localIntent, 42);
				break;
			}
			default:
				break;
			}
		}

		/**
		 * Consumes the long press; ShareContentCopyListener does the copy after confirmation.
		 */
		@Override
		public boolean onLongClick(View paramView) {
			String str1 = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			String str2 = LabelUtils.getTemplateString(paramView.getContext(), R.string.copy_text);
			String str3 = LabelUtils.getLabelFromApp(R.string.confirm);
			String str4 = LabelUtils.getLabelFromApp(R.string.cancel);
			UiHelper.showTwoButtonDialog(paramView.getContext(), str1, str2, str3, str4, new ShareContentCopyListener(this));
			return true;

		}
	}

	/**
	 * Holder for ordinary feeds (layout code 3) and the outer and inner parts of reply rows. It
	 * adds forward counts, pictures, files, blog text, location, the origin line, mention previews
	 * and the sending state to SocialFeedHolder.
	 */
	class ForwardFeedHolder extends FeedAdapter.SocialFeedHolder {

		View privateGroupView;
		ImageView admireImage;
		TextView originView;
		TextView forwardText;
		View forwardArea;
		ImageLayout multiPictures;
		LinearLayout atFeedHolder;
		TextView atFeedContext;
		TextView atFeedTitle;
		ImageView atFeedImage;

		/**
		 * The private-group marker is hidden for every row. The mention preview views are looked
		 * up only when the layout contains at_feed_holder, so they stay null otherwise and bind
		 * checks the holder before touching them.
		 */
		public ForwardFeedHolder(View view, JsonFeedItem jsonFeedItem) {
			super(view, jsonFeedItem);
			this.privateGroupView = view.findViewById(R.id.private_group);
			if (this.privateGroupView != null) {
				this.privateGroupView.setVisibility(View.GONE);

			}
			this.admireImage = ((ImageView) view.findViewById(R.id.admire_image));
			this.originView = ((TextView) view.findViewById(R.id.origin));

			this.forwardText = ((TextView) view.findViewById(R.id.forward_text));
			this.forwardArea = view.findViewById(R.id.forward_area);
			if (this.forwardArea != null)
				this.forwardArea.setOnClickListener(this);

			multiPictures = (ImageLayout) view.findViewById(R.id.multi_pictures);
			atFeedHolder = (LinearLayout) view.findViewById(R.id.at_feed_holder);
			if (atFeedHolder != null) {
				atFeedContext = (TextView) atFeedHolder.findViewById(R.id.at_feed_context);
				atFeedTitle = (TextView) atFeedHolder.findViewById(R.id.at_feed_title);
				atFeedImage = (ImageView) atFeedHolder.findViewById(R.id.at_feed_image);
			}

		}

		/**
		 * The steps run in a fixed order, and later steps overwrite earlier ones. First come
		 * content, forward count, location, pictures, files, blog, praise and the comment icon.
		 * Then the group-based origin line, then bindBelongLabel, then the mention handling, and
		 * finally the sending state, which overrides the time and origin set before it.
		 */
		@Override
		public void bind(JsonFeedItem jsonFeedItem) {
			super.bind(jsonFeedItem);
			this.feedItem = jsonFeedItem;
			// The origin starts grey and is turned back to blue only when the group label below is
			// shown.
			this.originView.setTextColor(Color.parseColor("#FF999999"));
			this.contentView.setText(jsonFeedItem.getSpannableContent(FeedAdapter.this.context));

			if (showAllText != null) {
				showAllText.setVisibility(View.GONE);
				int lines = countTextLines(FeedAdapter.this.context, this.contentView);
				if (lines > 8) {
					showAllText.setVisibility(View.VISIBLE);
				}
			}

			if ((this.forwardText != null) || (this.forwardArea != null)) {

				// canForward 1 shows the forward area, with the count when it is above 0 and the
				// public_share label otherwise. Any other value hides the area.
				if (this.feedItem.canForward == 1) {

					if (this.feedItem.feedForwardCount > 0) {
						this.forwardText.setText(String.valueOf(this.feedItem.feedForwardCount));
					} else {
						this.forwardText.setText(LabelUtils
								.getLabelFromApp(R.string.public_share));
					}

					this.forwardArea.setVisibility(View.VISIBLE);
				} else {
					this.forwardArea.setVisibility(View.GONE);
				}
			}
			// Location needs a non-empty name and an author. The detailed card appears only when
			// locationDetail exists and the file has no large picture; for example, a feed with a
			// picture whose lpic is set shows only the short location line.
			if ((!TextUtils.isEmpty(jsonFeedItem.location))
					&& (this.feedItem.user != null)) {
				this.objectFeedLocationPart.setVisibility(View.VISIBLE);
				this.locationName.setText(jsonFeedItem.location);

				if ((this.feedItem.file == null)
						|| ((this.feedItem.file != null) && (TextUtils
								.isEmpty(this.feedItem.file.lpic)))) {
					if (jsonFeedItem.locationDetail != null) {
						this.bigLocationName.setText(jsonFeedItem.locationDetail);
						this.bigLocationAddress.setText(jsonFeedItem.location);
						this.locationInfo.setVisibility(View.VISIBLE);
					}
				} else
					this.locationInfo.setVisibility(View.GONE);

				if (jsonFeedItem.locationDetail == null) {
					this.locationInfo.setVisibility(View.GONE);
				}

			} else {

				this.objectFeedLocationPart.setVisibility(View.GONE);
				this.locationInfo.setVisibility(View.GONE);

			}

			if ((this.feedItem.file != null)
					&& (this.feedItem.file.type == 1)) {

				// More than one picture fills the grid and hides the single picture view; one
				// picture or none falls to the single-picture path below.
				if ((this.feedItem.file.pictureContent != null)
						&& (!this.feedItem.file.pictureContent.isEmpty())
						&& (this.feedItem.file.pictureContent.size() > 1)) {
					this.multiPictures.setVisibility(View.VISIBLE);
					this.feedPicture.setVisibility(View.GONE);
					this.multiPictures.populateGrid(activityContext, this.feedItem.file.pictureContent);
				} else {
					this.multiPictures.setVisibility(View.GONE);

					// Clears grid children left from a recycled row, so a single-picture feed does
					// not keep the previous feed's thumbnails.
					if (this.multiPictures.getChildCount() > 0)
						this.multiPictures.removeAllViews();

					if ((this.feedItem.file == null)
							|| (TextUtils.isEmpty(this.feedItem.file.surl))
							|| (this.feedItem.user == null)) {
						this.feedPicture.setVisibility(View.GONE);

					} else if ((this.feedItem.file.type == 1)
							&& (!TextUtils.isEmpty(this.feedItem.file.surl))) {
						this.feedPicture.setVisibility(View.VISIBLE);
						String imageUrl1 = this.feedItem.file.surl;
						// The size lookup runs before the loader starts, for the same surl. Items
						// without an author never show the picture.
						PictureSizeCache.applySizeAsync(FeedAdapter.this.context, this.feedPicture, imageUrl1);
						FeedAdapter.this.pictureLoader.displayImage(this.feedPicture, imageUrl1, 0, R.drawable.default_img);
					} else {
						this.feedPicture.setVisibility(View.GONE);

					}

				}
			} else {
				this.multiPictures.setVisibility(View.GONE);
				this.feedPicture.setVisibility(View.GONE);
			}

			// Files need an author. A type 0 file that is not shared shows the small file row with
			// an icon chosen from its name, but only when its url is non-empty. A shared file
			// shows the large card with the owner, the action text and the inner file.
			if ((jsonFeedItem.file == null) || (jsonFeedItem.user == null)) {
				this.filePart.setVisibility(View.GONE);
				this.bigFilePart.setVisibility(View.GONE);
			} else if (jsonFeedItem.file.type == 0) {

				if (!jsonFeedItem.file.share) {
					if (!TextUtils.isEmpty(jsonFeedItem.file.url)) {
						this.filePart.setVisibility(View.VISIBLE);
						this.bigFilePart.setVisibility(View.GONE);
						this.filePicture.setImageResource(
								DocumentListAdapter.getDocumentIconSmall(jsonFeedItem.file.name));
						this.fileName.setText(jsonFeedItem.file.name);
					}
				} else {
					this.filePart.setVisibility(View.GONE);
					this.bigFilePart.setVisibility(View.VISIBLE);
					this.ownerOfDocuments.setText(jsonFeedItem.file.uname);
					this.doAction.setText(jsonFeedItem.file.content);
					this.innerFileName.setText(jsonFeedItem.file.name);
					this.innerFilePicture.setImageResource(
							DocumentListAdapter.getDocumentIconSmall(jsonFeedItem.file.name));
				}
			} else {
				this.filePart.setVisibility(View.GONE);
				this.bigFilePart.setVisibility(View.GONE);
			}
			// A blog post replaces the plain content view with its own title and text, both
			// trimmed.
			if ((jsonFeedItem.blog != null) && (this.feedItem.user != null)) {
				this.blogArea.setVisibility(View.VISIBLE);
				this.contentView.setVisibility(View.GONE);
				this.blogTitle.setText(jsonFeedItem.blog.title.toString().trim());
				this.blogContent.setText(jsonFeedItem.blog.content.toString().trim());
			} else {
				this.blogArea.setVisibility(View.GONE);
				this.contentView.setVisibility(View.VISIBLE);
			}
			// Runs the line estimate again after the blog step, so this second pass decides the
			// show-all control.
			if (showAllText != null) {
				showAllText.setVisibility(View.GONE);
				int lines = countTextLines(FeedAdapter.this.context, this.contentView);
				if (lines > 8) {
					showAllText.setVisibility(View.VISIBLE);
				}
			}
			// Praise count, like state and comment icon are only refreshed for items with an
			// author; a count of 0 shows the praise_it prompt.
			if ((this.praiseText != null) && (this.feedItem.user != null)) {

				if (jsonFeedItem.feedUpCount > 0) {
					this.praiseText.setText(String.valueOf(jsonFeedItem.feedUpCount));
				} else {
					this.praiseText.setText(LabelUtils.getTemplateString(FeedAdapter.this.context,
							R.string.praise_it));
				}
			}
			if ((this.admireImage != null) && (this.feedItem.user != null)) {

				if (jsonFeedItem.isFeedUp == 1)
					this.admireImage.setImageResource(R.drawable.admire_pressed);
				else
					this.admireImage.setImageResource(R.drawable.admire);
			}
			if ((this.commentImage != null) && (this.feedItem.user != null)) {
				this.commentImage.setVisibility(View.VISIBLE);
			}

			// Mention-of-comment rows never show the menu icon, even when the author is present.
			if (this.feedItem.listType == JsonFeedItem.AT_COMMENT) {
				this.commentImage.setVisibility(View.GONE);
			}
			if ((this.originView != null) && (this.feedItem.user != null)) {

				// The group label uses from.belongName when from exists, or an empty name
				// otherwise. A touch-hold on it opens the group through
				// ForwardFeedGroupTouchListener, except while the feed is still sending.
				if (jsonFeedItem.group != null) {
					this.originView.setVisibility(View.VISIBLE);

					String labelName = "";
					if (feedItem.from != null) {
						labelName = feedItem.from.belongName;
					}
					this.originView.setText("  "
							+ LabelUtils
							.getTemplateString(FeedAdapter.this.context, R.string.come_from) +
							labelName +
							" ("
							+ jsonFeedItem.group.name + ")");
					this.originView.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
					if (!(feedItem.isSending)) {
						TouchUtils.setTouchHoldListener(this.originView, new ForwardFeedGroupTouchListener(this));
					}

				} else {

					this.originView.setVisibility(View.GONE);
				}
			}
			bindBelongLabel(this.feedItem, this.originView);

			// Mention-of-comment rows replace the origin with the come_from label plus the
			// secondary type label for the system code. Without an atfeed that text is shown; with
			// one, the origin is hidden and the preview card shows the shared content, author and
			// image.
			if (feedItem.listType == JsonFeedItem.AT_COMMENT) {
				originView.setText("  " + LabelUtils.getTemplateString(context, R.string.come_from)
						+ TypeLabels.secondaryLabels(context).get(Integer.valueOf(feedItem.system)));

				if (feedItem.atfeed == null) {
					originView.setVisibility(View.VISIBLE);
					if (atFeedHolder != null) {
						atFeedHolder.setVisibility(View.GONE);
					}

				} else {
					originView.setVisibility(View.GONE);
					if (atFeedHolder != null) {
						atFeedHolder.setVisibility(View.VISIBLE);
						atFeedContext.setText(jsonFeedItem.atfeed.shareContent);
						atFeedTitle.setText(jsonFeedItem.atfeed.author);
						roundedImageLoader.displayImage(atFeedImage, jsonFeedItem.atfeed.imageUrl, 0,
								R.drawable.default_img);
					}

				}
			} else {
				if (atFeedHolder != null) {
					atFeedHolder.setVisibility(View.GONE);
				}
			}

			// A feed still being sent hides the menu icon, shows the is_sending label as time, and
			// turns the origin line into a clickable delete label in a fixed color. Because this
			// runs last it overrides every origin text set above.
			if (feedItem.isSending) {
				commentImage.setVisibility(View.GONE);
				timeView.setText(LabelUtils.getTemplateString(activityContext, R.string.is_sending));
				originView.setText(LabelUtils.getTemplateString(activityContext, R.string.delete));
				originView.setOnClickListener(this);
				originView.setVisibility(View.VISIBLE);
				originView.setTextColor(Color.parseColor("#ff2584e0"));
			}
		}

		/**
		 * While sending, only the delete label and the picture respond. For other feeds, pictures
		 * open large, file parts open the file, location parts open the map, and the forward area
		 * opens FeedPublish with request code 41. Praise sends a like unless already liked, and
		 * any other id goes to SocialFeedHolder.
		 */
		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			int id = view.getId();
			if (this.feedItem.isSending) {
				if (id == R.id.origin) {
					if (this.feedItem.isSending) {
						// The delete dialog comes from FeedList when that is the context, else
						// from the home fragment's feed view when one is set; otherwise the tap
						// does nothing.
						if (FeedAdapter.this.context instanceof FeedList) {
							((FeedList) FeedAdapter.this.context).showDeleteDialog(this.feedItem);
						} else if (FeedAdapter.this.homeFragment != null) {
							FeedAdapter.this.homeFragment.feedView.confirmDeleteFeed(this.feedItem);
						}
					}
				} else if (id == R.id.feed_picture) {
					LargePicture.open(FeedAdapter.this.context,
							!TextUtils.isEmpty(this.feedItem.file.lpic) ? this.feedItem.file.lpic
									: this.feedItem.file.pic, false);
				}
			} else if (id == R.id.feed_picture) {
				LargePicture.open(FeedAdapter.this.context,
						!TextUtils.isEmpty(this.feedItem.file.lpic) ? this.feedItem.file.lpic
								: this.feedItem.file.pic, false);
			} else if (id != R.id.file_part && id != R.id.inner_file_part) {
				if (id != R.id.location_info && id != R.id.object_feed_location_part) {
					if (id == R.id.forward_area) {
						Intent localIntent = new Intent();
						localIntent.putExtra("action", FeedAdapter.this.actionFlag);
						localIntent.putExtra("feed_detail", this.feedItem);
						localIntent.setClass(FeedAdapter.this.context, FeedPublish.class);
						((Activity) FeedAdapter.this.context).startActivityForResult(localIntent, 41);
					} else if (id == R.id.praise) {
						if (this.feedItem.isFeedUp != 1) {
							FeedAdapter.this.feedUp(this.feedItem, this.admireImage, this.praiseText);
						}
					} else {
						super.onClick(view);
					}
				} else if (this.feedItem.signin != null) {
					// A sign-in's own coordinates take priority over the feed's. Both are strings
					// parsed with Double.valueOf, so they must be numeric.
					LocationMap.startMap(FeedAdapter.this.context, Double.valueOf(this.feedItem.signin.latitude).doubleValue(),
							Double.valueOf(this.feedItem.signin.longitude).doubleValue(), this.feedItem.signin.location, "");
				} else {
					LocationMap.startMap(FeedAdapter.this.context, Double.valueOf(this.feedItem.latitude).doubleValue(),
							Double.valueOf(this.feedItem.longitude).doubleValue(), this.feedItem.locationDetail,
							this.feedItem.location);
				}
			} else {
				FeedAdapter.this.openFile(this.feedItem);
			}
		}

	}

	/**
	 * Holder for task-style rows (system codes 605 and 607) on task_feed_layout. It adds pictures,
	 * location, files, voice playback and praise to BaseFeedHolder. As a VoiceItemSource it lets
	 * the shared voice player find the item it is playing and reset it through clear().
	 */
	class TaskFeedHolder extends FeedAdapter.BaseFeedHolder implements
			ListVoicePlayer.VoiceItemSource {

		ImageView roundIcon;

		private TextView locationName;

		private TextView bigLocationName;

		private TextView bigLocationAddress;

		private TextView fileName;

		private ImageView filePicture;

		private TextView playTime;

		LinearLayout commentsLeft;

		View praiseView;
		TextView praiseText;
		ImageView admireImage;
		View praiseArea;
		View praiseCommentBack;
		/**
		 * The row's own voice spinner. Inside this class the name shadows the adapter's list
		 * loading view.
		 */
		View loadingView;

		protected ImageLayout multiPictures;

		/**
		 * The constructor only sees the item the view was created for. The picture's click
		 * listener is attached only when that item had a record with flpic, so later items bound
		 * to this view depend on it. The picture and voice visibility set here is reset in bind.
		 */
		public TaskFeedHolder(View paramView, JsonFeedItem paramJsonFeedItem1) {

			super(paramView, paramJsonFeedItem1);
			roundIcon = (ImageView) paramView.findViewById(R.id.user_icon_round);

			this.locationName = ((TextView) paramView.findViewById(R.id.location_name));
			this.bigLocationName = ((TextView) paramView.findViewById(R.id.big_location_name));
			this.bigLocationAddress = ((TextView) paramView.findViewById(R.id.big_location_address));

			this.fileName = ((TextView) paramView.findViewById(R.id.file_name));
			this.filePicture = ((ImageView) paramView.findViewById(R.id.file_picture));
			this.playTime = ((TextView) paramView.findViewById(R.id.play_time));
			this.commentsLeft = ((LinearLayout) paramView.findViewById(R.id.comments_left));

			this.praiseView = paramView.findViewById(R.id.praise);
			this.praiseText = ((TextView) paramView.findViewById(R.id.praise_text));
			this.admireImage = ((ImageView) paramView.findViewById(R.id.admire_image));
			this.praiseArea = paramView.findViewById(R.id.praise_area);
			this.praiseCommentBack = paramView.findViewById(R.id.praise_and_comment_back);
			// The praise and comment bar gets its own listener, so taps on it do not reach this
			// holder's onClick.
			this.praiseCommentBack.setOnClickListener(new TaskFeedNoopClickListener(this, FeedAdapter.this));
			this.praiseCommentBack.setVisibility(View.VISIBLE);

			this.commentsView.setVisibility(View.VISIBLE);
			this.loadingView = paramView.findViewById(R.id.loading);
			this.multiPictures = (ImageLayout) paramView.findViewById(R.id.multi_pictures);
			if ((paramJsonFeedItem1.record != null) && (!TextUtils.isEmpty(paramJsonFeedItem1.record.flpic))) {
				this.feedPicture.setVisibility(View.VISIBLE);
				if (this.feedPicture != null) {
					this.feedPicture.setOnClickListener(this);
				}
			}
			if (!TextUtils.isEmpty(paramJsonFeedItem1.soundUrl)) {
				this.feedVoice.setVisibility(View.VISIBLE);
			}
			if (this.locationPart != null) {
				this.locationPart.setOnClickListener(this);
			}
			if (this.locationInfo != null) {
				this.locationInfo.setOnClickListener(this);
			}
			if (this.filePart != null) {
				this.filePart.setOnClickListener(this);
			}

		}

		/**
		 * The base bind runs first, then the task parts. The comments-left block is hidden here
		 * and shown again only for system 607. Content is written only when non-empty. Pictures
		 * come from file.pictureContent: more than one fills the grid, exactly one uses its sUrl
		 * in the single picture view, and none hides both.
		 */
		@Override
		public void bind(JsonFeedItem paramJsonFeedItem2) {

			super.bind(paramJsonFeedItem2);
			this.commentsLeft.setVisibility(View.GONE);
			this.feedItem = paramJsonFeedItem2;
			if (!TextUtils.isEmpty(paramJsonFeedItem2.content)) {
				this.feedContent.setVisibility(View.VISIBLE);
				this.feedContent.setText(paramJsonFeedItem2.getSpannableContent(FeedAdapter.this.context));
			}
			if (showAllText != null) {
				showAllText.setVisibility(View.GONE);
				int lines = countTextLines(FeedAdapter.this.context, this.feedContent);
				if (lines > 8) {
					showAllText.setVisibility(View.VISIBLE);
				}
			}

			this.feedPicture.setVisibility(View.GONE);

			if((this.feedItem.file != null) && (this.feedItem.file.type == 1)){

				// Any grid of two or more pictures also hides the file row, so a picture set is
				// never shown as a document.
				if((this.feedItem.file.pictureContent != null) && (!this.feedItem.file.pictureContent.isEmpty()) && (this.feedItem.file.pictureContent.size() > 1)){
					this.filePart.setVisibility(View.GONE);
					this.multiPictures.setVisibility(View.VISIBLE);
					this.feedPicture.setVisibility(View.GONE);
					this.multiPictures.populateGrid(activityContext, this.feedItem.file.pictureContent);
				}else if((this.feedItem.file.pictureContent != null) && this.feedItem.file.pictureContent.size() ==1){
					this.filePart.setVisibility(View.GONE);
					this.multiPictures.setVisibility(View.GONE);
					if(this.multiPictures.getChildCount() > 0){
						this.multiPictures.removeAllViews();
					}

						if(!TextUtils.isEmpty(this.feedItem.file.pictureContent.get(0).sUrl)){
							this.feedPicture.setVisibility(View.VISIBLE);
							String imageUrl1 = this.feedItem.file.pictureContent.get(0).sUrl;
							PictureSizeCache.applySizeAsync(FeedAdapter.this.context, this.feedPicture, imageUrl1);
							FeedAdapter.this.pictureLoader.displayImage(this.feedPicture, imageUrl1, 0, R.drawable.default_img);

						}else{
							this.feedPicture.setVisibility(View.GONE);
						}

				}else{
					this.feedPicture.setVisibility(View.GONE);
					this.multiPictures.setVisibility(View.GONE);
				}

			}else{
				this.feedPicture.setVisibility(View.GONE);
				this.multiPictures.setVisibility(View.GONE);
			}

			// The detailed location card needs locationDetail and no file. While the launch count
			// is 1, a record with a non-zero visitStatus puts the address_alter prefix and a fixed
			// text color on the shared prefix, and status 0 clears it. The record must then be
			// non-null.
			if (!TextUtils.isEmpty(paramJsonFeedItem2.location)) {
				this.locationPart.setVisibility(View.VISIBLE);
				this.locationName.setText(paramJsonFeedItem2.location);

				if ((this.feedItem.file == null)) {
					if (paramJsonFeedItem2.locationDetail != null) {
						if (IngageApplication.getLaunchCount(FeedAdapter.this.context) == 1) {
							if (this.feedItem.record.visitStatus != 0) {
								FeedAdapter.this.locationPrefix = LabelUtils
										.getLabelFromApp(R.string.address_alter);
								this.bigLocationName.setTextColor(-65536);
							} else {
								FeedAdapter.this.locationPrefix = "";
								this.bigLocationName.setTextColor(-16777216);
							}
						}
						this.bigLocationName.setText(FeedAdapter.this.locationPrefix + paramJsonFeedItem2.locationDetail);
						this.bigLocationAddress.setText(paramJsonFeedItem2.location);
						this.locationInfo.setVisibility(View.VISIBLE);
					}
				} else
					this.locationInfo.setVisibility(View.GONE);

				if (paramJsonFeedItem2.locationDetail == null) {
					this.locationInfo.setVisibility(View.GONE);
				}
			} else {
				this.locationPart.setVisibility(View.GONE);
				this.locationInfo.setVisibility(View.GONE);
			}
			// With a file present, the record must be non-null too. The file row appears when the
			// record's ftype or the file's type is 0 and the file has a url; for example, ftype 1
			// with file type 0 and a url still shows the row.
			if (paramJsonFeedItem2.file != null) {
				if (((paramJsonFeedItem2.record.ftype == 0) || (paramJsonFeedItem2.file.type == 0))
						&& (!TextUtils.isEmpty(paramJsonFeedItem2.file.url))) {
					if (!TextUtils.isEmpty(paramJsonFeedItem2.file.url)) {
						this.filePart.setVisibility(View.VISIBLE);
						this.filePicture.setImageResource(
								DocumentListAdapter.getDocumentIconSmall(paramJsonFeedItem2.file.name));
						this.fileName.setText(paramJsonFeedItem2.file.name);

					} else {

						this.filePart.setVisibility(View.GONE);
					}

				} else
					this.filePart.setVisibility(View.GONE);

			} else {

				this.filePart.setVisibility(View.GONE);
			}
			// The duration is shown with the seconds label, for example 12 becomes "12" plus that
			// label. If the bound item is marked playing, this holder takes over as the player's
			// current source, because the recycled view now displays the playing item. The request
			// in the view's tag carries the current credential for the player's loading step.
			if (!TextUtils.isEmpty(this.feedItem.soundUrl)) {
				this.feedVoice.setVisibility(View.VISIBLE);
				playTime.setText(String
						.valueOf(this.feedItem.soundDuration)
						+ LabelUtils
						.getTemplateString(FeedAdapter.this.context, R.string.second));

				if (feedItem.getPlaying()) {
					voicePlayer.setCurrentSource(this);
					DebugLog.logError("feed", feedItem.toString());
					DebugLog.logError("feed.getPlayTime()", "" + feedItem.getPlayTime());
				}
				ImageRequest localImageRequest = new ImageRequest(0, paramJsonFeedItem2.soundUrl,
						currentUser.getCredential());
				this.feedVoice.setTag(localImageRequest);
				FeedAdapter.this.voicePlayer.showLoading(this.feedVoice);
				// Playing items show the animation resource and idle items a static icon. While
				// the clip loads, the spinner replaces the play icon.
				if (this.feedItem.isPlaying) {
					this.playVoice.setImageResource(R.anim.feed_voice_playing);
				} else {
					this.playVoice.setImageResource(R.drawable.feed_voice_3);
				}
				if (this.feedItem.isLoading) {
					this.loadingView.setVisibility(View.VISIBLE);
					this.playVoice.setVisibility(View.GONE);
				} else {
					this.loadingView.setVisibility(View.GONE);
					this.playVoice.setVisibility(View.VISIBLE);
				}
			} else {
				this.feedVoice.setVisibility(View.GONE);
			}

			// System 607 hides the praise controls and shows the comments-left block instead.
			// Other codes show the like count as a plain number, including 0, and the liked state.
			if (this.feedItem.system == 607) {
				this.praiseArea.setVisibility(View.GONE);
				this.praiseView.setVisibility(View.GONE);
				this.commentsLeft.setVisibility(View.VISIBLE);
			} else {

				this.praiseText.setText(String.valueOf(paramJsonFeedItem2.feedUpCount));
				if (paramJsonFeedItem2.isFeedUp == 1)
					this.admireImage.setImageResource(R.drawable.admire_pressed);
				else {
					this.admireImage.setImageResource(R.drawable.admire);
				}

			}
			// Only the author sees the menu icon, so only they can reach delete from this row.
			if (this.feedItem.user.uid.equals(UserPrefs.loadUser().getUid())) {
				this.commentImage.setVisibility(View.VISIBLE);
			} else {

				this.commentImage.setVisibility(View.GONE);
			}

		}

		/**
		 * The picture opens the record's flpic, or fpic when flpic is empty, rather than the
		 * file's pictures. Location taps prefer sign-in coordinates, the file row opens the file,
		 * voice taps load or toggle playback, and praise always sends a like. Any other id goes to
		 * BaseFeedHolder.
		 */
		@Override
		public void onClick(View paramView) {
			NBSEventTrace.onClickEvent(paramView);
			int i = paramView.getId();
			switch (i) {

			case R.id.feed_picture:
				LargePicture
						.open(FeedAdapter.this.context, !TextUtils.isEmpty(this.feedItem.record.flpic) ?
										this.feedItem.record.flpic
										:
										this.feedItem.record.fpic,

								false);
				break;
			case R.id.object_feed_location_part:
			case R.id.location_info:
				if (this.feedItem.signin != null)
					LocationMap.startMap(FeedAdapter.this.context, Double.valueOf(this.feedItem.signin.latitude).doubleValue(),
							Double.valueOf(this.feedItem.signin.longitude).doubleValue(), this.feedItem.signin.location, "");
				else
					LocationMap.startMap(FeedAdapter.this.context, Double.valueOf(this.feedItem.latitude).doubleValue(),
							Double.valueOf(this.feedItem.longitude).doubleValue(),
							this.feedItem.locationDetail,
							this.feedItem.location);
				break;

			case R.id.file_part:
				FeedAdapter.this.openFile(this.feedItem);
				break;
			case R.id.feed_voice:
				String str2 = PMDetail.toLocalFilePath(this.feedItem.soundUrl);
				boolean bool = new File(str2).exists();
				// Without a local copy, the tap only marks the item loading, hands the view with
				// its request tag to showLoading and refreshes the list; playback does not start
				// on this tap.
				if (!bool) {
					ImageRequest localImageRequest = new ImageRequest(0, this.feedItem.soundUrl,
							currentUser.getCredential());
					this.feedVoice.setTag(localImageRequest);
					this.feedItem.setPlaying(false);
					this.feedItem.isLoading = true;
					FeedAdapter.this.voicePlayer.showLoading(this.feedVoice);
					FeedAdapter.this.notifyDataSetChanged();
				} else {
					// Any current playback is stopped first. A new clip starts only when this
					// holder is not still the current source and playFile succeeds, so tapping the
					// row that is playing, while it stays the current source, just stops it.
					FeedAdapter.this.voicePlayer.stopPlayback();
					if ((this != FeedAdapter.this.voicePlayer.getCurrentSource())
							&& (FeedAdapter.this.voicePlayer.playFile(this.feedItem.soundUrl))) {
						FeedAdapter.this.voicePlayer.setCurrentSource(this);
						DebugLog.logError("clicked", toString());
						DebugLog.logError("clicked.getFeed", getItem().toString());
						this.feedItem.setPlaying(true);
						this.feedItem.isLoading = false;
						// playTime -1 marks a fresh start before tracking begins; clear() later
						// resets it to 0.
						this.feedItem.playTime = -1;

						FeedAdapter.this.notifyDataSetChanged();
						FeedAdapter.this.voicePlayer.startTracking(this.feedItem);
					}
				}
				break;

			case R.id.praise:
				FeedAdapter.this.feedUp(this.feedItem, this.admireImage, this.praiseText);
				break;
			default:
				super.onClick(paramView);
				break;
			}
		}

		/**
		 * The player reads the bound item through this, so after a rebind it follows the new item.
		 */
		@Override
		public ListVoicePlayer.VoiceItem getItem() {
			return this.feedItem;
		}

		/**
		 * Called by the player to reset this row. It stops playback, marks the item idle with
		 * playTime 0 and refreshes the list so the icon changes back.
		 */
		@Override
		public void clear() {
			FeedAdapter.this.voicePlayer.stopPlayback();
			this.feedItem.setPlaying(false);
			this.feedItem.playTime = 0;
			FeedAdapter.this.notifyDataSetChanged();
		}
	}

	/**
	 * Holder for layout code 6, items with a non-zero type. It shows one activity line per item
	 * and routes taps on it to the related object by system code.
	 */
	class StreamFeedHolder implements View.OnClickListener, View.OnLongClickListener {
		// outer adapter, reached by the listeners kept in separate classes
		final FeedAdapter outer = FeedAdapter.this;

		Request request;

		Url requestUrl;

		ResponseHandler requestCall;

		protected JsonFeedItem feedItem;

		protected ImageView userIcon;

		protected TextView userName;

		protected TextView originView;

		protected TextView timeView;

		protected ImageView commentImage;

		protected View feedPart;

		protected TextView contentView;

		public StreamFeedHolder(View paramView, JsonFeedItem paramJsonFeedItem) {

			this.feedItem = paramJsonFeedItem;
			this.userIcon = ((ImageView) paramView.findViewById(R.id.user_icon));
			this.userIcon.setOnClickListener(this);
			this.userName = ((TextView) paramView.findViewById(R.id.user_name));
			this.originView = ((TextView) paramView.findViewById(R.id.origin));
			this.timeView = ((TextView) paramView.findViewById(R.id.time));
			this.commentImage = ((ImageView) paramView.findViewById(R.id.comment_image));
			if (this.commentImage != null)
				this.commentImage.setOnClickListener(this);
			this.feedPart = paramView.findViewById(R.id.feed_part);
			if (this.feedPart != null)
				this.feedPart.setOnClickListener(this);
			this.contentView = ((TextView) paramView.findViewById(R.id.content));
			this.contentView.setOnClickListener(this);
		}

		/**
		 * The origin text is written twice when the item has a group, and the second version,
		 * using getLabelFromApp, is the one shown. A touch-hold on it goes to GroupActionHandler.
		 * bindBelongLabel then decides the final origin text and visibility.
		 */
		public void bind(JsonFeedItem jsonFeedItem) {

			this.feedItem = jsonFeedItem;
			String userIcon = jsonFeedItem.user.icon;
			FeedAdapter.this.roundedImageLoader.displayImage(this.userIcon, userIcon, 0, R.drawable.default_face);

			this.userName.setText(jsonFeedItem.user.name);

			if (jsonFeedItem.group != null) {

				this.originView.setTextColor(FeedAdapter.this.context.getResources().getColor(R.color.dialog_text_blue));

				String strTemp = "";
				if (this.feedItem.from != null) {
					strTemp = this.feedItem.from.belongName;
				}

				this.originView
						.setText(
								"  " + LabelUtils
										.getTemplateString(FeedAdapter.this.context, R.string.come_from)
										+ strTemp + " (" + jsonFeedItem.group.name + ")"
						);

				String str1 = "";
				if (this.feedItem.from != null) {
					str1 = this.feedItem.from.belongName;
				}

				this.originView
						.setText(
								"  " + LabelUtils
										.getLabelFromApp(R.string.come_from) + str1 + " ("
										+ jsonFeedItem.group.name + ")");
				this.originView.setTextColor(FeedAdapter.this.context.getResources().getColor(R.color.dialog_text_blue));
				TouchUtils.setTouchHoldListener(this.originView, new GroupActionHandler(this));

			}
			this.timeView.setText(DateFormatUtils.formatDateTimeLabel(jsonFeedItem.date));
			if (jsonFeedItem.stream != null) {
				this.contentView.setVisibility(View.VISIBLE);
				// attach wins when non-empty. Otherwise the line is built from the action label,
				// the type label for the system (falling back to from.belongName, so from must
				// then be non-null), a space, the content and a target name when stream.to is
				// above 0. For example, action A, type T, content C and name N give "AT C", then
				// the to label, then "N". toString drops the content's spans.
				if (!TextUtils.isEmpty(jsonFeedItem.stream.attach)) {
					this.contentView.setText(jsonFeedItem.stream.attach);

				} else {
					String str2 = OperateLabels.getOperateLabels().get(jsonFeedItem.stream.action);
					if (TextUtils.isEmpty(str2))
						str2 = "";
					String typeText = TypeLabels.mainLabels(FeedAdapter.this.context).get(this.feedItem.system);
					if (TextUtils.isEmpty(typeText)) {
						typeText = this.feedItem.from.belongName;
					}
					if (TextUtils.isEmpty(typeText))
						typeText = "";
					SpannableString spannableString = jsonFeedItem.getSpannableContent(FeedAdapter.this.context);
					String str5 = "";
					if (jsonFeedItem.stream.to > 0L) {
						str5 = jsonFeedItem.stream.name;
					}

					String toLabel = TextUtils.isEmpty(str5) ? ""
							: " " + LabelUtils.getTemplateString(FeedAdapter.this.context, R.string.to) + " ";
					String content = new StringBuilder().append(str2).append(typeText).append(" ").append((Object) spannableString).append(toLabel).append(str5).toString();
					this.contentView.setText(content);
				}
			}
			bindBelongLabel(this.feedItem, this.originView);

		}

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			int id = view.getId();
			// Only the feed part and the content line navigate; the avatar opens the profile and
			// the comment icon opens the menu.
			if (id != R.id.feed_part && id != R.id.content) {
				if (id == R.id.user_icon) {
					ProfileHomePage.launch(FeedAdapter.this.context, Long.valueOf(this.feedItem.user.uid).longValue());
				} else if (id == R.id.comment_image) {
					showItemMenu(this.feedItem);
				}
			} else if (this.feedItem != null) {
				switch (this.feedItem.system) {
				case 1001:
					this.requestUrl = new Url("/mobile/account/oneByGroup.action");
					// The item id, when positive, is used as gid in text form, otherwise the
					// group's gid; for example, item 0 with group gid "g1" sends "g1". An item of
					// 0 without a group cannot take this path.
					this.requestUrl.put("gid", this.feedItem.item > 0L ? "" + this.feedItem.item : this.feedItem.group.gid);
					this.requestCall = new ResponseHandler<>(JsonAccountOne.class);
					this.request = new Request(this.requestUrl, this.requestCall, FeedAdapter.this.currentUser.getCredential(), 0);
					((AsyncExecutor) FeedAdapter.this.context).startAsync(-1, new IpcResultTask(this.request),
							new AccountOpenCallback(this, FeedAdapter.this.context));
					return;
				case 1003: {
					JsonContact contact = new JsonContact();
					contact.id = this.feedItem.item;
					contact.name = this.feedItem.content;
					ObjectMain.startObjectMain(FeedAdapter.this.context, contact);
					return;
				}
				case 1004:
					this.requestUrl = new Url("/mobile/opportunity/oneByGroup.action");
					this.requestUrl.put("gid", this.feedItem.item > 0L ? "" + this.feedItem.item : this.feedItem.group.gid);
					this.requestCall = new ResponseHandler<>(JsonOpportunityOne.class);
					this.request = new Request(this.requestUrl, this.requestCall, FeedAdapter.this.currentUser.getCredential(), 0);
					((AsyncExecutor) FeedAdapter.this.context).startAsync(-1, new IpcResultTask(this.request),
							new OpportunityOpenCallback(this, FeedAdapter.this.context));
					return;
				case 1005:
					FeedAdapter.this.loadCampaignGroup(this.feedItem);
					return;
				// Code 1009 leaves the switch and falls through to the partner lookup after it,
				// which uses the same gid rule.
				case 1009:
					break;
				case 1011:
				case 1019:
					// Codes 1011 and 1019 treat the item id as a user id and open that profile.
					ProfileHomePage.launch(FeedAdapter.this.activityContext, this.feedItem.item);
					return;
				case 1012: {
					Intent intent = new Intent(FeedAdapter.this.activityContext, TaskDetail.class);
					intent.putExtra("taskId", this.feedItem.item);
					intent.putExtra("type", this.feedItem.type);
					FeedAdapter.this.activityContext.startActivity(intent);
					return;
				}
				case 1017: {
					JsonSchedule schedule = new JsonSchedule();
					schedule.id = this.feedItem.item;
					Intent intent = new Intent(FeedAdapter.this.activityContext, ScheduleDetail.class);
					intent.putExtra("schedule", schedule);
					FeedAdapter.this.activityContext.startActivity(intent);
					return;
				}
				case 1018:
					FeedAdapter.this.loadOrderGroup(this.feedItem);
					return;
				case 1021: {
					Intent intent = new Intent(FeedAdapter.this.activityContext, ExpenseDetails.class);
					intent.putExtra("expenseId", this.feedItem.item);
					FeedAdapter.this.activityContext.startActivity(intent);
					return;
				}
				case 1022:
					this.requestUrl = new Url("/mobile/agent/oneByGroup.action");
					this.requestUrl.put("gid", this.feedItem.item > 0L ? "" + this.feedItem.item : this.feedItem.group.gid);
					this.requestCall = new ResponseHandler<>(JsonAgentOne.class);
					this.request = new Request(this.requestUrl, this.requestCall, FeedAdapter.this.currentUser.getCredential(), 0);
					((AsyncExecutor) FeedAdapter.this.context).startAsync(-1, new IpcResultTask(this.request),
							new AgentOpenCallback(this, FeedAdapter.this.context));
					return;
				case 1023:
					this.requestUrl = new Url("/mobile/terminal/oneByGroup.action");
					this.requestUrl.put("gid", this.feedItem.item > 0L ? "" + this.feedItem.item : this.feedItem.group.gid);
					this.requestCall = new ResponseHandler<>(JsonAgentOne.class);
					this.request = new Request(this.requestUrl, this.requestCall, FeedAdapter.this.currentUser.getCredential(), 0);
					((AsyncExecutor) FeedAdapter.this.context).startAsync(-1, new IpcResultTask(this.request),
							new TerminalOpenCallback(this, FeedAdapter.this.context));
					return;
				// Codes without a case are opened as customized objects when their belongId is
				// above the threshold; anything else only gets a not-supported toast. from must be
				// non-null here.
				default: {
					String belongName = this.feedItem.from.belongName;
					long belongId = this.feedItem.from.belongId;
					// Ids above the built-in object types belong to customized objects
					if (belongId > 112L) {
						JsonCustomize customize = new JsonCustomize();
						customize.id = this.feedItem.from.id;
						customize.name = this.feedItem.from.name;
						ObjectMain.startCustomizeObject(FeedAdapter.this.context, customize, CustomizeMain.class, belongId,
								Integer.parseInt("" + belongId), belongName);
						return;
					}
					LabelUtils.makeToast(FeedAdapter.this.context,
							LabelUtils.getTemplateString(FeedAdapter.this.context, R.string.notice_not_support), 0).show();
					return;
				}
				}
				this.requestUrl = new Url("/mobile/partner/oneByGroup.action");
				this.requestUrl.put("gid", this.feedItem.item > 0L ? "" + this.feedItem.item : this.feedItem.group.gid);
				this.requestCall = new ResponseHandler<>(JsonPartnerOne.class);
				this.request = new Request(this.requestUrl, this.requestCall, FeedAdapter.this.currentUser.getCredential(), 0);
				((AsyncExecutor) FeedAdapter.this.context).startAsync(-1, new IpcResultTask(this.request),
						new PartnerOpenCallback(this, FeedAdapter.this.context));
			}

		}

		/**
		 * Consumes the long press; CopyContentClickListener performs the copy after the user
		 * confirms.
		 */
		@Override
		public boolean onLongClick(View paramView) {

			String str1 = LabelUtils.getLabelFromApp(R.string.dialog_hint);

			String str2 = LabelUtils.getTemplateString(paramView.getContext(), R.string.copy_text);
			String str3 = LabelUtils.getLabelFromApp(R.string.confirm);

			String str4 = LabelUtils.getLabelFromApp(R.string.cancel);
			UiHelper.showTwoButtonDialog(paramView.getContext(), str1, str2, str3, str4, new CopyContentClickListener(this));
			return true;

		}
	}

}
