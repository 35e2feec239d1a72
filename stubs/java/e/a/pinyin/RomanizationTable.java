// Stands in for e.a.pinyin's romanization table: pinyin4j's pinyindb/pinyin_mapping.xml, read once.
package e.a.pinyin;

import java.io.BufferedInputStream;

import com.hp.hpl.sparta.Document;
import com.hp.hpl.sparta.Parser;

class RomanizationTable {

	private static RomanizationTable instance;

	private final Document document;

	private RomanizationTable() {
		document = load("/pinyindb/pinyin_mapping.xml");
	}

	static synchronized RomanizationTable getInstance() {
		if (instance == null) {
			instance = new RomanizationTable();
		}
		return instance;
	}

	Document getDocument() {
		return document;
	}

	/** Parses a table that the pinyin4j jar ships; null if it can't be read. */
	static Document load(String resource) {
		try {
			return Parser.parse("", new BufferedInputStream(RomanizationTable.class.getResourceAsStream(resource)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
