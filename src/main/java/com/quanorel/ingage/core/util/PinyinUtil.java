package com.quanorel.ingage.core.util;

import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Pinyin of Chinese names for sorting and searching: "张三" gives "zhangsan" and the
 * abbreviation "zs". Other characters are kept, in lower case.
 */
public class PinyinUtil {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/** The first reading of c, or null when c is not a Chinese character. */
	private static String pinyinOf(char c) {
		try {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			return readings != null && readings.length > 0 ? readings[0] : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static String toPinyinLower(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			String p = pinyinOf(text.charAt(i));
			sb.append(p != null ? p : String.valueOf(Character.toLowerCase(text.charAt(i))));
		}
		return sb.toString();
	}

	/** The first letter of each character's pinyin. */
	public static String toPinyinAbbrLower(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			String p = pinyinOf(text.charAt(i));
			sb.append(p != null ? p.charAt(0) : Character.toLowerCase(text.charAt(i)));
		}
		return sb.toString();
	}

	/**
	 * True when text, its pinyin or its pinyin abbreviation contains keyword, ignoring case. An
	 * empty keyword matches everything.
	 */
	public static boolean matchesKeyword(String text, String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			return true;
		}
		if (TextUtils.isEmpty(text)) {
			return false;
		}
		String key = keyword.toLowerCase();
		return text.toLowerCase().contains(key) || toPinyinLower(text).contains(key)
				|| toPinyinAbbrLower(text).contains(key);
	}

	/** matchesKeyword on the title's text (its name when it has no title). */
	public static boolean titleMatches(JsonElementTitle title, String keyword) {
		return title != null && matchesKeyword(title.title != null ? title.title : title.name, keyword);
	}
}
