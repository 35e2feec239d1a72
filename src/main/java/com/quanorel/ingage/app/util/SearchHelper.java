/*
 * Builds search results for contacts, group conversations and private messages, and shows each hit
 * in red through ForegroundColorSpan. A hit is either a literal substring of a name, title or
 * message, or a match against full pinyin (comma-separated syllables, joined by concatFrom) or
 * short pinyin. Literal hits are rebuilt by highlightOccurrences followed by highlightSuffixMatch.
 * Pinyin hits go through highlightPinyinMatch, which maps the query back onto name characters
 * using collectPinyinMatch, the static pinyinBuffer and extractPinyinPrefix.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SearchHelper {
	/**
	 * Shared between calls: collectPinyinMatch appends letters here and highlightPinyinMatch reads
	 * and then clears it, so searches must not run concurrently.
	 */
	static String pinyinBuffer = new String();

	/**
	 * Returns one JsonPM for each colleague, other than the logged-in user, whose name, full
	 * pinyin or short pinyin contains searchTag, with the hit highlighted in contentText and the
	 * department as content.
	 */
	public static ArrayList<JsonPM> searchContacts(Context context, String searchTag) {

		ArrayList<JsonElementTitle> titles;
		ColleagueDbHelper colleagueDb = new ColleagueDbHelper(context);
		ColleagueDbHelper.ColleagueSections sections = colleagueDb.cacheDepartSections();
		colleagueDb.close();
		titles = sections.titles;
		String tempPinyin;
		ArrayList<JsonPM> filterAllData = new ArrayList<JsonPM>();
		User user = UserPrefs.loadUser();
		for (JsonElementTitle item : titles) {
			// Joins the syllables, so "zhang,san" becomes "zhangsan" and a query can cross a
			// syllable boundary.
			if (item.pinyin != null)
				tempPinyin = concatFrom(item.pinyin.split(","), 0);
			else
				tempPinyin = null;

			// The logged-in user is skipped by uid. A literal name hit below wins over pinyin,
			// which is tried only when the name lacks the tag.
			if (item instanceof JsonUser && !user.getUid().equals(((JsonColleague) item).uid)) {
				if (item.short_pinyin != null && item.name.contains(searchTag) && !user.getUid().equals(((JsonColleague) item).uid)) {
					SpannableStringBuilder builder = new SpannableStringBuilder();
					highlightOccurrences(item.name, searchTag, builder);
					if (!filterAllData.contains(item)) {
						highlightSuffixMatch(item.name, searchTag, builder);
						JsonPM element = new JsonPM();
						element.title = item.name;
						element.members = ((JsonColleague) item).uid;
						element.contentText = builder;
						element.content = ((JsonColleague) item).depart;
						element.users.add((JsonUser) item);
						element.type = -1;
						element.id = 11;
						element.lastTime = -1;
						element.extraFlag = 1;
						if (!filterAllData.contains(element))
							filterAllData.add(element);
					}
				} else if (item.short_pinyin != null && (tempPinyin.contains(searchTag) || item.short_pinyin.contains(searchTag))) {

					SpannableStringBuilder builder = new SpannableStringBuilder();
					boolean match = highlightPinyinMatch(item.name, item.pinyin, item.short_pinyin, searchTag, builder);
					JsonPM element = new JsonPM();
					element.title = item.name;
					element.contentText = builder;
					element.content = ((JsonColleague) item).depart;
					element.type = -1;
					element.users.add((JsonUser) item);
					element.id = 11;
					element.lastTime = -1;
					element.members = ((JsonColleague) item).uid;
					element.extraFlag = 1;
					// The element is added only when highlightPinyinMatch confirms the hit, not on
					// the raw substring test alone.
					if (match && !filterAllData.contains(element))
						filterAllData.add(element);
				}
			}
		}
		return filterAllData;
	}

	/**
	 * Searches the database for tag, then sets spannableContent on each result whose content
	 * literally contains it, and returns the other results untouched.
	 */
	public static ArrayList<JsonMessage> searchMessages(Context context, String tag) {

		PrivateMessageDbHelper messageDb = new PrivateMessageDbHelper(context);
		ArrayList<JsonMessage> array = messageDb.searchMessages(tag);
		messageDb.close();
		for (int i = 0; i < array.size(); i++) {
			String compareTarget = array.get(i).content;
			if (compareTarget != null) {
				if (compareTarget.contains(tag)) {
					SpannableStringBuilder builder = new SpannableStringBuilder();
					highlightOccurrences(compareTarget, tag, builder);
					highlightSuffixMatch(compareTarget, tag, builder);
					array.get(i).spannableContent = builder;
				}
			}

		}

		return array;
	}

	/**
	 * Scans the conversation's messages for searchTag and returns null when there is no hit. The
	 * first hit is highlighted in titleText, with its 1-based position in readState and its send
	 * time in lastTime; if count exceeds 1, these give way to a summary. E.g. hits in messages 1
	 * and 3 set readState to 1, then the summary sets readState to the count, 2.
	 */
	public static JsonElement highlightConversation(Context context, String searchTag, JsonElement element) {
		int state = 0;
		int count = 0;
		PrivateMessageDbHelper messageDb = new PrivateMessageDbHelper(context);
		PrivateMessageDbHelper.MessageSnapshot snapShot = messageDb.getMessageContents(((JsonPM) element), 0);
		messageDb.searchMessages(searchTag);
		messageDb.close();
		int index = 0;
		for (int i = 0; i < snapShot.contents.size(); i++) {
			index++;
			String compareTarget = snapShot.contents.get(i);
			if (compareTarget != null) {
				if (compareTarget.contains(searchTag)) {
					count++;
					// Only the first hit is highlighted, and later ones only raise count.
					if (state == 0) {
						SpannableStringBuilder builder = new SpannableStringBuilder();
						highlightOccurrences(compareTarget, searchTag, builder);
						highlightSuffixMatch(compareTarget, searchTag, builder);
						((JsonPM) element).titleText = builder;
						((JsonPM) element).readState = index;
						((JsonPM) element).lastTime = snapShot.sendTimes.get(i);
						state = 1;
					}
				}
			}
		}
		// The summary is count followed by the search_result_relevant label, with name set to the
		// query and read set to true.
		if (count > 1) {
			((JsonPM) element).titleText = null;
			((JsonPM) element).lastTime = -1;
			((JsonPM) element).read = true;
			((JsonPM) element).content = count + LabelUtils.getTemplateString(context, R.string.search_result_relevant);
			((JsonPM) element).readState = count;
			((JsonPM) element).name = searchTag;
		} else {
			((JsonPM) element).read = false;
		}
		return state == 0 ? null : element;
	}

	/**
	 * Handles only TYPE_GROUP conversations. A title hit, literal or by pinyin, inserts at the
	 * front a pinned copy whose contentText is the highlighted title plus the member count, e.g.
	 * "Sales(5)". Failing that, member hits pin the element itself and append it, with titleText
	 * listing the matching members.
	 */
	public static void addMatchingElement(Context mContext, String searchTag, JsonElement element, ArrayList<JsonPM> filterAllData) {

		int sizeOfUser = ((JsonPM) element).users.size();
		String strPinyin = null;
		// Stays null when the element has no pinyin, which rules out the title-pinyin branch.
		if (((JsonPM) element).pinyin != null)
			strPinyin = concatFrom(((JsonPM) element).pinyin.split(","), 0);
		if (!TextUtils.isEmpty(((JsonPM) element).title) && ((JsonPM) element).title.contains(searchTag) && ((JsonPM) element).type == JsonPM.TYPE_GROUP) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			highlightOccurrences(((JsonPM) element).title, searchTag, builder);
			if (!filterAllData.contains(element)) {
				highlightSuffixMatch(((JsonPM) element).title, searchTag, builder);
				builder.append("(" + sizeOfUser + ")");
				JsonPM filterPM = ((JsonPM) element).copy();
				filterPM.pinnedFlag = true;
				filterPM.contentText = builder;
				filterAllData.add(0, filterPM);
			}
		} else if (!TextUtils.isEmpty(((JsonPM) element).title) && ((JsonPM) element).type == JsonPM.TYPE_GROUP && strPinyin != null && (strPinyin.contains(searchTag) || ((JsonPM) element).short_pinyin.contains(searchTag))) {

			((JsonPM) element).pinyin.split(",");
			// The copy is added only when highlightPinyinMatch confirms the title hit.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			boolean match = highlightPinyinMatch(((JsonPM) element).title, ((JsonPM) element).pinyin, ((JsonPM) element).short_pinyin, searchTag, builder);
			if (match && !filterAllData.contains(element)) {
				builder.append("(" + sizeOfUser + ")");
				JsonPM filterPM = ((JsonPM) element).copy();
				filterPM.pinnedFlag = true;
				filterPM.contentText = builder;
				filterAllData.add(0, filterPM);
			}
		} else if (((JsonPM) element).users.size() != 0 && ((JsonPM) element).type == JsonPM.TYPE_GROUP) {

			// Becomes true once any member matches, by name or by pinyin.
			boolean lastMatchFlag = false;
			// builder gathers all matching members, while tempSpannable holds one member's
			// highlight at a time.
			SpannableStringBuilder builder = new SpannableStringBuilder(), tempSpannable;

			for (JsonUser user : ((JsonPM) element).users) {
				String pinyin = null;
				if (user.pinyin != null)
					pinyin = concatFrom(user.pinyin.split(","), 0);
				if (user.name.contains(searchTag)) {
					tempSpannable = new SpannableStringBuilder();
					highlightOccurrences(user.name, searchTag, tempSpannable);
					highlightSuffixMatch(user.name, searchTag, tempSpannable);
					// The first non-empty highlight is preceded by the R.string.contain template
					// and R.string.maohao, and each later one by R.string.dunhao.
					if (tempSpannable.length() != 0 && builder.length() == 0) {
						builder.append(LabelUtils.getTemplateString(mContext, R.string.contain) + LabelUtils.getLabelFromApp(R.string.maohao));
						builder.append(tempSpannable);
					} else if (tempSpannable.length() != 0 && builder.length() != 0) {
						builder.append(LabelUtils.getLabelFromApp(R.string.dunhao));
						builder.append(tempSpannable);
					}
					// A literal name hit counts without further checks, while the pinyin branches
					// count only if highlightPinyinMatch confirms them.
					lastMatchFlag = true;
				} else if (pinyin != null && pinyin.contains(searchTag)) {
					tempSpannable = new SpannableStringBuilder();
					lastMatchFlag = highlightPinyinMatch(user.name, user.pinyin, user.short_pinyin, searchTag, tempSpannable) || lastMatchFlag;
					if (tempSpannable.length() != 0 && builder.length() == 0) {
						builder.append(LabelUtils.getTemplateString(mContext, R.string.contain) + LabelUtils.getLabelFromApp(R.string.maohao));
						builder.append(tempSpannable);
					} else if (tempSpannable.length() != 0 && builder.length() != 0) {
						builder.append(LabelUtils.getLabelFromApp(R.string.dunhao));
						builder.append(tempSpannable);
					}
				} else if (pinyin != null && user.short_pinyin.contains(searchTag)) {
					tempSpannable = new SpannableStringBuilder();
					lastMatchFlag = highlightPinyinMatch(user.name, user.pinyin, user.short_pinyin, searchTag, tempSpannable) || lastMatchFlag;
					if (tempSpannable.length() != 0 && builder.length() == 0) {
						builder.append(LabelUtils.getTemplateString(mContext, R.string.contain) + LabelUtils.getLabelFromApp(R.string.maohao));
						builder.append(tempSpannable);
					} else if (tempSpannable.length() != 0 && builder.length() != 0) {
						builder.append(LabelUtils.getLabelFromApp(R.string.dunhao));
						builder.append(tempSpannable);
					}

				}

			}
			// The element itself is changed, not a copy, and it goes at the end, behind any
			// entries inserted at the front.
			if (lastMatchFlag && !filterAllData.contains(element)) {
				((JsonPM) element).titleText = builder;
				((JsonPM) element).pinnedFlag = true;
				filterAllData.add((JsonPM) element);
			}
		}
	}

	/**
	 * Splits the target on the keyword, taken literally, and rejoins
	 * the pieces with a red keyword between them. split drops trailing empty pieces, so "abcab" on
	 * "ab" yields "" + red "ab" + "c", and highlightSuffixMatch must add the final "ab".
	 */
	public static void highlightOccurrences(String compareTarget, String keyword, SpannableStringBuilder builder) {
		if (builder != null) {
			// A target without the keyword splits into one piece and is copied plain, e.g. "abc"
			// on "x" appends just "abc".
			for (int i = 0; i < compareTarget.split(Pattern.quote(keyword)).length; i++) {
				SpannableString colorContent = new SpannableString(keyword);
				colorContent.setSpan(new ForegroundColorSpan(0xffff0000), 0, keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				builder.append(compareTarget.split(Pattern.quote(keyword))[i]);
				if (i != compareTarget.split(Pattern.quote(keyword)).length - 1)
					builder.append(colorContent);
			}
		}
	}

	/**
	 * Restores what split drops. If the target is only keyword repeats, split gives no pieces and
	 * the builder is still empty, so the target is appended with its first keyword length red.
	 * Otherwise, if it ends with the keyword, one red keyword is appended.
	 */
	public static void highlightSuffixMatch(String compareTarget, String keyword, SpannableStringBuilder builder) {
		if (builder != null) {
			if (compareTarget.startsWith(keyword) && compareTarget.split(Pattern.quote(keyword)).length == 0) {
				builder.append(compareTarget);
				builder.setSpan(new ForegroundColorSpan(0xffff0000), 0, keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			} else if (compareTarget.endsWith(keyword) && compareTarget.split(Pattern.quote(keyword)).length != 0) {
				SpannableString colorContent;
				colorContent = new SpannableString(keyword);
				colorContent.setSpan(new ForegroundColorSpan(0xffff0000), 0, keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				builder.append(colorContent);
			}
		}
	}

	/**
	 * Converts a full-pinyin query into the short-pinyin letters it covers and appends them to
	 * pinyinBuffer; highlightPinyinMatch passes the short pinyin as name. For each syllable, a
	 * shorter query must be its prefix. A longer query must contain the syllable and start with
	 * tags[index + 1], and its remainder must then cover or begin the next syllable, in which case
	 * the search recurses on the later syllables, letters and remainder. E.g. for "zhang,san" with
	 * query "zhangs", "zhang" is consumed and "s" begins "san", so one letter is added and the
	 * call recurses with "san" and "s".
	 */
	public static void collectPinyinMatch(String pinyin, String name, String searchTag) {

		String[] tags = name.split("");
		String[] arr = pinyin.split(",");
		String strPinyin = concatFrom(arr, 0);

		DebugLog.logError("matchPy", name + "@@@@" + pinyin + "#####" + searchTag);

		// An empty query, or one absent from the joined pinyin, appends nothing.
		if (strPinyin.contains(searchTag) && !TextUtils.isEmpty(searchTag)) {
			// j tracks index + 2, so concatFrom(tags, j) is everything after tags[index + 1].
			int j = 2;
			for (int index = 0; index < arr.length; index++) {

				String tempPy = arr[index];
				if (searchTag.length() < tempPy.length()) {
					if (tempPy.startsWith(searchTag)) {
						pinyinBuffer = pinyinBuffer + tags[index + 1];
						return;
					}
				} else if (searchTag.length() >= tempPy.length()) {
					if (searchTag.contains(tempPy) && searchTag.startsWith(tags[index + 1])) {
						strPinyin = searchTag.substring(arr[index].length());
						if (index < arr.length - 1) {
							String nextStr = arr[index + 1];
							if (strPinyin.length() >= nextStr.length() && strPinyin.contains(nextStr)) {
								pinyinBuffer = pinyinBuffer + tags[index + 1];
								collectPinyinMatch(joinPinyinFrom(index, arr), concatFrom(tags, j), searchTag.substring(arr[index].length()));
								return;
							} else if (strPinyin.length() < nextStr.length() && nextStr.startsWith(strPinyin)) {
								pinyinBuffer = pinyinBuffer + tags[index + 1];
								collectPinyinMatch(joinPinyinFrom(index, arr), concatFrom(tags, j), searchTag.substring(arr[index].length()));
								return;
							}
						} else if (index >= arr.length - 1) {
							pinyinBuffer = pinyinBuffer + tags[index + 1];
							return;
						}

					}
				}
				j++;
			}
		}
	}

	/**
	 * Rejoins the syllables after index i with commas, e.g. (0, [zhang, san, feng]) gives
	 * "san,feng"; the last index gives an empty string.
	 */
	private static String joinPinyinFrom(int i, String[] pinyinArr) {
		String from = new String();
		for (int index = i + 1; index < pinyinArr.length; index++) {
			from = from + pinyinArr[index];
			if (index != pinyinArr.length - 1)
				from = from + ",";
		}
		return from;
	}

	/**
	 * Returns whether searchTag matches through pinyin and highlights the matched part of name. A
	 * short-pinyin hit maps straight onto name's characters. A full-pinyin hit is first turned
	 * into letters by collectPinyinMatch, then handled by a recursive call that uses those letters
	 * as the tag.
	 */
	public static boolean highlightPinyinMatch(String name, String pinyin, String shortPinyin, String searchTag, SpannableStringBuilder builder) {
		String[] arr = pinyin.split(",");
		String strPinyin = concatFrom(arr, 0);
		String spannable = null;
		boolean match = false;
		if (shortPinyin.contains(searchTag)) {
			match = true;
			// Maps the letters onto name, e.g. short "zs" with tag "s" picks name from index 1,
			// and then highlights that part with the literal pair.
			spannable = extractPinyinPrefix(shortPinyin, name, searchTag);
			highlightOccurrences(name, spannable, builder);
			highlightSuffixMatch(name, spannable, builder);

		} else if (strPinyin.contains(searchTag) && !TextUtils.isEmpty(searchTag)) {
			collectPinyinMatch(pinyin, shortPinyin, searchTag);
			if (!TextUtils.isEmpty(pinyinBuffer)) {
				// The buffer is reset after the call returns. Every path that appends leaves it
				// non-empty, so it is cleared here for the next search.
				highlightPinyinMatch(name, pinyin, shortPinyin, pinyinBuffer, builder);
				pinyinBuffer = "";
				match = true;
			}
		}
		return match;
	}

	/**
	 * Returns the slice of clearFormat that lines up with tag in pyShortFormat, assuming one
	 * character per letter: short "abc" with name "XYZ" gives "XY" for tag "ab" and "YZ" for tag
	 * "bc". Otherwise both strings recurse from split("") element 2 on. The caller checks that
	 * pyShortFormat contains tag before calling.
	 */
	public static String extractPinyinPrefix(String pyShortFormat, String clearFormat, String tag) {
		if (pyShortFormat.startsWith(tag))
			return clearFormat.substring(0, tag.length());
		else if (pyShortFormat.endsWith(tag))
			return clearFormat.substring(pyShortFormat.length() - tag.length());
		else
			return extractPinyinPrefix(concatFrom(pyShortFormat.split(""), 2), concatFrom(clearFormat.split(""), 2), tag);
	}

	/**
	 * Joins array[index..] with no separator, e.g. (["zhang","san"], 0) gives "zhangsan"; an index
	 * at or past the end gives an empty string.
	 */
	public static String concatFrom(String[] array, int index) {
		String result = new String();
		for (; index < array.length; index++) {
			result = result + array[index];
		}
		return result;
	}

}
