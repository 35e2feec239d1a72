// Stands in for e.a.pinyin's character-to-pinyin table: pinyin4j's own table (readings with tone numbers).
package e.a.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

class SingleChoiceClickListener {

	private static final SingleChoiceClickListener INSTANCE = new SingleChoiceClickListener();

	static SingleChoiceClickListener getInstance() {
		return INSTANCE;
	}

	/** Readings of c such as "zhong1", or null when c has none. */
	String[] getPinyins(char c) {
		return PinyinHelper.toHanyuPinyinStringArray(c);
	}
}
