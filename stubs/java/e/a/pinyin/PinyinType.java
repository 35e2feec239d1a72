// Stands in for the romanization types e.a.pinyin translates between: each is a tag of pinyin4j's
// pinyindb/pinyin_mapping.xml (DEFAULT is Hanyu pinyin, the others follow PinyinHelper's order).
package e.a.pinyin;

class PinyinType {

	static final PinyinType DEFAULT = new PinyinType("Hanyu");
	static final PinyinType WITH_TONE = new PinyinType("Tongyong");
	static final PinyinType NUMBER = new PinyinType("Wade");
	static final PinyinType WITHOUT_TONE = new PinyinType("MPSII");
	static final PinyinType ASCII = new PinyinType("Yale");

	private final String tagName;

	private PinyinType(String tagName) {
		this.tagName = tagName;
	}

	String getTagName() {
		return tagName;
	}
}
