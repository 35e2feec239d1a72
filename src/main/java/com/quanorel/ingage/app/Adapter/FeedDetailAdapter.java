/*
 * Builds and fills the detail view for one JsonFeedItem of type 0, choosing a layout and a view
 * holder from feedItem.system: plain or shared posts (501, 502, 505, 611), praise and question
 * posts (503, 504), and activity records (605, 607, 617). The constructor calls createView, and
 * callers then pair a view from createView with bindView, where the holder stored as the view's
 * tag fills it in; bindUsers sets feedUp, which PraiseAskHolder reads when bound. The holders
 * share the adapter's context, image loaders, current user and one VoicePlayer. Clicks lead to
 * profile, map, large-picture, file and detail screens, and long clicks open a copy-text dialog.
 * The load*Group methods fetch a group's parent record in the background through the host
 * AsyncBaseActivity.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeedUp;
import com.quanorel.ingage.app.JsonElement.JsonMarketOne;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.activity.choosePictures.ImageLayout;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.io.File;
import java.util.ArrayList;

public class FeedDetailAdapter implements View.OnClickListener {
	/**
	 * Loads feed pictures. The constructor sets its context, two worker threads and a
	 * UriImageLoader task, so it is configured before any holder binds.
	 */
	private ImageLoader mediaLoader;
	/**
	 * Loaded once from UserPrefs in the constructor. Its credential goes into every voice request
	 * and into the load*Group requests.
	 */
	private User currentUser;
	/**
	 * One player serves the whole adapter. Each RecordHolder.bindFeed registers itself as the
	 * callback, so player events go to the holder bound last.
	 */
	public VoicePlayer audioPlayer;
	public ArrayList<JsonUser> users = new ArrayList<JsonUser>();
	/**
	 * Set by bindUsers and read by PraiseAskHolder.bindFeed, so bindUsers must run before bindView
	 * for the praise grid to fill. When it is null, the grid is left untouched.
	 */
	private JsonFeedUp feedUp;
	/**
	 * The item every holder built by createView receives. The click handlers in RecordHolder and
	 * PraiseAskHolder read the author from here rather than from the holder's own field.
	 */
	public JsonFeedItem feedItem;
	/**
	 * Cleared by release. Binding, clicks and the load*Group methods all dereference it, so none
	 * of them may run afterwards. The load methods cast it to AsyncBaseActivity, and
	 * ShareFeedHolder and RecordHolder cast it to Activity.
	 */
	Context context;
	Handler handler = new RescenterHandler(this);
	/**
	 * Supplied by the caller and used only for the rows of users who praised the feed;
	 * avatarLoader draws the author's icon instead.
	 */
	public RoundedImageBinder userFaceLoader;
	/**
	 * Built in the constructor as a RoundedImageBinder with a UriImageLoader task. It draws author
	 * icons, with default_face passed as the placeholder resource.
	 */
	ImageLoader avatarLoader;

	public FeedDetailAdapter(ImageLoader mediaLoader, JsonFeedItem feedItem, Context context, RoundedImageBinder userFaceLoader) {
		this.mediaLoader = mediaLoader;
		this.feedItem = feedItem;
		this.context = context;
		this.userFaceLoader = userFaceLoader;
		avatarLoader = new RoundedImageBinder();
		avatarLoader.setTask(new UriImageLoader());
		currentUser = UserPrefs.loadUser();
		
		// The holder constructors only look up views and set listeners, so this can run before
		// audioPlayer and mediaLoader are set up below.
		createView();
		audioPlayer = new VoicePlayer(context);
		mediaLoader.setContext(context);
		mediaLoader.setThreadCount(2);
		mediaLoader.setTask(new UriImageLoader());
		this.mediaLoader = mediaLoader;
	}

	/**
	 * Stops the clip on the shared player. Unlike RecordHolder.clear, this method does not reset
	 * any feed's playing or loading flags itself.
	 */
	public void stopAudio() {
		audioPlayer.stopPlaying();
	}

	/**
	 * Stores jsonFeedUp for later PraiseAskHolder binds. When the given view has a users row, the
	 * row is emptied first, so a repeated call starts from a blank row, and is then refilled in
	 * compact form.
	 */
	public void bindUsers(View view, JsonFeedUp jsonFeedUp) {
		feedUp = jsonFeedUp;
		if (feedUp != null) {
			LayoutUsers usersView = (LayoutUsers) view.findViewById(R.id.users);

			if (usersView != null) {
				usersView.removeAllViews();

				usersView.populateCompact(feedUp.jsonFeedUpUsers, userFaceLoader);
			}
		}
	}

	/** 释放资源 */
	public void release() {
		context = null;
		audioPlayer.release();
	}

	/**
	 * Inflates common_feed_detail and, for type 0, stores a holder as the view's tag according to
	 * system; 503, 504, 605, 607 and 617 replace that view with their own layout. For 501, 502,
	 * 505 and 611, a non-null jsonFeed marks a shared post: feed_details_item is appended to
	 * feed_part for the forwarded feed and one ShareFeedHolder covers both. Otherwise a
	 * BaseFeedHolder is used. Any other type or system returns the untagged base view, which
	 * bindView leaves unbound.
	 */
	public View createView() {
		View view = null;
		view = View.inflate(context, R.layout.common_feed_detail, null);

		if (feedItem.type == 0) {
			switch (feedItem.system) {

			case 501:
				JsonFeedItem singleSource25 = feedItem.jsonFeed;

				if (singleSource25 == null) {
					view.setTag(new BaseFeedHolder(view, feedItem, false));
				} else {
					// The inner layout must be the last child of feed_part, because
					// ShareFeedHolder takes the last child as the forwarded feed's view.
					View holder25 = View.inflate(context, R.layout.feed_details_item, null);
					((LinearLayout) view.findViewById(R.id.feed_part)).addView(holder25);
					view.setTag(new ShareFeedHolder(view, feedItem));
				}

				break;

			case 502:
				JsonFeedItem singleSource26 = feedItem.jsonFeed;

				if (singleSource26 == null) {
					view.setTag(new BaseFeedHolder(view, feedItem, false));
				} else {
					View holder25 = View.inflate(context, R.layout.feed_details_item, null);
					((LinearLayout) view.findViewById(R.id.feed_part)).addView(holder25);
					view.setTag(new ShareFeedHolder(view, feedItem));
				}

				break;
			case 503:
				// A fresh layout replaces the base view, so the common_feed_detail inflated above
				// is dropped for these codes.
				view = View.inflate(context, R.layout.praise_ask_feed_detail, null);
				view.setTag(new PraiseAskHolder(view, feedItem));
				break;
			case 504:
				view = View.inflate(context, R.layout.praise_ask_feed_detail, null);
				view.setTag(new PraiseAskHolder(view, feedItem));
				break;
			case 505:
				JsonFeedItem singleSource19 = feedItem.jsonFeed;

				if (singleSource19 == null) {
					view.setTag(new BaseFeedHolder(view, feedItem, false));
				} else {
					View holder25 = View.inflate(context, R.layout.feed_details_item, null);
					((LinearLayout) view.findViewById(R.id.feed_part)).addView(holder25);
					view.setTag(new ShareFeedHolder(view, feedItem));
				}
				break;

			case 605:
				view = View.inflate(context, R.layout.activity_record_feed_detail, null);
				view.setTag(new RecordHolder(view, feedItem));
				break;
			case 607:
				view = View.inflate(context, R.layout.activity_record_feed_detail, null);
				view.setTag(new RecordHolder(view, feedItem));
				break;

			case 611:
				JsonFeedItem singleSource18 = feedItem.jsonFeed;

				if (singleSource18 == null) {
					view.setTag(new BaseFeedHolder(view, feedItem, false));
				} else {
					View holder25 = View.inflate(context, R.layout.feed_details_item, null);
					((LinearLayout) view.findViewById(R.id.feed_part)).addView(holder25);
					view.setTag(new ShareFeedHolder(view, feedItem));
				}

				break;

			case 617:
				view = View.inflate(context, R.layout.activity_record_feed_detail, null);
				view.setTag(new RecordHolder(view, feedItem));
				break;
			default:
				break;
			}
		}

		return view;
	}

	/**
	 * This must be called on a view from createView for the same feedItem. Each branch casts the
	 * tag to the holder class that createView chose, so a change in feedItem.system, or in whether
	 * jsonFeed is null, between the two calls throws ClassCastException. The default branch serves
	 * 607 and 617, which createView tagged with a RecordHolder; a view of any other code has no
	 * holder and is left unbound.
	 */
	public void bindView(View view) {

		if (feedItem.type == 0) {
			switch (feedItem.system) {
			case 501:
				if (feedItem.jsonFeed == null) {
					((BaseFeedHolder) view.getTag()).bindFeed(feedItem);
				} else {
					((ShareFeedHolder) view.getTag()).bindFeed(feedItem);
				}

				break;
			case 502:
				if (feedItem.jsonFeed == null) {
					((BaseFeedHolder) view.getTag()).bindFeed(feedItem);
				} else {
					((ShareFeedHolder) view.getTag()).bindFeed(feedItem);
				}

				break;
			case 503:
				((PraiseAskHolder) view.getTag()).bindFeed(feedItem);
				break;
			case 504:
				((PraiseAskHolder) view.getTag()).bindFeed(feedItem);
				break;
			case 505:
				if (feedItem.jsonFeed == null) {
					((BaseFeedHolder) view.getTag()).bindFeed(feedItem);
				} else {
					((ShareFeedHolder) view.getTag()).bindFeed(feedItem);
				}

				break;
			case 605:
				((RecordHolder) view.getTag()).bindFeed(feedItem);
				break;
			case 611:
				if (feedItem.jsonFeed == null) {
					((BaseFeedHolder) view.getTag()).bindFeed(feedItem);
				} else {
					((ShareFeedHolder) view.getTag()).bindFeed(feedItem);
				}

				break;
			default:
				if (view.getTag() instanceof RecordHolder) {
					((RecordHolder) view.getTag()).bindFeed(feedItem);
				}
				break;
			}
		}
	}

	/**
	 * 绑定这些填写项的来源信息
	 * 
	 * @param singleSource
	 */
	protected void bindSource(JsonFeedItem singleSource, TextView originTextView) {
		// The label is hidden when no source record is attached, that is, when from is null or
		// belongId is 0.
		if (singleSource.from == null || singleSource.from.belongId == 0) {
			originTextView.setVisibility(View.GONE);
		} else {

			originTextView.setVisibility(View.VISIBLE);

			switch ((int) singleSource.from.belongId) {

			case 1:
				LabelUtils.getTemplateString(context, R.string.account);
				break;
			case 2:
				LabelUtils.getTemplateString(context, R.string.contact);
				break;
			case 3:
				LabelUtils.getTemplateString(context, R.string.opportunity);
				break;
			case 4:
				LabelUtils.getTemplateString(context, R.string.product);
				break;
			case 6:
				LabelUtils.getTemplateString(context, R.string.campaign);
				break;
			case 9:
				LabelUtils.getTemplateString(context, R.string.partner);
				break;
			case 10:
				LabelUtils.getTemplateString(context, R.string.competitor);
				break;
			case 12:
				LabelUtils.getTemplateString(context, R.string.the_case);
				break;
			case 35:
				LabelUtils.getTemplateString(context, R.string.order);
				break;
			case 40:
				LabelUtils.getTemplateString(context, R.string.menu_groups);
				break;
			case 50:
				LabelUtils.getTemplateString(context, R.string.department);
				break;
			default:
				break;
			}
			String itemName = singleSource.from.belongName;

			// Example: belongName "Sales" and name "Weekly plan" give " " + come_from +
			// "Sales(Weekly plan)". Unlike the group label in bindFeed, there is no space before
			// the bracket.
			originTextView.setText(" " + LabelUtils.getTemplateString(context, R.string.come_from) + itemName + "(" + singleSource.from.name + ")");
			originTextView.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
			// The hold listener gets this adapter and the item passed in, so a press on the label
			// acts on that item's source.
			TouchUtils.setTouchHoldListener(originTextView, new FeedSourceTouchListener(this, singleSource));
		}
	}

	/**
	 * Only reports the click to NBSEventTrace and takes no other action.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

	/**
	 * Holds and fills the views of a plain feed post; ShareFeedHolder builds one for the outer
	 * post and another for the forwarded post inside it. Lookups a layout lacks return null and
	 * only some are checked, so every layout used with this holder must contain the unchecked
	 * ones, such as userIcon, origin, time and feedContent.
	 */
	class BaseFeedHolder implements View.OnClickListener, View.OnLongClickListener {
		// outer adapter, reached by the listeners kept in separate classes
		final FeedDetailAdapter adapter = FeedDetailAdapter.this;
		Intent intent;
		protected JsonFeedItem feed;

		protected ImageView userIcon;
		protected TextView userName;
		protected TextView origin;
		protected TextView time;
		protected TextView feedContent;
		View iconLayout;
		TextView praiseText;
		protected ImageView feedPicture;
		protected View feedPart;
		protected View filePart;
		protected ImageView filePicture;
		protected TextView fileName;
		protected View bigFilePart;
		protected TextView fileOwner;
		protected View innerFilePart;
		protected ImageView innerFilePicture;
		protected TextView innerFileName;
		protected View blogArea;
		protected TextView blogTitle;
		protected TextView blogContent;
		protected TextView doAction;

		protected View locationPart;
		protected TextView locationName;
		protected View locationInfo;
		protected TextView bigLocationName;
		protected TextView bigLocationAddress;

		protected TextView commentCount;
		protected TextView praiseCount;

		protected LayoutUsers users;
		ImageLayout multiPictures;

		public BaseFeedHolder(View baseView, JsonFeedItem feed, boolean isOneFeed) {
			this.feed = feed;

			userIcon = (ImageView) baseView.findViewById(R.id.user_icon);
			userIcon.setOnClickListener(this);
			userName = (TextView) baseView.findViewById(R.id.user_name);
			origin = (TextView) baseView.findViewById(R.id.origin);
			time = (TextView) baseView.findViewById(R.id.time);

			feedContent = (TextView) baseView.findViewById(R.id.feed_content);
			// LinkMovementMethod lets the links in the spannable text from getSpannableContent
			// respond to taps.
			feedContent.setMovementMethod(LinkMovementMethod.getInstance());

			iconLayout = baseView.findViewById(R.id.icon_layout);
			praiseText = (TextView) baseView.findViewById(R.id.text_of_praise);

			// A long press on the post body opens the copy dialog from onLongClick.
			feedPart = baseView.findViewById(R.id.feed_part);

			if (feedPart != null) {
				feedPart.setOnLongClickListener(this);
			}

			// 图片
			feedPicture = (ImageView) baseView.findViewById(R.id.feed_picture);

			if (feedPicture != null) {
				feedPicture.setOnClickListener(this);
				// Each optional section starts hidden, and bindFeed turns on only what the feed
				// carries.
				feedPicture.setVisibility(View.GONE);
			}

			// 文件
			filePart = baseView.findViewById(R.id.file_part);

			if (filePart != null) {
				filePart.setOnClickListener(this);
				filePart.setVisibility(View.GONE);
			}

			fileName = (TextView) baseView.findViewById(R.id.file_name);

			bigFilePart = baseView.findViewById(R.id.big_file_part);

			if (bigFilePart != null) {
				bigFilePart.setVisibility(View.GONE);
			}

			fileOwner = (TextView) baseView.findViewById(R.id.owner_of_documents);
			filePicture = (ImageView) baseView.findViewById(R.id.file_picture);

			innerFilePart = baseView.findViewById(R.id.inner_file_part);

			if (innerFilePart != null) {
				innerFilePart.setOnClickListener(this);
			}

			innerFilePicture = (ImageView) baseView.findViewById(R.id.inner_file_picture);
			innerFileName = (TextView) baseView.findViewById(R.id.inner_file_name);

			// 博文
			blogArea = baseView.findViewById(R.id.blog_area);

			if (blogArea != null) {
				blogArea.setVisibility(View.GONE);
			}

			blogTitle = (TextView) baseView.findViewById(R.id.blog_title);
			blogContent = (TextView) baseView.findViewById(R.id.blog_content_text);

			doAction = (TextView) baseView.findViewById(R.id.do_action);
			// 位置
			locationPart = baseView.findViewById(R.id.object_feed_location_part);

			if (locationPart != null) {
				locationPart.setOnClickListener(this);
				locationPart.setVisibility(View.GONE);
			}

			locationName = (TextView) baseView.findViewById(R.id.location_name);
			locationInfo = baseView.findViewById(R.id.location_info);

			if (locationInfo != null) {
				locationInfo.setOnClickListener(this);
				locationInfo.setVisibility(View.GONE);
			}

			bigLocationName = (TextView) baseView.findViewById(R.id.big_location_name);
			this.bigLocationAddress = (TextView) baseView.findViewById(R.id.big_location_address);
			commentCount = (TextView) baseView.findViewById(R.id.counts_of_comments);
			praiseCount = (TextView) baseView.findViewById(R.id.counts_of_praise);

			users = (LayoutUsers) baseView.findViewById(R.id.users);
			
			//多张图片
			multiPictures = (ImageLayout) baseView.findViewById(R.id.multi_pictures);
		}

		/**
		 * Precondition: singleSource is the item this holder was built with, because some sections
		 * read the feed field and others read the argument. Apart from the comment count, the
		 * group label and praise visibility, sections are filled only when singleSource.user is
		 * non-null.
		 */
		public void bindFeed(JsonFeedItem singleSource) {
			origin.setVisibility(View.VISIBLE);
			
			if (commentCount != null) {
				commentCount.setText(String.valueOf(singleSource.comments));
			}
			
			// With a group, origin reads two spaces, come_from, the source's belongName and the
			// group name in brackets. For example, "Sales" and "Team A" give "  " + come_from +
			// "Sales (Team A)". A missing from leaves the name empty, and bindSource at the end
			// can still replace or hide this text.
			if (singleSource.group != null) {
				String name = "";
				if (feed.from != null)
					name = feed.from.belongName;
				origin.setText("  " + LabelUtils.getTemplateString(context, R.string.come_from) + name + " (" + singleSource.group.name + ")");
				origin.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
				// The hold listener is given this holder, so it acts on the feed this holder
				// shows.
				TouchUtils.setTouchHoldListener(origin, new GroupFeedMenuHandler(this));
			} else {
				origin.setVisibility(View.GONE);
			}

			if ((praiseText != null) && (praiseCount != null)) {
				// A group of type 11 hides the praise label and count; any other group, or no
				// group, shows them.
				if (singleSource.group != null && singleSource.group.type == 11) {
					praiseText.setVisibility(View.GONE);
					praiseCount.setVisibility(View.GONE);
				} else {
					praiseText.setVisibility(View.VISIBLE);
					praiseCount.setVisibility(View.VISIBLE);
				}
			}
			
			if (singleSource.user != null) {
				String img = singleSource.user.icon;

				avatarLoader.displayImage(userIcon, img, 0, R.drawable.default_face);

				userName.setText(singleSource.user.name);
				
				time.setText(DateFormatUtils.formatDateTimeLabel(singleSource.date));

				if (!TextUtils.isEmpty(singleSource.location)) {
					locationPart.setVisibility(View.VISIBLE);
					locationName.setText(singleSource.location);
					// This is true only when feed.file exists and its lpic is non-empty. In that
					// case the detailed location card stays hidden and only the short location row
					// shows.
					if (feed.file != null && (feed.file == null || !TextUtils.isEmpty(feed.file.lpic))) {
						locationInfo.setVisibility(View.GONE);
					} else {
						if (singleSource.locationDetail != null) {
							bigLocationName.setText(singleSource.locationDetail);
							bigLocationAddress.setText(singleSource.location);
							locationInfo.setVisibility(View.VISIBLE);
						}
					}
					// A null locationDetail always hides the card, so the card shows only when a
					// detail string is present.
					if (singleSource.locationDetail == null) {
						locationInfo.setVisibility(View.GONE);
					}
				} else {
					locationPart.setVisibility(View.GONE);
					locationInfo.setVisibility(View.GONE);
				}

				// Pictures come from the feed field, not the argument. With type 1, more than one
				// pictureContent entry fills the grid; one entry, or none, shows the single
				// feedPicture from file.url when it is non-empty. For example, three entries give
				// the grid, and one entry with a url gives a single picture.
				if (feed.file == null || feed.file.type != 1) {
					multiPictures.setVisibility(View.GONE);
					feedPicture.setVisibility(View.GONE);
				} else {
					if(feed.file.pictureContent!=null&&!feed.file.pictureContent.isEmpty()){
						if(feed.file.pictureContent.size()>1){
							multiPictures.setVisibility(View.VISIBLE);
							multiPictures.populateGrid(context, feed.file.pictureContent);
						}else{
							multiPictures.setVisibility(View.GONE);
							if (feed.file.type == 1 && !TextUtils.isEmpty(feed.file.url)) {
								feedPicture.setVisibility(View.VISIBLE);
								String pic = feed.file.url;
								mediaLoader.displayImage(feedPicture, pic, 0, R.drawable.default_img);
							} else {
								feedPicture.setVisibility(View.GONE);
							}
						}
					}else{
						multiPictures.setVisibility(View.GONE);
						if (feed.file.type == 1 && !TextUtils.isEmpty(feed.file.url)) {
							feedPicture.setVisibility(View.VISIBLE);
							String pic = feed.file.url;
							mediaLoader.displayImage(feedPicture, pic, 0, R.drawable.default_img);
						} else {
							feedPicture.setVisibility(View.GONE);
						}
					}	
				}
				
				// Only type 0 is treated as a document. A non-shared file with a URL shows the
				// small row, and a shared file shows the big card with owner, action text and
				// name; any other type hides both. A non-shared file with an empty url leaves both
				// rows as they were.
				if (singleSource.file != null) {

					// 显示普通文件
					if (singleSource.file.type == 0) {
						// 判断是否是外部分享过来的文件
						if (!singleSource.file.share) {

							if (!TextUtils.isEmpty(singleSource.file.url)) {
								filePart.setVisibility(View.VISIBLE);
								bigFilePart.setVisibility(View.GONE);
								filePicture.setImageResource(DocumentListAdapter.getDocumentIconSmall(singleSource.file.name));
								fileName.setText(singleSource.file.name);
							}
						} else {
							filePart.setVisibility(View.GONE);
							bigFilePart.setVisibility(View.VISIBLE);

							fileOwner.setText(singleSource.file.uname);
							doAction.setText(singleSource.file.content);
							innerFileName.setText(singleSource.file.name);
							innerFilePicture.setImageResource(DocumentListAdapter.getDocumentIconSmall(singleSource.file.name));
						}

					} else {
						filePart.setVisibility(View.GONE);
						bigFilePart.setVisibility(View.GONE);
					}

				}

				// 博文
				if (singleSource.blog != null) {
					// A blog replaces the plain text with its trimmed title and body.
					blogArea.setVisibility(View.VISIBLE);
					feedContent.setVisibility(View.GONE);
					blogTitle.setText(singleSource.blog.title.toString().trim());
					blogContent.setText(singleSource.blog.content.toString().trim());
				} else {
					if (blogArea != null) {
						blogArea.setVisibility(View.GONE);
					}
					
					if (feedContent != null) {
						feedContent.setText(singleSource.getSpannableContent(context));
						feedContent.setVisibility(View.VISIBLE);
					}
				}
				
				// The count shown comes from the holder's feed, while the icon row below depends
				// on the argument's feedUpCount.
				if (praiseCount != null) {
					praiseCount.setText(String.valueOf(feed.feedUpCount));
				}
				
				if(iconLayout != null){
					if (singleSource.feedUpCount > 0 ) {
						iconLayout.setVisibility(View.VISIBLE);
					} else {
						iconLayout.setVisibility(View.GONE);
					}
				}

				// This runs last, so it decides the final state of origin. A source with a
				// non-zero belongId overwrites the group label set above; otherwise origin is
				// hidden, even if a group label was written.
				bindSource(feed, origin);
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The profile opened is that of this holder's feed, so the nested holder of a shared
			// feed opens the forwarded author.
			switch (v.getId()) {
			case R.id.user_icon:
				// 进入
				if (feed.user != null) {
					ProfileHomePage.launch(context, Long.valueOf(feed.user.uid));
				}
				break;
			case R.id.object_feed_location_part:
				// A sign-in record supplies its own coordinates and place name. Otherwise the
				// feed's latitude, longitude, locationDetail and location are used.
				if (feed.signin != null) {
					LocationMap.startMap(context, Double.valueOf(feed.signin.latitude), Double.valueOf(feed.signin.longitude), feed.signin.location, "");
				} else {
					LocationMap.startMap(context, Double.valueOf(feed.latitude), Double.valueOf(feed.longitude), feed.locationDetail, feed.location);
				}
				break;
			case R.id.feed_picture:
				// Prefers the large picture lpic and falls back to pic when lpic is empty.
				LargePicture.open(context, TextUtils.isEmpty(feed.file.lpic) ? feed.file.pic : feed.file.lpic, false);
				break;
			case R.id.location_info:
				if (feed.signin != null) {
					LocationMap.startMap(context, Double.valueOf(feed.signin.latitude), Double.valueOf(feed.signin.longitude), feed.signin.location, "");
				} else {
					LocationMap.startMap(context, Double.valueOf(feed.latitude), Double.valueOf(feed.longitude), feed.locationDetail, feed.location);
				}
				break;
			case R.id.file_part:
				openFile(feed);
				break;
			// The small file row and the inner shared-file card both open the same file through
			// openFile.
			case R.id.inner_file_part:
				openFile(feed);
				break;
			default:
				break;

			}
		}

		@Override
		public boolean onLongClick(View v) {
					// Returning true consumes the long press, so no click follows.
					// GroupFeedCopyListener is handed this holder for the dialog's buttons.
					String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
					String message = LabelUtils.getTemplateString(v.getContext(), R.string.copy_text);
					String positiveText = LabelUtils.getLabelFromApp(R.string.confirm);
					String negativeText = LabelUtils.getLabelFromApp(R.string.cancel);					
					GroupFeedCopyListener listener = new GroupFeedCopyListener(this);
					UiHelper.showTwoButtonDialog(v.getContext(), title, message, positiveText, negativeText, listener);
					return true;
		}
	}

	/**
	 * Serves a forwarded post. The inherited fields cover the outer post, sharedHolder covers the
	 * forwarded post inside the appended feed_details_item, and the extra fields are the inner
	 * view's counts, group line and wrappers.
	 */
	class ShareFeedHolder extends BaseFeedHolder {
		BaseFeedHolder sharedHolder;
		protected TextView oldPraiseText;
		protected TextView oldCommentText;
		protected ImageView oldAction;
		protected TextView comeFrom;
		protected TextView oldContent;
		protected LinearLayout transpondLayout;
		protected RelativeLayout praiseLayout;
		protected LinearLayout outerLayout;
		protected LinearLayout innerLayout;

		public ShareFeedHolder(View view, JsonFeedItem feed) {
			super(view, feed, false);

			// transpond
			LinearLayout linear = (LinearLayout) view.findViewById(R.id.feed_part);
			// Relies on createView having appended feed_details_item as the last child of
			// feed_part.
			View baseView = linear.getChildAt(linear.getChildCount() - 1);

			// sharedHolder gets feed.jsonFeed, so its own clicks on icon, picture, location and
			// file act on the forwarded post.
			sharedHolder = new BaseFeedHolder(linear.getChildAt(linear.getChildCount() - 1), feed.jsonFeed, true);

			oldPraiseText = (TextView) baseView.findViewById(R.id.praise_old_text);
			oldCommentText = (TextView) baseView.findViewById(R.id.comments_old_text);

			oldAction = (ImageView) baseView.findViewById(R.id.feed_action);
			comeFrom = (TextView) baseView.findViewById(R.id.come_from);

			oldContent = (TextView) baseView.findViewById(R.id.feed_content);

			transpondLayout = (LinearLayout) baseView.findViewById(R.id.layout_transpond);
			praiseLayout = (RelativeLayout) baseView.findViewById(R.id.relative_praise);
			
			outerLayout = (LinearLayout) view.findViewById(R.id.outer_linear);
			// Both wrappers send long clicks to this holder, and onLongClick tells them apart by
			// id.
			outerLayout.setOnLongClickListener(this);
			
			this.innerLayout= (LinearLayout) baseView.findViewById(R.id.inner_linear);
			
			this.innerLayout.setOnLongClickListener(this);
			this.innerLayout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			// Opens the forwarded post's own detail screen with request code 42. context must be
			// an Activity, and nothing happens when the forwarded post has no user.
			case R.id.inner_linear:
				if(feed.jsonFeed.user!=null){
					intent=new Intent(context,FeedContentDetail.class);
					intent.putExtra("feed_detail", feed.jsonFeed);
					((Activity)context).startActivityForResult(intent, 42);
					
				}
				break;

			default:
				super.onClick(v);
				break;
			}
			
		}

		@Override
		public boolean onLongClick(View v) {

			// The outer wrapper's dialog uses FeedDetailCopyListener and the inner one uses
			// FeedContentCopyListener, each given this holder. The press is consumed for every id,
			// including unmatched ones.
			switch (v.getId()) {
			case R.id.outer_linear: {
						String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
						String message = LabelUtils.getTemplateString(v.getContext(), R.string.copy_text);
						String positiveText = LabelUtils.getLabelFromApp(R.string.confirm);
						String negativeText = LabelUtils.getLabelFromApp(R.string.cancel);
						FeedDetailCopyListener listener = new FeedDetailCopyListener(this);
						UiHelper.showTwoButtonDialog(v.getContext(), title, message, positiveText, negativeText, listener);
							break;
			}
			case R.id.inner_linear: {
				String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
				String message=LabelUtils.getTemplateString((v).getContext(), R.string.copy_text) ;
				String buttonText1 = LabelUtils.getLabelFromApp(R.string.confirm);
				String buttonText2 = LabelUtils.getLabelFromApp(R.string.cancel);

				UiHelper.showTwoButtonDialog((v).getContext(), title, message, buttonText1, buttonText2, new FeedContentCopyListener(this));
			break;
			}

			default:
				break;
			}
			return true;
		
		}

		@Override
		public void bindFeed(JsonFeedItem singleSource) {
			// The outer post is bound first, then the forwarded one. singleSource.jsonFeed must be
			// non-null, which createView ensured when it chose this holder.
			super.bindFeed(singleSource);

			sharedHolder.bindFeed(singleSource.jsonFeed);

			oldPraiseText.setText(singleSource.jsonFeed.feedUpCount + "");
			oldCommentText.setText(singleSource.jsonFeed.comments + "");

			// The group line and action icon are made visible only when there is a group. With no
			// group, they keep whatever state the layout gives them.
			if (singleSource.jsonFeed.group != null) {
				comeFrom.setText(singleSource.jsonFeed.group.name);
				comeFrom.setVisibility(View.VISIBLE);
				oldAction.setVisibility(View.VISIBLE);
			}
			// A forwarded post with no user is shown as unavailable: its sections are hidden and
			// oldContent gets the R.string.cloce text. sharedHolder.bindFeed skipped most of its
			// body here because it also needs a user.
			if (singleSource.jsonFeed.user == null) {
				transpondLayout.setVisibility(View.GONE);
				sharedHolder.locationPart.setVisibility(View.GONE);
				sharedHolder.feedPicture.setVisibility(View.GONE);
				sharedHolder.locationInfo.setVisibility(View.GONE);
				sharedHolder.filePart.setVisibility(View.GONE);
				sharedHolder.bigFilePart.setVisibility(View.GONE);
				sharedHolder.blogArea.setVisibility(View.GONE);
				praiseLayout.setVisibility(View.GONE);
				oldContent.setText(LabelUtils.getTemplateString(context, R.string.cloce));
			}
		}
	}

	/**
	 * Type 0 is a document: a JsonResource is built from the file with downloadSize 0, and a file
	 * already downloaded opens locally. Otherwise a download prompt shows, unless DownloadNotifier
	 * reports the resource as downloading, in which case nothing happens. Any other type opens as
	 * a large picture, with lpic first and pic as the fallback.
	 */
	public void openFile(JsonFeedItem feed) {
		if (feed.file.type == 0) {
			JsonResource resource1 = new JsonResource();
			resource1.name = feed.file.name;
			resource1.url = feed.file.url;
			resource1.id = feed.file.fid;
			resource1.downloadSize = 0;
			resource1.size = feed.file.size;

			if (FileOpener.isDownloaded(context, resource1)) {
				FileOpener.openLocalFile(context, resource1);
			} else {

				//判断是否有这个文件并且正在下载
				DownloadNotifier notifier = DownloadNotifier.getInstance(context);
				
				if(!notifier.isResourceDownloading(resource1)){
					
					String sizeText = JsonResource.getSizeString(resource1);
					
					String title = LabelUtils.getLabelFromApp(R.string.download_file);
					// {replace1} takes the file name and {replace2} the size text from
					// JsonResource.getSizeString.
					String message = LabelUtils.getTemplateString(context, R.string.download_file_message).replace("{replace1}", resource1.name).replace("{replace2}",sizeText);
					String buttonText1 = LabelUtils.getLabelFromApp(R.string.confirm);
					String buttonText2 = LabelUtils.getLabelFromApp(R.string.cancel);
					RescenterClickListener listener = new RescenterClickListener(this,notifier,resource1);
					
					UiHelper.showTwoButtonDialog(context, title, message, buttonText1,
							buttonText2, listener);
				}
				
			
			}

		} else {
			LargePicture.open(context, TextUtils.isEmpty(feed.file.lpic) ? feed.file.pic : feed.file.lpic, false);
		}
	}

	/**
	 * Shows a cached bitmap for the request URL at once. On a cache miss, the view, tagged with
	 * the request, is queued and a load is submitted to mediaLoader.
	 */
	private void bindMedia(View image, ImageRequest pendingRequest) {
		image.setTag(pendingRequest);

		String path = pendingRequest.getUrl();

		Object target = mediaLoader.getCachedBitmap(path);

		if (target == null) {
			mediaLoader.getCachedByKey(path);
		}

		if (target != null) {
			mediaLoader.setImageContent(image, target);
		} else {
			mediaLoader.addPendingView(image);
			mediaLoader.submitLoad(image);
		}
	}
	
	/**
	 * Holds and fills an activity-record post (605, 607, 617), including task details, pictures,
	 * location, a document and a voice clip. While bound, it is the VoicePlayer callback: it
	 * reports its feed as the item and redraws the play icon when playback state changes.
	 */
	public class RecordHolder implements View.OnClickListener, View.OnLongClickListener, VoicePlayer.VoicePlayCallback {
		// outer adapter, reached by the listeners kept in separate classes
		final FeedDetailAdapter adapter = FeedDetailAdapter.this;
		Intent intent;
		protected JsonFeedItem feed;
		
		protected ImageView userIcon;
		
		protected TextView userName;
		protected TextView origin;
		protected TextView time;
		protected View feedPart;
		protected TextView feedContent;
		protected ImageView feedPicture;
		protected View locationPart;
		protected View locationInfo;
		
		protected TextView text;
		protected View filePart;
		protected ImageView feedAction;
		protected TextView action;
		protected View feedVoice;
		//多张图片布局
		ImageLayout multiPictures;
		
		private TextView fileName;
		private ImageView filePicture;
		private TextView playTime;
		private TextView locationName;
		private TextView bigLocationName;
		private TextView bigLocationAddress;
		private TextView commentCount;
		private TextView praiseCount;
		
		View loading;
		ImageView playVoice;
		TextView praiseText;
		View iconLayout;
		
		
		//任务布局
		protected View taskInfo;
		protected TextView taskDescription;
		protected TextView taskTime;
		protected TextView taskFileCount;
		protected View taskFileImage;
		
		/**
		 * Every optional section starts hidden. Most lookups here are used without null checks, so
		 * activity_record_feed_detail must contain all of these ids.
		 */
		public RecordHolder(View baseView,JsonFeedItem feed) {
			this.feed = feed;
			
			userIcon = (ImageView) baseView.findViewById(R.id.user_icon);
			userIcon.setOnClickListener(this);
			userName = (TextView) baseView.findViewById(R.id.user_name);
			origin = (TextView) baseView.findViewById(R.id.origin);
			time = (TextView) baseView.findViewById(R.id.time);
			feedPart = baseView.findViewById(R.id.feed_part);
			
			if (feedPart != null) {
				feedPart.setOnLongClickListener(this);
			}
			
			feedContent = (TextView) baseView.findViewById(R.id.feed_content);		
			feedContent.setMovementMethod(LinkMovementMethod.getInstance());
			feedContent.setVisibility(View.GONE);
			
			locationPart = baseView.findViewById(R.id.object_feed_location_part);
			
			locationPart.setVisibility(View.GONE);
			
			locationInfo = baseView.findViewById(R.id.location_info);
			locationInfo.setVisibility(View.GONE);
			taskInfo = baseView.findViewById(R.id.task_info);
			taskInfo.setVisibility(View.GONE);
			text = (TextView) baseView.findViewById(R.id.text);
			text.setVisibility(View.GONE);
			filePart = baseView.findViewById(R.id.file_part);
			filePart.setVisibility(View.GONE);
			feedPicture = (ImageView) baseView.findViewById(R.id.feed_picture);
			feedPicture.setVisibility(View.GONE);
			action = (TextView) baseView.findViewById(R.id.action);
			feedAction = (ImageView) baseView.findViewById(R.id.feed_action);
			feedVoice = baseView.findViewById(R.id.feed_voice);
			feedVoice.setVisibility(View.GONE);
			locationName = (TextView) baseView.findViewById(R.id.location_name);
			bigLocationName = (TextView) baseView.findViewById(R.id.big_location_name);
			bigLocationAddress = (TextView) baseView.findViewById(R.id.big_location_address);
			fileName = (TextView) baseView.findViewById(R.id.file_name);
			filePicture = (ImageView) baseView.findViewById(R.id.file_picture);
			playTime = (TextView) baseView.findViewById(R.id.play_time);
			commentCount = (TextView) baseView.findViewById(R.id.counts_of_comments);
			praiseCount = (TextView) baseView.findViewById(R.id.counts_of_praise);
			praiseText = (TextView) baseView.findViewById(R.id.praise_text);
			playVoice = (ImageView) baseView.findViewById(R.id.play_voice);
			loading = baseView.findViewById(R.id.loading);
			
			//任务布局
			 taskDescription=(TextView) baseView.findViewById(R.id.task_description);
			 iconLayout = baseView.findViewById(R.id.icon_layout);
			 taskTime=(TextView)baseView.findViewById(R.id.task_time);
			 taskFileCount=(TextView)baseView.findViewById(R.id.task_file_count);
			 taskFileImage=baseView.findViewById(R.id.task_file_image);
			
			// The picture and the voice row are made visible here from the record's flpic and the
			// feed's soundUrl, though bindFeed later resets feedPicture from feed.file.
			if (feed.record != null && !TextUtils.isEmpty(feed.record.flpic)) {
				feedPicture.setVisibility(View.VISIBLE);
				
				if(feedPicture!=null){
					feedPicture.setOnClickListener(this);
				}
				
			}
			if (!TextUtils.isEmpty(feed.soundUrl)) {
				feedVoice.setVisibility(View.VISIBLE);
				if(feedVoice!=null){
					feedVoice.setOnClickListener(this);
				}
				
				// While the clip is loading, the spinner takes the place of the play icon.
				if (feed.isLoading) {
					loading.setVisibility(View.VISIBLE);
					playVoice.setVisibility(View.GONE);
				} else {
					loading.setVisibility(View.GONE);
					playVoice.setVisibility(View.VISIBLE);
				}

			}
			
			if (locationPart != null) {
				locationPart.setOnClickListener(this);
			}
			
			if (locationInfo != null) {
				locationInfo.setOnClickListener(this);
			}
			
			if (filePart != null) {
				filePart.setOnClickListener(this);
			}
			 
			//多张图片处理
			 multiPictures = (ImageLayout) baseView.findViewById(R.id.multi_pictures);
		}
		
		/**
		 * Fills the record from singleSource, which must be the item this holder was built with.
		 * When singleSource.user is null, nothing after the comment count changes.
		 */
		public void bindFeed(JsonFeedItem singleSource) {
			commentCount.setText(String.valueOf(singleSource.comments));
			
			if (singleSource.user != null) {
				String img = singleSource.user.icon;
				 
				avatarLoader.displayImage(userIcon, img, 0, R.drawable.default_face);

				userName.setText(singleSource.user.name);
			
				if (singleSource.group != null) {
					origin.setText(singleSource.group.name);
				}
				
				time.setText(DateFormatUtils.formatDateTimeLabel(singleSource.date));
				
				// groupCome is built from the group, then replaced when the record has an
				// itemName. For example, belongName "Sales" and itemName "Visit" give " " +
				// come_from + "Sales (Visit)". An empty groupCome later hides origin.
				String groupCome="";
				if (singleSource.group != null) {
					String name = "";
					if (feed.from != null)
						name = feed.from.belongName;
					groupCome=" " + LabelUtils.getTemplateString(context, R.string.come_from) + name + " (" + singleSource.group.name + ")";
				}
				if(feed.record!=null&&!TextUtils.isEmpty(feed.record.itemName)){	
					String name = "";
					if (feed.from != null)
						name = feed.from.belongName;					
					groupCome = " " + LabelUtils.getTemplateString(context, R.string.come_from) + name + " (" + feed.record.itemName + ")";
					
				}
				origin.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
				// The hold listener gets this holder, so a press on origin acts on this record's
				// feed.
				TouchUtils.setTouchHoldListener(origin, new FeedMenuClickHandler(this));
				
				//新布局中的判断
				if(singleSource.record instanceof JsonRecordNew){
					((TextView) ((Activity) context).findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.activity_list_detail_title));
					// For a JsonRecordNew, context must be an Activity whose layout has a TextView
					// with id title, which the line above sets. The action icon and the type name
					// are then shown.
					feedAction.setVisibility(View.VISIBLE);
					// typeCategroy -10 selects the task layout; any other value keeps it hidden
					// but still shows typeName as the action.
					action.setVisibility(View.VISIBLE);
					
					// 详细布局中的任务
			        if (((JsonRecordNew) singleSource.record).typeCategroy == -10) {
			            // 显示 任务的布局taskInfo
			            taskInfo.setVisibility(View.VISIBLE);
			            action.setText(((JsonRecordNew) singleSource.record).typeName);
			            // 任务描述的判断是否为空
			            if (!TextUtils.isEmpty(((JsonRecordNew) singleSource.record).taskDescription)) {
			                // 显示 任务的描述布局
			                taskDescription.setVisibility(View.VISIBLE);
			                taskDescription.setText(((JsonRecordNew) singleSource.record).taskDescription);
			            }
			            else {
			                taskDescription.setVisibility(View.GONE);
			            }
			            // 来自于那里的布局的判断
			            String from = groupCome;
			            if (!TextUtils.isEmpty(from)) {
			                origin.setText(from);
			                origin.setVisibility(View.VISIBLE);

			            }
			            else {
			                origin.setVisibility(View.GONE);
			            }
			            // 任务的创建时间
			            final String taskTimeStr = LabelUtils.getLabelFromApp(R.string.task_create_date_people)
			                    .replace("{replace1}", DateFormatUtils.formatShortYmd(((JsonRecordNew) feed.record).startTime) + " ")
			                    .replace("{replace2}", DateFormatUtils.formatHourMinute(((JsonRecordNew) feed.record).startTime))
			                    .replace("{replace3}", ((JsonRecordNew) feed.record).taskCreatedBy.name);
			            // taskTimeStr fills {replace1} with the short start date plus a space,
			            // {replace2} with the start hour and minute, and {replace3} with the
			            // creator's name, so taskCreatedBy must be non-null.
			            taskTime.setText(taskTimeStr);

			            // A zero file count hides both the count and its icon.
			            if (((JsonRecordNew) feed.record).fileCount != 0) {
			                taskFileCount.setText(String.valueOf(((JsonRecordNew) feed.record).fileCount));
			                taskFileCount.setVisibility(View.VISIBLE);
			                taskFileImage.setVisibility(View.VISIBLE);
			            }
			            else {
			            	taskFileCount.setVisibility(View.GONE);
			            	taskFileImage.setVisibility(View.GONE);
			            }
			            
			            
			        }
			        else {
			        	
			            taskInfo.setVisibility(View.GONE);
			            action.setText(((JsonRecordNew) singleSource.record).typeName);
			            if (!TextUtils.isEmpty(groupCome)) {
			                origin.setVisibility(View.VISIBLE);
			                origin.setText(groupCome);
			            }
			            else {
			                origin.setVisibility(View.GONE);
			            }
			        }
				}else{
					// For records that are not JsonRecordNew, origin shows only with a group, and
					// the action row and task layout stay hidden.
					if (singleSource.group != null) {
						origin.setVisibility(View.VISIBLE);
						origin.setText(groupCome);
					}
					
					taskInfo.setVisibility(View.GONE);
					feedAction.setVisibility(View.GONE);
					action.setVisibility(View.GONE);
				}
				// Empty content leaves feedContent hidden, as the constructor set it.
				if ((!TextUtils.isEmpty(singleSource.content)) ) {
					feedContent.setVisibility(View.VISIBLE);
					feedContent.setText(singleSource.getSpannableContent(context));
				}
				
				// Resets the picture the constructor may have made visible, so the file data below
				// decides it again.
				feedPicture.setVisibility(View.GONE);
				
				//多张图片和单张图片
				if (feed.file != null && feed.file.type == 1) {
					// Type 1 with two or more entries fills the grid. Exactly one entry shows a
					// single picture when its lpic is non-empty, using lpic when sUrl is empty and
					// lUrl otherwise. Anything else hides both.
					if(feed.file.pictureContent!=null && !feed.file.pictureContent.isEmpty() && feed.file.pictureContent.size()>1){
						multiPictures.setVisibility(View.VISIBLE);
						//此处使用多张图片的填充器进行填充
						multiPictures.populateGrid(context, feed.file.pictureContent);
					}else if(feed.file.pictureContent != null && feed.file.pictureContent.size() == 1){
						multiPictures.setVisibility(View.GONE);
						if (feed.file.type == 1 && !TextUtils.isEmpty(feed.file.pictureContent.get(0).lpic)) {
							feedPicture.setVisibility(View.VISIBLE);
							feedPicture.setOnClickListener(this);
							String pic = TextUtils.isEmpty(feed.file.pictureContent.get(0).sUrl) 
									?feed.file.pictureContent.get(0).lpic
									:feed.file.pictureContent.get(0).lUrl;
									
							mediaLoader.displayImage(feedPicture, pic, 0, R.drawable.default_img);
						} else {
							feedPicture.setVisibility(View.GONE);
						}
					}else{
						multiPictures.setVisibility(View.GONE);
						feedPicture.setVisibility(View.GONE);
					}
				}else{
					multiPictures.setVisibility(View.GONE);
					feedPicture.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(singleSource.location)) {
					locationPart.setVisibility(View.VISIBLE);
					locationName.setText(singleSource.location);
					// Same rule as in BaseFeedHolder: only a file with a non-empty lpic hides the
					// location card.
					if (feed.file != null && (feed.file == null || !TextUtils.isEmpty(feed.file.lpic))) {
						locationInfo.setVisibility(View.GONE);
					} else {
						if (singleSource.locationDetail != null) {
							bigLocationName.setText(singleSource.locationDetail);
							bigLocationAddress.setText(singleSource.location);
							locationInfo.setVisibility(View.VISIBLE);
						}
					}
					if (singleSource.locationDetail == null) {
						locationInfo.setVisibility(View.GONE);
					}
				} else {
					locationPart.setVisibility(View.GONE);
					locationInfo.setVisibility(View.GONE);
				}
				
				// Only a type 0 file with a URL shows the document row; otherwise the row stays
				// hidden from the constructor.
				if (singleSource.file != null && singleSource.file.type == 0 && !TextUtils.isEmpty(singleSource.file.url)) {
					filePart.setVisibility(View.VISIBLE);
					filePicture.setImageResource(DocumentListAdapter.getDocumentIconSmall(singleSource.file.name));
					fileName.setText(singleSource.file.name);
				}
				
				// The shared player reports to this holder from now on.
				audioPlayer.setCallback(this);
				
				// The clip length shows as soundDuration followed by R.string.second; for example,
				// 12 gives "12" + second. The request tagged on feedVoice carries the URL and the
				// current user's credential, and the view is handed to showLoadingView.
				if (!TextUtils.isEmpty(singleSource.soundUrl)) {
					playTime.setText(String.valueOf(feed.soundDuration) + LabelUtils.getTemplateString(context, R.string.second));
					feedVoice.setVisibility(View.VISIBLE);
					ImageRequest request = new ImageRequest(0, singleSource.soundUrl, currentUser.getCredential());
					feedVoice.setTag(request);	
					
					audioPlayer.showLoadingView(feedVoice);
					
					// The feed's isPlaying and isLoading flags, kept on the item across binds,
					// choose between the animated and static icon and whether the spinner shows.
					if (feed.isPlaying) {
						playVoice.setImageResource(R.anim.feed_voice_playing);
						((AnimationDrawable) playVoice.getDrawable()).start();
					} else {
						playVoice.setImageResource(R.drawable.feed_voice_3);
					}
					
					if (feed.isLoading) {
						loading.setVisibility(View.VISIBLE);
						playVoice.setVisibility(View.GONE);
					} else {
						loading.setVisibility(View.GONE);
						playVoice.setVisibility(View.VISIBLE);
					}
				} else {
					feedVoice.setVisibility(View.GONE);
				}
				
				// 607 hides the praise label and count; every other code shows feedUpCount from
				// the holder's feed.
				if (feed.system != 607) {
					praiseCount.setText(String.valueOf(feed.feedUpCount));
				} else {
					iconLayout.setVisibility(View.GONE);
					praiseText.setVisibility(View.GONE);
					praiseCount.setVisibility(View.GONE);
				}				
				
				// This runs after the 607 branch, so iconLayout follows singleSource.feedUpCount
				// for every code, 607 included.
				if (singleSource.feedUpCount > 0 ) {
					iconLayout.setVisibility(View.VISIBLE);
				} else {
					iconLayout.setVisibility(View.GONE);
				}
				
				
				// As in BaseFeedHolder, this runs last and settles origin from feed.from,
				// replacing or hiding the label built above.
				bindSource(feed, origin);
				
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			// The author is read from the adapter's feedItem, the same item createView gave this
			// holder.
			case R.id.user_icon:
				// 进入
				ProfileHomePage.launch(context, Long.valueOf(feedItem.user.uid));
				break;
			case R.id.object_feed_location_part:
				if (feed.signin != null) {
					LocationMap.startMap(context, Double.valueOf(feed.signin.latitude), Double.valueOf(feed.signin.longitude), feed.signin.location, "");
				} else {
					LocationMap.startMap(context, Double.valueOf(feed.latitude), Double.valueOf(feed.longitude), feed.locationDetail, feed.location);
				}
				break;
			case R.id.feed_picture:
				// A single picture in feed.file wins; otherwise the record's first picture opens.
				// With neither, nothing opens.
				if (feed.file != null && feed.file.type == 1 && feed.file.pictureContent != null && feed.file.pictureContent.size() == 1) {
					LargePicture.open(context, feed.file.pictureContent.get(0).lpic, false);
				} else if(feed.record!=null&&feed.record.pictureContent!=null&&!feed.record.pictureContent.isEmpty()){
					LargePicture.open(context, feed.record.pictureContent.get(0).lpic, false);
				}
				
				break;
			case R.id.location_info:
				if (feed.signin != null) {
					LocationMap.startMap(context, Double.valueOf(feed.signin.latitude), Double.valueOf(feed.signin.longitude), feed.signin.location, "");
				} else {
					LocationMap.startMap(context, Double.valueOf(feed.latitude), Double.valueOf(feed.longitude), feed.locationDetail, feed.location);
				}
				break;
			case R.id.file_part:
				openFile(feed);
				break;
			case R.id.feed_voice:
				// With no local copy at PMDetail.toLocalFilePath, a fresh request is tagged on
				// feedVoice, the feed is marked loading and not playing, and the view goes to
				// showLoadingView. With a local copy, a tap while playing stops through clear, and
				// otherwise playback starts.
				if (!new File(PMDetail.toLocalFilePath(feed.soundUrl)).exists()) {
					// 设置新的url
					ImageRequest request = new ImageRequest(0, feed.soundUrl, currentUser.getCredential());
					feedVoice.setTag(request);
					feed.setPlaying(false);

					feed.isLoading = true;

					audioPlayer.showLoadingView(feedVoice);
				} else {
					if (feed.getPlaying()) {			
						clear();
					} else {
						// Only a true result from playVoice changes state. The flags switch to
						// playing, playTime becomes -1, the icon is redrawn through
						// onPlaybackEnded, and progress updates start.
						if (audioPlayer.playVoice(feed.soundUrl)) {
							feed.setPlaying(true);
							feed.isPlaying = true;
							feed.isLoading = false;
							feed.playTime = -1;
							onPlaybackEnded();
							audioPlayer.startProgressUpdates();
							
						}
					}
				}
				break;
			default:
				break;
			
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Consumes the long press and opens the copy dialog, with a FeedCopyClickListener
			// built for this holder.
			String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			String message = LabelUtils.getTemplateString(v.getContext(), R.string.copy_text);
			String positiveText = LabelUtils.getLabelFromApp(R.string.confirm);
			String negativeText = LabelUtils.getLabelFromApp(R.string.cancel);
			FeedCopyClickListener listener = new FeedCopyClickListener(this);
			UiHelper.showTwoButtonDialog(v.getContext(), title, message, positiveText, negativeText, listener);
			return true;
		}
		
		/**
		 * Hands the player this holder's feed, so JsonFeedItem serves as the VoiceItem.
		 */
		@Override
		public ListVoicePlayer.VoiceItem getItem() {
			
			return this.feed;
		}

		/**
		 * Stops the shared player and returns the feed to idle: not playing, not loading and
		 * playTime 0, with the static icon.
		 */
		@Override
		public void clear() {
			audioPlayer.stopPlaying();
	
			feed.setPlaying(false);

			feed.isLoading = false;

			feed.playTime = 0;

			playVoice.setImageResource(R.drawable.feed_voice_3);
			
		}
		
		/**
		 * Redraws the icon from feed.isPlaying. onClick also calls this right after playback
		 * starts, so the animation appears at once.
		 */
		@Override
		public void onPlaybackEnded() {
			if (feed.isPlaying) {
				playVoice.setImageResource(R.anim.feed_voice_playing);
				((AnimationDrawable) playVoice.getDrawable()).start();
			} else {
				playVoice.setImageResource(R.drawable.feed_voice_3);
			}
		}
		
	}

	/**
	 * Holds and fills question (503) and praise (504) posts. The best answer, the praise logo and
	 * the grid of praising users depend on the feed and on feedUp.
	 */
	class PraiseAskHolder implements View.OnClickListener, View.OnLongClickListener {

		protected JsonFeedItem feedItem;
		protected ImageView userIcon;
		protected TextView userName;
		protected TextView origin;
		protected TextView time;
		protected TextView feedContent;
		protected ImageView praiseLogo;
		protected View bestAnswerView;
		protected TextView answerUser;
		protected TextView answerDetail;

		protected View contentLayout;
		protected View feedPart;

		protected TextView commentCount;
		protected TextView praiseCount;

		protected LayoutUsers users;

		View iconLayout;

		/**
		 * origin and the best-answer card start hidden; bindFeed shows the card only for a
		 * question that has an answer.
		 */
		public PraiseAskHolder(View baseView, JsonFeedItem feed) {
			this.feedItem = feed;

			userIcon = (ImageView) baseView.findViewById(R.id.user_icon);
			userIcon.setOnClickListener(this);
			userName = (TextView) baseView.findViewById(R.id.user_name);
			origin = (TextView) baseView.findViewById(R.id.origin);
			origin.setVisibility(View.GONE);
			time = (TextView) baseView.findViewById(R.id.time);
			feedContent = (TextView) baseView.findViewById(R.id.feed_content);
			feedContent.setMovementMethod(LinkMovementMethod.getInstance());
			feedPart = baseView.findViewById(R.id.feed_part);

			if (feedPart != null) {
				feedPart.setOnLongClickListener(this);
			}

			contentLayout = baseView.findViewById(R.id.content_layout);
			praiseLogo = (ImageView) baseView.findViewById(R.id.feed_praise_logo);

			bestAnswerView = baseView.findViewById(R.id.feed_best_answer);
			bestAnswerView.setVisibility(View.GONE);

			answerUser = (TextView) baseView.findViewById(R.id.feed_answer_user);
			answerDetail = (TextView) baseView.findViewById(R.id.feed_answer_detail);

			commentCount = (TextView) baseView.findViewById(R.id.counts_of_comments);
			praiseCount = (TextView) baseView.findViewById(R.id.counts_of_praise);

			users = (LayoutUsers) baseView.findViewById(R.id.users);

			iconLayout = baseView.findViewById(R.id.icon_layout);
		}

		/**
		 * feed.user must be non-null, since the icon and name are read without a check.
		 */
		public void bindFeed(JsonFeedItem feed) {
			commentCount.setText(String.valueOf(feed.comments));

			contentLayout.setVisibility(View.VISIBLE);

			feedContent.setText(feed.getSpannableContent(context));

			if (feed.feedUpCount > 0) {
				iconLayout.setVisibility(View.VISIBLE);
			} else {
				iconLayout.setVisibility(View.GONE);
			}

			String img = feed.user.icon;
			avatarLoader.displayImage(userIcon, img, 0, R.drawable.default_face);
			userName.setText(feed.user.name);
			
			if (feed.praise != null) {
				praiseLogo.setVisibility(View.VISIBLE);
			} else {
				praiseLogo.setVisibility(View.GONE);
			}

			time.setText(DateFormatUtils.formatDateTimeLabel(feed.date));

			// In this method, 503 always hides the praise logo and shows the best answer when one
			// exists. Other codes hide the answer card and keep the logo decided by feed.praise.
			if (feed.system == 503) {
				praiseLogo.setVisibility(View.GONE);

				if (feed.answer != null) {
					bestAnswerView.setVisibility(View.VISIBLE);
					answerUser.setText(feed.answer.user);
					answerDetail.setText(feed.answer.content);
				} else {
					bestAnswerView.setVisibility(View.GONE);
				}
			} else {
				bestAnswerView.setVisibility(View.GONE);
			}

			// Uses the feedUp stored by bindUsers; when it is null, the grid is left as the layout
			// built it.
			if (feedUp != null) {
				users.populateGrid(feedUp.jsonFeedUpUsers, userFaceLoader);
			}

			// The praise count comes from the holder's feedItem rather than from the argument.
			praiseCount.setText(String.valueOf(feedItem.feedUpCount));
		}

		@Override
		public boolean onLongClick(View v) {
			String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
			String message=LabelUtils.getTemplateString(v.getContext(), R.string.copy_text) ;
			String buttonText1 = LabelUtils.getLabelFromApp(R.string.confirm);
			String buttonText2 = LabelUtils.getLabelFromApp(R.string.cancel);
			FeedTextCopyListener listener = new FeedTextCopyListener(this);

			UiHelper.showTwoButtonDialog((v).getContext(), title, message, buttonText1, buttonText2, listener);

			return true;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			// The holder's feedItem field shadows the adapter's, so the outer instance is named to
			// reach it. Both are the same item for holders built in createView.
			case R.id.user_icon:
				// 进入
				ProfileHomePage.launch(context, Long.valueOf(FeedDetailAdapter.this.feedItem.user.uid));
				break;

			default:
				break;
			}
		}

	}

	/**
	 * context must be an AsyncBaseActivity and feed.group must not be null. FeedDetailAccountOpenCallback
	 * receives the result.
	 */
	final void loadAccountGroup(JsonFeedItem feed) {
		Url url = new Url("/mobile/account/oneByGroup.action");
		url.put("gid", feed.group.gid);

		ResponseHandler<JsonAccountOne> parser = new ResponseHandler<JsonAccountOne>(JsonAccountOne.class);
		Request request = new Request(url, parser, currentUser.getCredential(), 0);

		((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request), new FeedDetailAccountOpenCallback(this, context));
	}
	/**
	 * Same rules as loadAccountGroup; FeedDetailOpportunityOpenCallback receives the result.
	 */
	final void loadOpportunityGroup(JsonFeedItem feed) {
		Url url = new Url("/mobile/opportunity/oneByGroup.action");
		url.put("gid", feed.group.gid);

		ResponseHandler<JsonOpportunityOne> parser = new ResponseHandler<JsonOpportunityOne>(JsonOpportunityOne.class);
		Request request = new Request(url, parser, currentUser.getCredential(), 0);

		((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request), new FeedDetailOpportunityOpenCallback(this, context));
	}
	
	/**
	 * Works like loadAccountGroup, but without a group it sends feed.item as a string; for
	 * example, item 815 gives gid "815". FeedDetailMarketOpenCallback receives the result.
	 */
	public void loadCampaignGroup(JsonFeedItem feed) {
		Url url = new Url("/mobile/campaign/oneByGroup.action");
		url.put("gid", feed.group != null ? feed.group.gid : "" + feed.item);

		ResponseHandler<JsonMarketOne> parser = new ResponseHandler<JsonMarketOne>(JsonMarketOne.class);
		Request request = new Request(url, parser, currentUser.getCredential(), 0);

		((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request), new FeedDetailMarketOpenCallback(this, context));
	}
	
	/**
	 * Works the same way as loadCampaignGroup but for an order, with FeedDetailOrderOpenCallback
	 * receiving the result.
	 */
	public void loadOrderGroup(JsonFeedItem feed) {
		Url url = new Url("/mobile/order/oneByGroup.action");
		url.put("gid", feed.group != null ? feed.group.gid : "" + feed.item);

		ResponseHandler<JsonOrderOne> parser = new ResponseHandler<JsonOrderOne>(JsonOrderOne.class);
		Request request = new Request(url, parser, currentUser.getCredential(), 0);

		((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request), new FeedDetailOrderOpenCallback(this, context));
	}
}
