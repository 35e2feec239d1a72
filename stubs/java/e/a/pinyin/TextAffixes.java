// Stands in for e.a.pinyin's text helper: a reading such as "zhong1" is its text "zhong" and its tone digit "1".
package e.a.pinyin;

class TextAffixes {

	static String extractText(String s) {
		return s.substring(0, s.length() - 1);
	}

	static String extractAffix(String s) {
		return s.substring(s.length() - 1);
	}
}
