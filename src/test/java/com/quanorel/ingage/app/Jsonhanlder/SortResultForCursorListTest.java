/*
 * Checks that SortResultForCursorList orders rows by pinyin under single-letter header rows. It
 * does so both when parsing departments through JsonResponseHandler and when adding headers to a
 * hand-built search list. Rows with a null or non-letter pinyin fall under "#" at the end.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortResultForCursorListTest {

	/**
	 * Renders header rows as "[title]" and plain rows by name, so both kinds can be compared in
	 * one list.
	 */
	static ArrayList<String> titles(ArrayList<JsonElementTitle> rows) {
		ArrayList<String> out = new ArrayList<String>();
		for (JsonElementTitle row : rows) {
			out.add(row instanceof JsonElementTitleHref ? "[" + row.title + "]" : row.name);
		}
		return out;
	}

	@Test
	public void departmentsAreSortedUnderLetterHeaders() {
		JsonResponseHandler<ArrayList<JsonElementTitle>> handler = new JsonResponseHandler<ArrayList<JsonElementTitle>>(
				JsonDeparts.class, new SortResultForCursorList());
		// The input arrives out of order as Bob, Ann, Al. Al's pinyin starts with an uppercase
		// letter.
		handler.parseResponse("{\"scode\":\"0\",\"body\":{\"departments\":[{\"id\":3,\"name\":\"Bob\",\"pinyin\":\"bob\"},"
				+ "{\"id\":1,\"name\":\"Ann\",\"pinyin\":\"ann\"},{\"id\":2,\"name\":\"Al\",\"pinyin\":\"Al\"}]}}");

		// Al and Ann share one "[A]" header, so uppercase "Al" groups with lowercase "ann".
		assertEquals(Arrays.asList("[A]", "Al", "Ann", "[B]", "Bob"), titles(handler.getTitles()));
	}

	@Test
	public void searchHitsGetOneHeaderPerInitialAndHashForTheRest() {
		ArrayList<JsonElementTitle> hits = new ArrayList<JsonElementTitle>();
		// Covers two names with the same initial, a different initial, a digit start and a null
		// pinyin.
		for (String pinyin : new String[] { "li", "lin", "wang", "3x", null }) {
			JsonElementTitle hit = new JsonElementTitle();
			hit.name = pinyin == null ? "none" : pinyin;
			hit.pinyin = pinyin;
			hits.add(hit);
		}

		ArrayList<JsonElementTitle> rows = new SortResultForCursorList().addLetterHeaders(hits);

		// "3x" and the null entry both land under "[#]" after the letter groups.
		assertEquals(Arrays.asList("[L]", "li", "lin", "[W]", "wang", "[#]", "3x", "none"), titles(rows));
		// The null pinyin is rewritten on the input item itself, so addLetterHeaders changes the
		// items it is given.
		assertTrue(hits.get(4).pinyin.startsWith("#"));
	}
}
