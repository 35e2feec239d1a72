// Stands in for e.a.pinyin's Gwoyeu Romatzyh converter: reads pinyin4j's pinyindb/pinyin_gwoyeu_mapping.xml.
package e.a.pinyin;

import com.hp.hpl.sparta.Document;
import com.hp.hpl.sparta.Element;
import com.hp.hpl.sparta.ParseException;

class GwoyeuRomatzyhTranslator {

	private static final String[] TONES = { "_I", "_II", "_III", "_IV", "_V" };

	private static Document document;

	/** "zhong1" becomes its Gwoyeu Romatzyh spelling; null if the table has no such reading. */
	static synchronized String convert(String pinyin) {
		if (document == null) {
			document = RomanizationTable.load("/pinyindb/pinyin_gwoyeu_mapping.xml");
		}
		String text = TextAffixes.extractText(pinyin);
		int tone = Integer.parseInt(TextAffixes.extractAffix(pinyin));
		try {
			Element n = document.xpathSelectElement("//" + PinyinType.DEFAULT.getTagName() + "[text()='" + text + "']");
			if (n != null) {
				return n.xpathSelectString("../Gwoyeu" + TONES[tone - 1] + "/text()");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
}
