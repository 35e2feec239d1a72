/*
 * Shows one business card passed in the launching intent. The top is a two-page pager: the first
 * page holds post, company, the CRM link button and the export button, and the second holds the
 * card image. Below it is a list of labelled info rows. onCreate reads the card, initPages builds
 * the pager and starts the image load, and initInfoItems binds the rows before fillInfoItems fills
 * them, so card must be set before any of these run. Row and button taps go to listener classes
 * that are given this activity. onActivityResult rebuilds the views when an edited card comes
 * back, and findUnsavedCard compares the card with the device contacts provider.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.HeightScaledImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BusinessCardPerMain extends ScrollActivity {
	/**
	 * Holds the two header page views. The same list object is handed to CardPagerAdapter, so
	 * initPages clears and refills it before attaching a new adapter.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	public JsonElementTitle titleView;

	private TextView nameText;
	private TextView phoneText;
	private TextView telText;
	private TextView emailText;
	private TextView webText;
	private TextView positionText;
	private TextView companyText;
	private TextView addressText;
	private TextView postcodeText;

	HeightScaledImageLoader imageLoader;
	Display display;
	Bitmap largeBitmap;
	ImageView largePicture;
	/**
	 * Both sizes are computed once in onCreate and passed to the image loader that each initPages
	 * call creates.
	 */
	int imageHeight;
	int imageWidth;
	IosUperLayout iosLayout;
	ItemPopupWindow actionPopup;

	LinearLayout pageIndexLayout;

	private ViewPager viewPager;

	private LinearLayout nameItem;
	private LinearLayout phoneItem;
	private LinearLayout telItem;
	private LinearLayout emailItem;

	private LinearLayout webItem;
	private LinearLayout positionItem;
	private LinearLayout companyItem;
	private LinearLayout addressItem;
	private LinearLayout postcodeItem;

	private ImageView moreButton;

	private Button relevancyButton;

	/**
	 * Card being shown. It is read by every fill and click path and replaced by onActivityResult
	 * after an edit, so it must be non-null once onCreate passes its check.
	 */
	JsonBusinessCard card;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.card_personal_main);

		viewPager = (ViewPager) this.findViewById(R.id.card_personal_viewPager);

		pageIndexLayout = (LinearLayout) findViewById(R.id.index);

		// Without a card extra the activity finishes and skips all view setup; everything that
		// reads card sits in the else branch.
		card = getIntent().getParcelableExtra("card_item_json");
		if (card == null)
			finish();
		else {
			display = getWindowManager().getDefaultDisplay();
			// Image width is the display width minus the dp_30 dimension in pixels; for example, a
			// 1080 px display with that dimension at 90 px gives 990.
			imageWidth = (int) (display.getWidth() - this.getResources().getDimension(R.dimen.dp_30));
			imageHeight = getResources().getDimensionPixelSize(R.dimen.dp_175);
			initPages();
			initInfoItems();
		}

	}

	/**
	 * Builds both header pages from scratch: it clears pageViews, inflates the pages again,
	 * attaches a fresh adapter and restarts the image load. onActivityResult reruns it to
	 * redisplay an edited card.
	 */
	private void initPages() {
		pageViews.clear();

		View firstPage = View.inflate(this, R.layout.card_personal_top_main_page, null);
		TextView cardPost = (TextView) firstPage.findViewById(R.id.card_personal_pager_position);
		LinearLayout searchCompany = (LinearLayout) firstPage.findViewById(R.id.go_to_search_company);
		TextView cardCompany = (TextView) firstPage.findViewById(R.id.card_personal_page_company);
		View exportCardButton = firstPage.findViewById(R.id.export_card_btn);
		exportCardButton.setOnClickListener(this);

		ImageView searchCompanyIcon = (ImageView) firstPage.findViewById(R.id.search_company_icon);

		if (TextUtils.isEmpty(card.getPost()))
			cardPost.setVisibility(View.GONE);
		else {
			cardPost.setVisibility(View.VISIBLE);
			cardPost.setText(card.getPost());
		}

		// With no home page, the company row keeps its text but loses the icon, takes the other
		// colour and drops its click listener; with a home page, taps go to HomePageClickListener.
		if (TextUtils.isEmpty(card.getHomePage())) {
			searchCompanyIcon.setVisibility(View.GONE);
			cardCompany.setTextColor(Color.parseColor("#8899ae"));
			searchCompany.setOnClickListener(null);
		} else {
			searchCompany.setOnClickListener(new HomePageClickListener(this));
			searchCompanyIcon.setVisibility(View.VISIBLE);
			cardCompany.setTextColor(Color.parseColor("#65b4ef"));
		}

		// Company visibility is decided separately, so an empty company hides the whole row even
		// when a home page gave it a listener.
		if (TextUtils.isEmpty(card.getCompany()))
			searchCompany.setVisibility(View.GONE);
		else {
			searchCompany.setVisibility(View.VISIBLE);
			cardCompany.setText(card.getCompany());
		}

		relevancyButton = (Button) firstPage.findViewById(R.id.relevancy_crm_btn);
		// A linked card gets the disabled background and label and no listener, so onClick's
		// relevancy case is reached only for unlinked cards, until a result with code 77 makes the
		// same switch.
		if (card.isLinked()) {
			relevancyButton.setBackgroundResource(R.drawable.relevancy_crm_btn_dis);
			relevancyButton.setText(LabelUtils.getLabelFromApp(R.string.card_is_relevance));
		} else {
			relevancyButton.setText(LabelUtils.getLabelFromApp(R.string.card_relevance_crm));
			relevancyButton.setBackgroundResource(R.drawable.relevancy_crm_btn);
			relevancyButton.setOnClickListener(this);
		}

		pageViews.add(firstPage);

		View secondPage = View.inflate(this, R.layout.card_personal_top_two, null);
		secondPage.setVisibility(View.VISIBLE);
		largePicture = (ImageView) secondPage.findViewById(R.id.large_picture);
		pageViews.add(secondPage);

		CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(pageViews);
		viewPager.setAdapter(cardPagerAdapter);

		viewPager.setOnPageChangeListener(new PageChangeListener());

		CardImageLoadTask task = new CardImageLoadTask();
		imageLoader = new HeightScaledImageLoader(task, imageWidth, imageHeight);
		imageLoader.setTouchEnabled(false);
		imageLoader.setTask(task);
		largePicture.setScaleType(ImageView.ScaleType.MATRIX);

		Matrix matrix = largePicture.getImageMatrix();
		largePicture.setImageMatrix(matrix);
		DebugLog.logError("我要的url", card.getImageUrl());
		// The request carries the card's image URL and the stored user's token and is set as the
		// view's tag. cancelLoad and then submitLoad run on every initPages call, including the
		// rerun after an edit.
		ImageRequest request = new ImageRequest(0, card.getImageUrl(), UserPrefs.loadUser().getToken());
		largePicture.setTag(request);
		imageLoader.cancelLoad(largePicture);
		imageLoader.submitLoad(largePicture);
		largePicture.setOnClickListener(new PictureClickListener(this));

	}

	/**
	 * Finds each labelled row in the activity layout, sets its caption and icon, and keeps the
	 * content TextViews in fields for fillInfoItems. Name, position and postcode rows have their
	 * arrows hidden here for good; the other rows get their arrows set per value in fillInfoItems.
	 */
	private void initInfoItems() {

		nameItem = (LinearLayout) findViewById(R.id.card_personal_name);
		nameItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		TextView nameTip = (TextView) nameItem.findViewById(R.id.card_item_name);
		nameTip.setText(LabelUtils.getLabelFromApp(R.string.name));
		ImageView nameIcon = (ImageView) nameItem.findViewById(R.id.card_item_icon);
		nameIcon.setImageResource(R.drawable.card_item_self_name);

		phoneItem = (LinearLayout) findViewById(R.id.card_personal_phone);
		TextView mobileTip = (TextView) phoneItem.findViewById(R.id.card_item_name);
		mobileTip.setText(LabelUtils.getLabelFromApp(R.string.mobile));

		ImageView phoneIcon = (ImageView) phoneItem.findViewById(R.id.card_item_icon);
		phoneIcon.setImageResource(R.drawable.card_item_self_phone);

		telItem = (LinearLayout) findViewById(R.id.card_personal_tel);
		TextView telTip = (TextView) telItem.findViewById(R.id.card_item_name);
		telTip.setText(LabelUtils.getLabelFromApp(R.string.tel));

		ImageView telIcon = (ImageView) telItem.findViewById(R.id.card_item_icon);
		telIcon.setImageResource(R.drawable.card_item_self_tel);

		emailItem = (LinearLayout) findViewById(R.id.card_personal_email);
		TextView emailTip = (TextView) emailItem.findViewById(R.id.card_item_name);
		emailTip.setText(LabelUtils.getLabelFromApp(R.string.profile_email));
		ImageView emailIcon = (ImageView) emailItem.findViewById(R.id.card_item_icon);
		emailIcon.setImageResource(R.drawable.card_item_self_email);
		webItem = (LinearLayout) findViewById(R.id.card_personal_web);
		TextView webTip = (TextView) webItem.findViewById(R.id.card_item_name);
		webTip.setText(LabelUtils.getLabelFromApp(R.string.main_page));
		ImageView webIcon = (ImageView) webItem.findViewById(R.id.card_item_icon);
		webIcon.setImageResource(R.drawable.card_item_self_hom);

		positionItem = (LinearLayout) findViewById(R.id.card_personal_position);
		positionItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		TextView positionTip = (TextView) positionItem.findViewById(R.id.card_item_name);
		positionTip.setText(LabelUtils.getLabelFromApp(R.string.post));
		ImageView positionIcon = (ImageView) positionItem.findViewById(R.id.card_item_icon);
		positionIcon.setImageResource(R.drawable.card_item_self_post);

		companyItem = (LinearLayout) findViewById(R.id.card_personal_company);
		TextView companyTip = (TextView) companyItem.findViewById(R.id.card_item_name);
		companyTip.setText(LabelUtils.getLabelFromApp(R.string.company));
		ImageView companyIcon = (ImageView) companyItem.findViewById(R.id.card_item_icon);
		companyIcon.setImageResource(R.drawable.card_item_self_company);
		addressItem = (LinearLayout) findViewById(R.id.card_personal_company_address);
		TextView addressTip = (TextView) addressItem.findViewById(R.id.card_item_name);
		addressTip.setText(LabelUtils.getLabelFromApp(R.string.company_address));
		ImageView addressIcon = (ImageView) addressItem.findViewById(R.id.card_item_icon);
		addressIcon.setImageResource(R.drawable.card_item_self_address);
		postcodeItem = (LinearLayout) findViewById(R.id.card_personal_postcode);
		postcodeItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		TextView postcodeTip = (TextView) postcodeItem.findViewById(R.id.card_item_name);
		postcodeTip.setText(LabelUtils.getLabelFromApp(R.string.postcode));
		ImageView postcodeIcon = (ImageView) postcodeItem.findViewById(R.id.card_item_icon);
		postcodeIcon.setImageResource(R.drawable.card_item_self_postcode);

		// Every row uses the same child ids, so each lookup must be scoped to its own row layout
		// rather than the activity.
		nameText = (TextView) nameItem.findViewById(R.id.card_item_content);
		phoneText = (TextView) phoneItem.findViewById(R.id.card_item_content);
		telText = (TextView) telItem.findViewById(R.id.card_item_content);
		emailText = (TextView) emailItem.findViewById(R.id.card_item_content);
		webText = (TextView) webItem.findViewById(R.id.card_item_content);
		positionText = (TextView) positionItem.findViewById(R.id.card_item_content);
		companyText = (TextView) companyItem.findViewById(R.id.card_item_content);
		addressText = (TextView) addressItem.findViewById(R.id.card_item_content);
		postcodeText = (TextView) postcodeItem.findViewById(R.id.card_item_content);

		fillInfoItems();

	}

	/**
	 * Each tappable row follows one rule: an empty value hides the arrow and attaches no listener,
	 * and a non-empty value shows the arrow and attaches the row's listener. Name, post and
	 * postcode are only set as text. The mobile row goes through bindContactAction with the number
	 * itself, while the other rows' listeners receive only the activity.
	 */
	private void fillInfoItems() {
		nameText.setText(card.getName());

		if (TextUtils.isEmpty(card.getMobile())) {
			phoneText.setText(card.getMobile());
			phoneItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);

		} else {
			phoneItem.findViewById(R.id.skip_arrow).setVisibility(View.VISIBLE);
			phoneText.setText(card.getMobile());
			bindContactAction(card.getMobile(), phoneItem);

		}
		if (TextUtils.isEmpty(card.getTel())) {
			telText.setText(card.getTel());
			telItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		} else {
			telItem.findViewById(R.id.skip_arrow).setVisibility(View.VISIBLE);
			telText.setText(card.getTel());
			telItem.setOnClickListener(new PhoneClickListener(this));
		}

		if (TextUtils.isEmpty(card.getEmail())) {
			emailText.setText(card.getEmail());
			emailItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		} else {
			emailItem.findViewById(R.id.skip_arrow).setVisibility(View.VISIBLE);
			emailText.setText(card.getEmail());
			emailItem.setOnClickListener(new EmailClickListener(this));
		}
		if (TextUtils.isEmpty(card.getHomePage())) {
			webText.setText(card.getHomePage());
			webItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		} else {
			webItem.findViewById(R.id.skip_arrow).setVisibility(View.VISIBLE);
			webText.setText(card.getHomePage());
			webItem.setOnClickListener(new HomePageOpenListener(this));
		}
		positionText.setText(card.getPost());
		if (TextUtils.isEmpty(card.getCompany())) {
			companyText.setText(card.getCompany());
			companyItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		} else {
			companyItem.findViewById(R.id.skip_arrow).setVisibility(View.VISIBLE);
			companyText.setText(card.getCompany());
			companyItem.setOnClickListener(new SearchCompanyClickListener(this));
		}
		if (TextUtils.isEmpty(card.getAddress())) {
			addressText.setText(card.getAddress());
			addressItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
		} else {
			addressItem.findViewById(R.id.skip_arrow).setVisibility(View.VISIBLE);
			addressText.setText(card.getAddress());
			addressItem.setOnClickListener(new MapClickListener(this));
		}

		postcodeText.setText(card.getZipCode());

	}

	@Override
	public void onClick(View v) throws NullPointerException {
		// The trace call and the base onClick run for every view first; the switch then handles
		// the three ids this activity wires to itself.
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.relevancy_crm_btn:
			// The action sheet is rebuilt on each tap. items and onClickListeners are parallel
			// lists, so each label must be added together with its listener at the same index.
			iosLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
			TextView iosTitle = (TextView) iosLayout.findViewById(R.id.up_title);
			iosTitle.setVisibility(View.GONE);
			iosLayout.clearItems();
			ArrayList<String> items = new ArrayList<String>();
			ArrayList<View.OnClickListener> onClickListeners = new ArrayList<View.OnClickListener>();

			// When the launch count is exactly 1, only the agent option is offered. Otherwise two
			// options appear, and the first reuses transferAgentListener under the account label.
			if (IngageApplication.getLaunchCount(this) == 1) {
				items.add(LabelUtils.getLabelFromApp(R.string.card_transfer_agent));
				onClickListeners.add(transferAgentListener);
			} else {
				items.add(LabelUtils.getLabelFromApp(R.string.card_transfer_account));
				onClickListeners.add(transferAgentListener);
				items.add(LabelUtils.getLabelFromApp(R.string.card_transfer_lead));
				onClickListeners.add(transferLeadListener);
			}

			iosLayout.addItems(items, onClickListeners);
			iosLayout.setOrderCancelVisible(true);
			iosLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.export_card_btn:
			// saveToContacts only starts a thread, so the toast shows at once, before the save has
			// finished.
			saveToContacts();
			LabelUtils.makeResToast(BusinessCardPerMain.this, R.string.testSave, Toast.LENGTH_SHORT).show();
			break;
		case R.id.button:
			// The more button opens a popup with edit and delete, whose listeners are matched to
			// the labels by position. A new popup is made on each tap and anchored to moreButton,
			// which onSpecialError sets.
			ArrayList<String> list = new ArrayList<String>();
			ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
			list.add(LabelUtils.getLabelFromApp(R.string.edit));
			list.add(LabelUtils.getLabelFromApp(R.string.del_card));
			listeners.add(editClickListener);
			listeners.add(deleteClickListener);
			actionPopup = new ItemPopupWindow(this);
			actionPopup.setupPlain(this, list, listeners, 3);

			actionPopup.setOutsideTouchable(true);

			actionPopup.showAsDropDown(moreButton, getResources().getDimensionPixelSize(R.dimen.dp_295), 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Overrides the base hook to put the card name in the header title and show the more button,
	 * whose clicks reach the R.id.button case of onClick.
	 */
	@Override
	protected void onSpecialError() {
		((TextView) findViewById(R.id.title)).setText(card.getName());

		moreButton = (ImageView) findViewById(R.id.button);
		moreButton.setVisibility(View.VISIBLE);

		moreButton.setOnClickListener(this);
		moreButton.setImageResource(R.drawable.detail_action_more);

	}

	/**
	 * These listeners are created with the activity instance at construction, before onCreate
	 * runs, and the same objects are reused by every sheet and popup.
	 */
	View.OnClickListener editClickListener = new EditCardClickListener(this);

	View.OnClickListener deleteClickListener = new DeleteCardClickListener(this);

	View.OnClickListener transferAgentListener = new CreateContactListener(this);

	View.OnClickListener moreActionListener = new CreateContactAltListener(this);

	View.OnClickListener transferLeadListener = new CreateLeadClickListener(this);

	/**
	 * Serves a fixed list of page views without recreating them. A page is added to the container
	 * when instantiated and removed when destroyed, and the view itself is returned as the key,
	 * which isViewFromObject checks by identity.
	 */
	public class CardPagerAdapter extends PagerAdapter {

		private List<View> pages;

		public CardPagerAdapter(List<View> list) {

			pages = list;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView(pages.get(position));

			Log.e("remove", "" + position);

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(pages.get(position), 0);

			return pages.get(position);

		}

		@Override
		public int getCount() {

			return pages.size();

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;

		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Resets every indicator dot to the common drawable, then marks only the one at index as
		 * selected. pageIndexLayout is expected to hold one ImageView child per page, for example
		 * two dots for the two pages here.
		 */
		@Override
		public void onPageSelected(int index) {
			for (int i = 0; i < pageIndexLayout.getChildCount(); i++) {
				((ImageView) pageIndexLayout.getChildAt(i)).setImageResource(R.drawable.card_title_round_common);
			}

			((ImageView) pageIndexLayout.getChildAt(index)).setImageResource(R.drawable.card_title_round_selected);

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * An empty number disables the row, but the call listener is attached either way.
	 * fillInfoItems calls this only with a non-empty mobile.
	 */
	private void bindContactAction(final String contact, LinearLayout layout) {

		/* 如果没取到号码 */

		if (TextUtils.isEmpty(contact)) {

			layout.setEnabled(false);
		}

		/* 点击电话号码条目 */

		layout.setOnClickListener(new CallClickListener(this, contact));
	}

	public void saveToContacts() {
		new SaveContactsThread(this).start();

	}

	/**
	 * Returns the given card when no device contact has the same display name, first-slot number
	 * and second-slot number, and null when one does. TextUtils.equals treats two nulls as equal,
	 * so a card with no numbers matches a same-named contact that has none.
	 */
	JsonBusinessCard findUnsavedCard(JsonBusinessCard card) {
		JsonBusinessCard result = null;
		Uri uri = ContactsContract.Contacts.CONTENT_URI;

		ContentResolver reslover = getContentResolver();
		Cursor cursor = reslover.query(uri, null, null, null, null);
		ArrayList<JsonColleague> colleagues = new ArrayList<JsonColleague>();

		/* 从查询出的数据中取出对应的元素 */
		while (cursor.moveToNext()) {
			JsonColleague colleage = new JsonColleague();
			/* 取得联系人ID */
			StringBuilder sb = new StringBuilder();
			// The contact id is concatenated into the phone query's selection to fetch only this
			// contact's numbers.
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			colleage.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			/* 取得电话信息 */
			Cursor phones;

			// look up a special contact's all phone numbers
			phones = reslover.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

			int rowCount = 0;
			// Numbers are slotted by row order: the first becomes mobile, the second tel, and any
			// later one overwrites mobile. For example, numbers A, B, C give mobile C and tel B,
			// which the comparison below then uses.
			while (phones.moveToNext()) {

				String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

				if (rowCount == 0) {
					colleage.mobile = phoneNumber;
				} else if (rowCount == 1) {
					colleage.tel = phoneNumber;
				} else
					colleage.mobile = phoneNumber;

				rowCount++;

			}
			colleagues.add(colleage);

			// Each contact's phone cursor is closed before the outer cursor moves on to the next
			// contact.
			phones.close();

			sb = null;
		}
		cursor.close();

		for (JsonColleague colleage : colleagues) {
			if (TextUtils.equals(card.getMobile(), colleage.mobile) && TextUtils.equals(card.getTel(), colleage.tel) && TextUtils.equals(card.getName(), colleage.name)) {
				return result;

			}
		}
		result = card;
		return result;

	}

	/**
	 * Request 105 with a card extra replaces card, sets this activity's result to OK and rebuilds
	 * the pages and rows; a missing extra leaves everything unchanged. Request 77 only switches
	 * the relevancy button to its linked state and removes its listener. Results other than
	 * RESULT_OK are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			if (requestCode == 105) {
				if (intent.getParcelableExtra("card_item_json") == null)
					return;
				BusinessCardPerMain.this.setResult(RESULT_OK);
				card = (JsonBusinessCard) intent.getParcelableExtra("card_item_json");
				initPages();
				fillInfoItems();

			}
			if (requestCode == 77) {
				BusinessCardPerMain.this.setResult(RESULT_OK);
				relevancyButton.setBackgroundResource(R.drawable.relevancy_crm_btn_dis);
				relevancyButton.setText(LabelUtils.getLabelFromApp(R.string.card_is_relevance));
				relevancyButton.setOnClickListener(null);
			}

		}
	}

	/**
	 * Bitmap source for the large picture, run by the HeightScaledImageLoader created in
	 * initPages.
	 */
	public class CardImageLoadTask extends com.quanorel.ingage.core.adapter.ImageLoadTask {

		@Override
		protected Object loadBitmap(ImageRequest request) {
			// If the first attempt returns null, the shared bitmap cache is cleared and a garbage
			// collection requested before exactly one more attempt. A second null is returned as
			// is.
			Bitmap bitmap = fetchBitmap(request);
			// retry once after clearing the bitmap cache
			if (bitmap == null) {
				BitmapCache.getInstance().clear();
				System.gc();
				bitmap = fetchBitmap(request);
			}

			return bitmap;
		}

		private Bitmap fetchBitmap(ImageRequest request) {
			String imageUrl = request.getUrl();

			DebugLog.logError("imageUrlMain", imageUrl);

			Bitmap bitmap = null;
			// Tries the sampled load by URL first. If it throws IOException, which is only
			// printed, or yields null, it falls back to getBitmap with the URL and the request
			// key.
			try {

				// getbitmap from url
				bitmap = ImageCache.getInstance().loadSampledBitmap(BusinessCardPerMain.this, imageUrl, -1, -1 , true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// fall back to loading by url and key
			if (bitmap == null) {
				try {
					bitmap = (Bitmap) ImageCache.getInstance().getBitmap(request.getUrl(), request.getKey(), -1, -1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return bitmap;
		}
	}
}
