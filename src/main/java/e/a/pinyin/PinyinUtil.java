/*
 * Static helpers that look up the readings of a single character in PinyinTable and return them in
 * other forms. Each per-character method returns null when the table has no entry, otherwise one
 * result per reading in table order. The tone, number, without-tone and ASCII variants translate
 * each reading through XmlTextResolver, the simplified variant through GwoyeuRomatzyhTranslator,
 * and the formatted variant through PinyinFormatter. convert builds a whole string from the first
 * formatted reading of each character.
 */
package e.a.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	private PinyinUtil() {
	}

	public static String[] getPinyins(char c) {
		return lookupPinyins(c);
	}

	/**
	 * A null s throws NullPointerException; an invalid format combination propagates
	 * BadHanyuPinyinOutputFormatCombination from the formatter.
	 */
	public static String convert(String s, HanyuPinyinOutputFormat format, String pyLinker) throws BadHanyuPinyinOutputFormatCombination {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < s.length(); i++) {
			String pinyin = getFirstPinyin(s.charAt(i), format);
			if (pinyin != null) {
				sb.append(pinyin);
				// The linker follows every converted character except the last, but is never added
				// after an unconverted one: if A has reading r and B has none, "AB" gives r, the
				// linker, then "B".
				if (i != s.length() - 1) {
					sb.append(pyLinker);
				}
			} else {
				sb.append(s.charAt(i));
			}
		}

		return sb.toString();
	}

	public static String[] getPinyinsWithFormat(char c, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
		return getPinyinsFormatted(c, format);
	}

	public static String[] getPinyinsWithTone(char c) {
		return getPinyinsWithType(c, PinyinType.WITH_TONE);
	}

	public static String[] getPinyinsWithNumber(char c) {
		return getPinyinsWithType(c, PinyinType.NUMBER);
	}

	public static String[] getPinyinsWithoutTone(char c) {
		return getPinyinsWithType(c, PinyinType.WITHOUT_TONE);
	}

	public static String[] getPinyinsAscii(char c) {
		return getPinyinsWithType(c, PinyinType.ASCII);
	}

	public static String[] getPinyinsSimplified(char c) {
		return getSimplifiedPinyins(c);
	}

	private static String[] lookupPinyins(char c) {
		return PinyinTable.getInstance().getPinyins(c);
	}

	private static String[] getSimplifiedPinyins(char c) {
		String[] pinyins = lookupPinyins(c);
		if (pinyins != null) {
			String[] simplifiedPinyins = new String[pinyins.length];
			for (int i = 0; i < pinyins.length; i++) {
				simplifiedPinyins[i] = GwoyeuRomatzyhTranslator.convert(pinyins[i]);
			}

			return simplifiedPinyins;
		}

		return null;
	}

	private static String[] getPinyinsWithType(char c, PinyinType type) {
		String[] pinyins = lookupPinyins(c);
		if (pinyins != null) {
			String[] translatedPinyins = new String[pinyins.length];
			for (int i = 0; i < pinyins.length; i++) {
				// A reading with no match in the romanization table becomes null in the result
				// array.
				translatedPinyins[i] = XmlTextResolver.resolveXmlText(pinyins[i], PinyinType.DEFAULT, type);
			}

			return translatedPinyins;
		}

		return null;
	}

	private static String[] getPinyinsFormatted(char c, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
		String[] pinyins = lookupPinyins(c);
		if (pinyins != null) {
			// Unlike the two helpers above, this writes formatted values back into the array
			// returned by the lookup instead of a new array.
			for (int i = 0; i < pinyins.length; i++) {
				pinyins[i] = PinyinFormatter.formatPinyin(pinyins[i], format);
			}

			return pinyins;
		}
		return null;
	}

	private static String getFirstPinyin(char c, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
		String[] pinyins = getPinyinsFormatted(c, format);
		// An empty reading array is treated like a missing entry, so convert copies that character
		// unchanged.
		if (pinyins != null && pinyins.length > 0) {
			return pinyins[0];
		}
		return null;
	}
}
