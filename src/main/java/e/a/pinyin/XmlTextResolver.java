/*
 * Translates one reading between romanization forms: it splits off the affix, finds an element of
 * the source tag whose text matches, reads the sibling element of the target tag, and re-appends
 * the affix; no match or a parse error yields null.
 */
package e.a.pinyin;

import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.ParseException;

class XmlTextResolver {

	static String resolveXmlText(String inputString, PinyinType typeDefault, PinyinType typeTarget) {
		String target = null;
		String xmltext = TextAffixes.extractText(inputString);
		String affixLetters = TextAffixes.extractAffix(inputString);

		try {
			String path = "//" + typeDefault.getTagName() + "[text()='" + xmltext + "']";
			Element n = RomanizationTable.getInstance().getDocument().xpathSelectElement(path);
			if (n != null) {
				String value = n.xpathSelectString("../" + typeTarget.getTagName() + "/text()");
				target = value + affixLetters;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return target;
	}
}
