// Stands in for e.a.pinyin's reading formatter: writes a reading such as "lu:4" in a pinyin4j HanyuPinyinOutputFormat.
package e.a.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

class PinyinFormatter {

	private static final String VOWELS = "aeiouv";
	private static final String[] MARKS = { "āáǎà", "ēéěè", "īíǐì", "ōóǒò", "ūúǔù", "ǖǘǚǜ" };

	static String formatPinyin(String pinyin, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
		HanyuPinyinToneType toneType = format.getToneType();
		HanyuPinyinVCharType vCharType = format.getVCharType();
		if (toneType == HanyuPinyinToneType.WITH_TONE_MARK && vCharType != HanyuPinyinVCharType.WITH_U_UNICODE) {
			throw new BadHanyuPinyinOutputFormatCombination("tone marks need u with umlaut");
		}
		String s = pinyin;
		if (toneType == HanyuPinyinToneType.WITHOUT_TONE) {
			s = s.replaceAll("[1-5]", "");
		} else if (toneType == HanyuPinyinToneType.WITH_TONE_MARK) {
			s = markTone(s.replace("u:", "v")).replace('v', 'ü');
		}
		if (vCharType == HanyuPinyinVCharType.WITH_V) {
			s = s.replace("u:", "v");
		} else if (vCharType == HanyuPinyinVCharType.WITH_U_UNICODE) {
			s = s.replace("u:", "ü");
		}
		if (format.getCaseType() == HanyuPinyinCaseType.UPPERCASE) {
			s = s.toUpperCase();
		}
		return s;
	}

	/** The mark goes on a or e, else on the o of ou, else on the last vowel; tone 5 has none. */
	private static String markTone(String s) {
		char last = s.isEmpty() ? ' ' : s.charAt(s.length() - 1);
		if (last < '1' || last > '5') {
			return s;
		}
		String text = s.substring(0, s.length() - 1);
		int tone = last - '1';
		int at = text.indexOf('a');
		if (at < 0) {
			at = text.indexOf('e');
		}
		if (at < 0) {
			at = text.indexOf("ou");
		}
		if (at < 0) {
			for (int i = text.length() - 1; i >= 0 && at < 0; i--) {
				if (VOWELS.indexOf(text.charAt(i)) >= 0) {
					at = i;
				}
			}
		}
		if (tone == 4 || at < 0) {
			return text;
		}
		char marked = MARKS[VOWELS.indexOf(text.charAt(at))].charAt(tone);
		return text.substring(0, at) + marked + text.substring(at + 1);
	}
}
