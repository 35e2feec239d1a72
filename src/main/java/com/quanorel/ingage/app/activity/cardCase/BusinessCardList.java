/*
 * Shows the user's business cards in an indexed, sticky-header list with a side letter bar,
 * filtered by one of three filters whose choice is stored per user in preferences. Cards come from
 * BusinessCardDbHelper queries, and refreshCards swaps both the adapter's items and the cursor
 * list's letter positions; it runs again whenever a started activity returns RESULT_OK.
 * onSpecialError sets up the title header, which doubles as a filter menu that initFilterLayout
 * builds below it. The string helpers build red-highlighted search text, matching the key directly
 * or through comma-separated pinyin syllables, with matchPinyin filling the shared matchedPrefix
 * field that highlightName reads and resets.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.BusinessCardAdapter;
import com.quanorel.ingage.app.JsonElement.JsonFilter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.CursorList;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class BusinessCardList extends ScrollActivity {

	/**
	 * Filter ids are compared with currentFilterId and saved under the preference key
	 * "filter_CARD_BUSINESS_" plus the user id.
	 */
	private long allFilterId = 101;
	private long noRelevanceFilterId = 102;
	private long noExamineFilterId = 103;

	TextView titleView;
	private LinearLayout titleLayout;

	protected IosFilterLayout filterLayout;
	private ImageView titleImage;

	/**
	 * Stays 0 until onCreate reads the preference; 0 matches no filter, so refreshCards would only
	 * reapply the previous cardResult.
	 */
	public long currentFilterId = 0;
	public ArrayList<JsonFilter> filters = new ArrayList<JsonFilter>();

	CursorList cursorList;

	LinearLayout headerLayout;
	private LinearLayout contentLayout;

	private LinearLayout listLayout;

	private BusinessCardDbHelper cardRepository;
	private BusinessCardDbHelper.CardListResult cardResult;
	ArrayList<JsonElementTitle> cardItems;
	ArrayList<JsonElementTitle> titleList;
	BusinessCardAdapter cardAdapter;

	EditText searchEdit;

	ImageView clearButton;

	String keyword;

	View emptyView;

	LinearLayout bottomLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_card_business);
		searchEdit = (EditText) findViewById(R.id.search_text);
		emptyView = findViewById(R.id.search_message_alter);
		findViewById(R.id.search_cancel).setOnClickListener(this);
		bottomLayout = (LinearLayout) findViewById(R.id.business_card_bottom);

		emptyView.findViewById(R.id.textView2).setVisibility(View.GONE);
		((TextView) emptyView.findViewById(R.id.textView)).setText(R.string.card_list_alter);
		ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageView);
		imageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dp_105);
		imageView.setImageResource(R.drawable.search_empty_card_alter);

		// The "quickset" extra opens the camera at once; its RESULT_OK reaches onActivityResult,
		// which refreshes the list.
		if (getIntent().getBooleanExtra("quickset", false)) {
			startActivityForResult(new Intent(this, CameraForCards.class), 77);
		}
		clearButton = (ImageView) findViewById(R.id.clear);
		clearButton.setOnClickListener(this);

		cursorList = (CursorList) findViewById(R.id.cursor_list);
		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		cursorList.selectLetter("#8899a6");
		cursorList.setStickyBackground(BusinessCardList.this, R.layout.card_business_list_type);

		filters.add(new JsonFilter(LabelUtils.getLabelFromApp(R.string.all_card), allFilterId));
		filters.add(new JsonFilter(LabelUtils.getLabelFromApp(R.string.card_no_relevance), noRelevanceFilterId));
		filters.add(new JsonFilter(LabelUtils.getLabelFromApp(R.string.card_no_examine), noExamineFilterId));

		cardRepository = BusinessCardDbHelper.getInstance(this);
		cardResult = cardRepository.queryAllCards();
		cardItems = cardResult.titles;
		// Letter positions must come from the same result as the items, or the side bar jumps to
		// the wrong rows.
		cursorList.letterPositions = cardResult.titleIndex;

		// Comes from a second all-cards query, so refreshCards, which reassigns only cardItems,
		// never replaces it.
		titleList = cardRepository.queryAllCards().titles;
		cardAdapter = new BusinessCardAdapter(this, R.layout.card_adapter_item, cardItems, 1);
		cursorList.setAdapter(cardAdapter);
		currentFilterId = AppContext.getInstance().getPreferences().getLong("filter_CARD_BUSINESS_" + UserPrefs.loadUser().getUid(), allFilterId);

		refreshCards();

		findViewById(R.id.add_card).setOnClickListener(this);
		findViewById(R.id.export_card).setOnClickListener(this);
		findViewById(R.id.imageview2).setVisibility(View.GONE);
		findViewById(R.id.text).setVisibility(View.VISIBLE);
		findViewById(R.id.imageView).setVisibility(View.VISIBLE);

		searchEdit.setHint(null);
		searchEdit.setOnFocusChangeListener(new BusinessCardListSearchFocusListener(this));
		addSearchWatcher();
	}

	private void addSearchWatcher() {
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Returns true only when the first character lies in U+4E00..U+9FA5; an empty key makes
	 * substring throw.
	 */
	public boolean checkFirstCharIsChinese(String myKey) {
		boolean flag = true;
		Pattern p = Pattern.compile("[\u4E00-\u9FA5]"); // 按照中文的字符集去匹配。

		if (Pattern.matches("[\u4E00-\u9FA5]", myKey.substring(0, 1))) {
			DebugLog.logError("--第一个字符是汉字", myKey.substring(0, 1));
		} else {
			DebugLog.logError("--第一个字符是其他", myKey.substring(0, 1));
			flag = false;
		}
		return flag;

	}

	@Override
	protected void onSpecialError() {

		// headerLayout is assigned only here, so onClick's clear case, onKeyDown and
		// initFilterLayout expect this to have run first.
		headerLayout = (LinearLayout) findViewById(R.id.new_header);
		titleLayout = (LinearLayout) headerLayout.findViewById(R.id.titleLayout);
		titleView = (TextView) titleLayout.findViewById(R.id.title);
		titleImage = (ImageView) titleLayout.findViewById(R.id.title_image);
		titleImage.setVisibility(View.VISIBLE);

		currentFilterId = AppContext.getInstance().getPreferences().getLong("filter_CARD_BUSINESS_" + UserPrefs.loadUser().getUid(), allFilterId);

		// If no filter id matches the stored one, the title text is left as it was.
		for (JsonFilter filter : filters) {
			if (filter.id == currentFilterId) {
				titleView.setText(filter.name);
			}
		}

		TouchUtils.setTouchHoldListener(titleLayout, new CardListListener(this));
	}

	public void initFilterLayout() {
		filterLayout = (IosFilterLayout) findViewById(R.id.ios_filter_layout);
		filterLayout.setArrowImage(titleImage);
		filterLayout.clearItems();

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) filterLayout.getLayoutParams();
		// A top margin equal to the header height places the dropdown just below the title bar.
		params.topMargin = titleLayout.getHeight();
		filterLayout.setLayoutParams(params);
		filterLayout.setOffset(params.topMargin);
		filterLayout.setItemListener(new FilterSelectListener(this));

		for (int i = 0; i < filters.size(); i++) {
			// currentFilterId is passed with every item so the layout can mark the active filter.
			filterLayout.addSelectableTextItem(filters.get(i).name, filters.get(i).id, currentFilterId);
			filterLayout.addDivider();
		}
		filterLayout.setVisibility(View.VISIBLE);
	}

	final void refreshCards() {
		if (currentFilterId == allFilterId) {
			cardResult = cardRepository.queryAllCards();
			cardAdapter.showNoResult(LabelUtils.getLabelFromApp(R.string.business_card_no_result_all));
		} else if (currentFilterId == noRelevanceFilterId) {
			cardResult = cardRepository.queryUnlinkedCards();
			cardAdapter.showNoResult(LabelUtils.getLabelFromApp(R.string.business_card_no_result_relent));
		} else if (currentFilterId == noExamineFilterId) {
			cardResult = cardRepository.queryUncheckedCards();
			cardAdapter.showNoResult(LabelUtils.getLabelFromApp(R.string.business_card_no_result_check));
		}
		// An unknown filter id leaves cardResult from the last query, which is then shown again.
		if (cardResult != null) {
			// The old list is emptied before the reference moves, then the adapter and letter
			// index take the new result together.
			cardItems.clear();
			cardItems = cardResult.titles;
			cursorList.letterPositions = cardResult.titleIndex;
			cardAdapter.setItems(cardItems);
			if (cardAdapter.getItems().isEmpty()) {
				cardAdapter.setState(3);

			} else {
				cardAdapter.setState(2);
			}
			cardAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * split matches match as literal text and drops trailing empty pieces, so a match at
	 * the very end of str is not appended here; highlightEdgeMatch adds it.
	 */
	public void highlightMatches(String str, String match, SpannableStringBuilder text) {

		// Example: str "abXab", match "ab" splits to ["", "X"]; i=0 appends "" then a red "ab",
		// i=1 appends "X" with no span, giving "abX", and highlightEdgeMatch adds the last red
		// "ab".
		for (int i = 0; i < str.split(Pattern.quote(match)).length; i++) {
			SpannableString span = new SpannableString(match);
			span.setSpan(new ForegroundColorSpan(0xffff0000), 0, match.length(), 0x11);
			text.append(str.split(Pattern.quote(match))[i]);
			if (i != (str.split(Pattern.quote(match)).length - 1)) {
				text.append(span);
			}
		}
	}

	public void highlightEdgeMatch(String str, String match, SpannableStringBuilder text) {
		// An empty split means str is made only of repeats of match, e.g. str "ab", match "ab".
		// The whole string is appended and all of it is coloured.
		if (str.startsWith(match) && str.split(Pattern.quote(match)).length == 0) {
			text.append(str);
			text.setSpan(new ForegroundColorSpan(0xffff0000), text.length() - str.length(), text.length(), 0x11);
		} else if (str.endsWith(match)) {
			SpannableString span = new SpannableString(match);
			span.setSpan(new ForegroundColorSpan(0xffff0000), 0, match.length(), 0x11);
			text.append(span);
		}

	}

	/**
	 * Shared accumulator: matchPinyin only appends, so it must be empty before a call;
	 * highlightName clears it after using it.
	 */
	String matchedPrefix = new String();

	// Appends to matchedPrefix the characters of name whose comma-separated pinyin syllables match str.
	public void matchPinyin(String pinyin, String name, String str) {
		// nameArray and pinyinArray are indexed together, so syllable i pairs with character i of
		// name.
		String[] nameArray = name.split("");
		String[] pinyinArray = pinyin.split(",");
		String pinyinCombined = combineString(pinyinArray, 0);

		DebugLog.logError("matchPy", name + "@@@@" + pinyin + "#####" + str);

		if (pinyinCombined.contains(str) && !TextUtils.isEmpty(str)) {
			for (int i = 0, j = 1; i < pinyinArray.length; i++, j++) {
				// The full-syllable branch also needs str to start with the name character at i;
				// it then recurses on the remainder below.
				if (str.length() >= pinyinArray[i].length() && (str.contains(pinyinArray[i])) && str.startsWith(nameArray[i])) {

				} else if (str.length() < pinyinArray[i].length() && pinyinArray[i].startsWith(str)) {
					matchedPrefix = matchedPrefix + nameArray[i];
					return;
				} else {
					continue;
				}
				// temp is what remains of str after syllable i; the next syllable must contain it
				// or start with it for the match to go on.
				String temp = str.substring(pinyinArray[i].length());
				if (i < pinyinArray.length - 1) {
					if (temp.length() >= pinyinArray[i + 1].length() && (temp.contains(pinyinArray[i + 1]))) {
						matchedPrefix = matchedPrefix + nameArray[i];
						// Recurses on the syllables and characters after position i, so
						// matchedPrefix grows by one character per matched syllable.
						matchPinyin(linkString(i, pinyinArray), combineString(nameArray, j), str.substring(pinyinArray[i].length()));
						return;
					} else if (temp.length() < pinyinArray[i + 1].length() && pinyinArray[i + 1].startsWith(temp)) {
						matchedPrefix = matchedPrefix + nameArray[i];
						matchPinyin(linkString(i, pinyinArray), combineString(nameArray, j), str.substring(pinyinArray[i].length()));
						return;
					} else {
						continue;
					}
				} else {
					matchedPrefix = matchedPrefix + nameArray[i];

					return;
				}
			}
		}
	}

	/**
	 * Joins the elements after index i with commas, e.g. i=0 on ["zhang","san","feng"] gives
	 * "san,feng".
	 */
	private String linkString(int i, String[] nameArray) {
		String result = new String();
		for (int j = i + 1; j < nameArray.length; j++) {
			result = result + nameArray[j];
			if (j != (nameArray.length - 1)) {
				result = result + ",";
			}
		}
		return result;

	}

	/**
	 * Returns true only when text was appended; when neither the name nor its pinyin contains
	 * divide, text is left untouched.
	 */
	public boolean highlightName(String myKey, String pinyin, String name, String divide, SpannableStringBuilder text) {
		boolean haveHighlight = false;
		String[] pinyinArray = pinyin.split(",");
		String pinyinCombined = combineString(pinyinArray, 0);
		if (name.contains(divide)) {
			// The part found in name is mapped to the same position in myKey, which is then
			// coloured.
			String match = findMatchedPart(name, myKey, divide);
			highlightMatches(myKey, match, text);
			highlightEdgeMatch(myKey, match, text);
			haveHighlight = true;

		} else if (pinyinCombined.contains(divide) && !TextUtils.isEmpty(divide)) {
			// A pinyin key is turned into name characters first; the recursive call below then
			// takes the direct-name branch with those characters.
			matchPinyin(pinyin, name, divide);

			if (!TextUtils.isEmpty(matchedPrefix)) {
				highlightName(myKey, pinyin, name, matchedPrefix, text);
				// Reset after the recursive call so a later search starts from an empty prefix.
				matchedPrefix = "";
				haveHighlight = true;
			}
		}
		return haveHighlight;
	}

	/**
	 * Strips the first character of name and myKey together until divide is at an edge, e.g. name
	 * "abc", myKey "xyz", divide "b" recurses to "bc"/"yz" and returns "y".
	 */
	private String findMatchedPart(String name, String myKey, String divide) {
		String match;
		try {
			if (name.startsWith(divide)) {
				match = myKey.substring(0, divide.length());
			} else if (name.endsWith(divide)) {
				// The offset comes from name's length, so this takes the same-length tail of myKey
				// only when both strings have equal length.
				match = myKey.substring(name.length() - divide.length());
			} else {
				match = findMatchedPart(combineString(name.split("", 0), 1), combineString(myKey.split("", 0), 1), divide);
			}
		} catch (Exception e) {
			// Any exception, such as myKey being shorter than the offset used, yields an empty
			// match.
			match = "";
		}
		return match;

	}

	/**
	 * Joins elements from startFrom to the end; a startFrom at or past the length gives an empty
	 * string.
	 */
	String combineString(String[] nameArray, int startFrom) {
		int length = nameArray.length;
		String result = new String();
		for (int i = startFrom; i < length; i++) {
			result = result + nameArray[i];
		}
		return result;
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);

		switch (v.getId()) {

		case R.id.clear:
			searchEdit.setText("");
			// A hidden header means search mode, so clearing the text shows the empty-search
			// message again.
			if (headerLayout.getVisibility() == View.GONE) {
				emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.add_card:
			// Request code 77 is not checked on return; any RESULT_OK refreshes the list.
			startActivityForResult(new Intent(this, CameraForCards.class), 77);
			break;
		case R.id.export_card:
			Intent intent = new Intent(this, BusinessCardSelect.class);
			intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.export_card_to_address));
			startActivity(intent);
			break;
		case R.id.search_cancel:
			((EditText) findViewById(R.id.search_text)).setText("");

			findViewById(R.id.search_text).clearFocus();

			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(findViewById(R.id.search_cancel).getWindowToken(), 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code is treated alike; a cancelled result leaves the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			refreshCards();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean lastProcessed = false;
		// In search mode, back restores the header and clears the search, and the event is
		// consumed instead of closing the activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && headerLayout.getVisibility() == View.GONE) {
			headerLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.search_cancel).setVisibility(View.GONE);
			((EditText) findViewById(R.id.search_text)).setText("");

			findViewById(R.id.search_text).clearFocus();
			lastProcessed = true;
		} else {
			lastProcessed = super.onKeyDown(keyCode, event);
		}
		return lastProcessed;
	}

}
