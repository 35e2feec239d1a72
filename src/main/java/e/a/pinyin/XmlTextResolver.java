package e.a.pinyin;

import com.c.a.a.h;
import com.c.a.a.p;

class XmlTextResolver {

	/**
	 * Splits off the affix, finds the node whose default-type text matches, reads the target-type
	 * sibling and appends the affix again. Returns null if nothing matches or the query throws.
	 */
	static String resolveXmlText(String inputString, PinyinType typeDefault, PinyinType typeTarget) {
		String target = null;
		String xmltext = TextAffixes.extractText(inputString);
		String affixLetters = TextAffixes.extractAffix(inputString);

		try {
			String path = "//" + typeDefault.getTagName() + "[text()='" + xmltext + "']";
			h n = TerminalLoadCallback.getInstance().getDocument().d(path);
			if (n != null) {
				String value = n.e("../" + typeTarget.getTagName() + "/text()");
				target = value + affixLetters;
			}
		} catch (p e) {
			e.printStackTrace();
		}

		return target;
	}
}
