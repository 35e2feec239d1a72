/*
 * Turns a JsonCursorList into a flat list of titles, driven by the three Config flags.
 * buildSectionedList appends any extraItems, optionally sorts with StringCaseComparator, and
 * optionally inserts a JsonElementTitleHref header before each run of items whose toString()
 * starts with a different uppercase character. addLetterHeaders is a separate pass that groups by
 * the pinyin field instead, using "#" for entries without a leading ASCII letter. Config is
 * Parcelable so the options can travel through a Parcel.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonCursorList;
import com.quanorel.ingage.core.ipc.parse.Transformer;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.StringCaseComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 对{@JsonCursorList}中的消息进行排序
 * 
 */
public class SortResultForCursorList implements Transformer {

	Config config;
	/**
	 * 需要添加进结果内的附加选项
	 */
	public ArrayList<JsonElementTitle> extraItems;

	public static class Config implements Parcelable {

		public boolean showHeaders;
		public boolean sortByTitle;
		public boolean groupByLetter;

		public Config(boolean showHeaders, boolean sortByTitle, boolean groupByLetter) {
			this.showHeaders = showHeaders;
			this.sortByTitle = sortByTitle;
			this.groupByLetter = groupByLetter;
		}

		public Config(boolean showHeaders, boolean sortByTitle) {
			this(showHeaders, sortByTitle, true);
		}

		public Config() {
			this(true, true, true);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Each flag is one int, 1 or 0, in field order; readFromParcel must read them in the
			// same order.
			dest.writeInt(showHeaders ? 1 : 0);
			dest.writeInt(sortByTitle ? 1 : 0);
			dest.writeInt(groupByLetter ? 1 : 0);
		}

		public void readFromParcel(Parcel source) {
			showHeaders = source.readInt() == 1;
			sortByTitle = source.readInt() == 1;
			groupByLetter = source.readInt() == 1;
		}

		public Config(Parcel source) {
			readFromParcel(source);
		}

		public static final Parcelable.Creator<Config> CREATOR = new ConfigCreator();
	}

	@Override
	public Object apply(Object data) {
		return buildSectionedList(data);
	}

	public SortResultForCursorList(boolean showHeaders, boolean sortByTitle, boolean groupByLetter) {
		config = new Config(showHeaders, sortByTitle, groupByLetter);
	}

	public SortResultForCursorList(boolean showHeaders, boolean sortByTitle) {
		this(showHeaders, sortByTitle, true);
	}

	public SortResultForCursorList() {
		this(true, true, true);
	}

	public SortResultForCursorList(ArrayList<JsonElementTitle> extras) {
		this();
		extraItems = extras;
	}

	/**
	 * Used as given; a null config makes buildSectionedList throw once it has items.
	 */
	public SortResultForCursorList(Config config) {
		this.config = config;
	}

	public ArrayList<JsonElementTitle> buildSectionedList(Object data) {
		ArrayList<JsonElementTitle> rv = new ArrayList<JsonElementTitle>();
		JsonCursorList list = (JsonCursorList) data;

		ArrayList<JsonElementTitle> items = list.getList();

		// mi stays 0, so the loop starts at the first row and substring(mi, 1) takes the first
		// character.
		int mi = 0;

		if (extraItems != null && items != null) {
			items.addAll(extraItems);
		}

		if (items != null && !items.isEmpty()) {
			if (config.sortByTitle) {
				Collections.sort(items, new StringCaseComparator());
			}

			// 整理后的概要
			rv.addAll(items);

			if (config.groupByLetter) {
				int last = rv.size();
				String lastSection = "";
				for (int i = mi; i < last; i++) {
					JsonElementTitle t = rv.get(i);
					String section;
					// Items with an empty label fall under a blank " " header.
					if (TextUtils.isEmpty(t.toString())) {
						section = " ";
					} else {
						section = t.toString().substring(mi, 1).toUpperCase();
					}

					if (i == 0) {
						JsonElementTitle h = new JsonElementTitleHref();
						h.title = section;
						// With showHeaders false the loop still runs but inserts nothing, so the
						// result is the sorted list.
						if (config.showHeaders) {
							rv.add(i, h);
							last++;
							// Advancing i past the inserted header keeps it on the current item.
							// Example: [Ann, Bob] becomes [H A, Ann, Bob] here, then at i = 2 Bob
							// starts B, giving [H A, Ann, H B, Bob].
							i++;
						}
					} else {
						// Only a change from the previous item's section adds a header, so
						// unsorted input can repeat a letter.
						if (!section.equals(lastSection)) {
							JsonElementTitle section_t = new JsonElementTitleHref();
							section_t.title = section;
							if (config.showHeaders) {
								rv.add(i, section_t);
								last++;
								i++;
							}
						}
					}
					lastSection = section;
				}
				rv = new ArrayList<JsonElementTitle>(rv);
			}
		}

		return rv;
	}

	/**
	 * 添加标题，如果标题存在的话
	 */
	public ArrayList<JsonElementTitle> addLetterHeaders(ArrayList<JsonElementTitle> list) {
		ArrayList<JsonElementTitle> resultList = new ArrayList<JsonElementTitle>();
		HashMap<String, Integer> section = new HashMap<String, Integer>();
		Set<String> secSet = new HashSet<String>();
		// 当前在结果列表中的位置
		int sec = 0;
		// sec counts every row added, headers and items, so the value stored in section is each
		// header's index in resultList.
		for (JsonElementTitle t : list) {
			if (!TextUtils.isEmpty(t.pinyin)) {
				// Drops the first "#", so an entry marked by the empty-pinyin branch in an earlier
				// pass is classified again; a pinyin of just "#" becomes empty and goes to that
				// branch.
				t.pinyin = t.pinyin.replaceFirst("#", "");
			}
			if (!TextUtils.isEmpty(t.pinyin)) {
				char l = t.pinyin.charAt(0);
				// Only ASCII letters get their own header, uppercased: "zhang" goes under Z, "3d"
				// under #.
				if ((l >= 'a' && l <= 'z') || (l >= 'A' && l <= 'Z')) {

					// secSet keeps one header per letter; items are not reordered, so they must
					// already be grouped for each to follow its header.
					if (!secSet.contains(t.pinyin.toUpperCase().substring(0, 1))) {
						JsonElementTitleHref section_t = new JsonElementTitleHref();
						section_t.pinyin = t.pinyin.substring(0, 1).toUpperCase();
						section_t.title = section_t.pinyin;
						section_t.name = section_t.pinyin;
						resultList.add(section_t);
						section.put(section_t.name, sec);
						sec++;
						secSet.add(t.pinyin.toUpperCase().substring(0, 1));
					}
				} else {
					if (!secSet.contains("#")) {
						JsonElementTitleHref section_t = new JsonElementTitleHref();
						section_t.pinyin = "#";
						section_t.title = section_t.pinyin;
						section_t.name = section_t.pinyin;
						resultList.add(section_t);
						section.put(section_t.name, sec);
						sec++;
						secSet.add("#");
					}
				}

			} else {
				// Marks the entry with a leading "#"; a null pinyin becomes "#null" through string
				// concatenation.
				t.pinyin = "#" + t.pinyin;
				if (!secSet.contains("#")) {
					JsonElementTitleHref section_t = new JsonElementTitleHref();
					section_t.pinyin = "#";
					section_t.title = section_t.pinyin;
					section_t.name = section_t.pinyin;
					resultList.add(section_t);
					section.put(section_t.name, sec);
					sec++;
					secSet.add("#");
				}
			}
			resultList.add(t);
			sec++;

		}
		return resultList;
	}
}
