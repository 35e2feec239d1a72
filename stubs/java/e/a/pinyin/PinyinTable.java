// Stands in for e.a.pinyin's character-to-pinyin table: pinyin4j's own table (readings with tone numbers).
package e.a.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

class PinyinTable {

	private static final PinyinTable INSTANCE = new PinyinTable();

	static PinyinTable getInstance() {
		return INSTANCE;
	}

	/** Readings of c such as "zhong1", or null when c has none. */
	String[] getPinyins(char c) {
		return PinyinHelper.toHanyuPinyinStringArray(c);
	}
}
