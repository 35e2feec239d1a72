/*
 * Parses account-list replies through ResponseHandler into JsonAccounts. The tests cover the
 * header, account rows, status filters and partake statuses, an error reply, and a Parcel round
 * trip. Every test goes through parse.
 */
package com.quanorel.ingage.app.JsonElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonAccountsTest {

	/**
	 * A success reply with a head block for user 7, two accounts, two status names and two partake
	 * statuses. One status name carries specialFlg 42.
	 */
	static final String PAGE = "{\"scode\":\"0\",\"head\":{\"uid\":\"7\",\"tid\":\"3\",\"isex\":\"0\"},\"body\":{"
			+ "\"accounts\":[{\"id\":11,\"name\":\"Acme\",\"pinyin\":\"acme\"},{\"id\":12,\"name\":\"Bolt\",\"pinyin\":\"bolt\"}],"
			+ "\"statusNames\":[{\"name\":\"Open\",\"value\":\"1\"},{\"name\":\"Closed\",\"value\":\"2\",\"specialFlg\":42}],"
			+ "\"partakeStatuses\":[{\"id\":3,\"name\":\"Invited\"},{\"id\":4,\"name\":\"Joined\"}]}}";

	/**
	 * Builds a handler for the target class, feeds it the raw reply, and casts the element it
	 * produced.
	 */
	static JsonAccounts parse(String reply) {
		ResponseHandler<JsonAccounts> handler = new ResponseHandler<JsonAccounts>(JsonAccounts.class);
		handler.parseResponse(reply);
		return (JsonAccounts) handler.getElement();
	}

	@Test
	public void pageGivesRowsStatusFiltersAndPartakeStatuses() {
		JsonAccounts page = parse(PAGE);

		assertTrue(page.isResultOk());
		assertEquals("7", page.header.userId);
		assertEquals(2, page.getList().size());
		assertEquals("Acme", page.getList().get(0).name);
		// a status flagged 42 is no filter
		assertEquals(1, page.statusNames.size());
		assertEquals(4L, page.partakeStatuses.get(1).id);
		assertEquals("Joined", page.partakeStatuses.get(1).name);
	}

	@Test
	public void errorCodeIsNotOkAndGivesNoRows() {
		// The error reply's body is an empty string rather than an object.
		JsonAccounts page = parse("{\"scode\":\"account024\",\"body\":\"\"}");

		assertFalse(page.isResultOk());
		assertEquals("account024", page.scode);
		// The server's code is kept in scode, while errorType stays NO_ERROR.
		assertEquals(JsonElement.NO_ERROR, page.errorType);
		assertTrue(page.getList().isEmpty());
	}

	@Test
	public void pageSurvivesTheParcelTripToTheStatusScreen() {
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(parse(PAGE), 0);
		// Rewinds to the start before reading; otherwise the read would begin past the written
		// data.
		parcel.setDataPosition(0);
		JsonAccounts copy = parcel.readParcelable(JsonAccounts.class.getClassLoader());
		// Returns the parcel to the pool after the copy has been read.
		parcel.recycle();

		assertEquals("0", copy.scode);
		assertEquals("Bolt", copy.accounts.get(1).name);
		assertEquals(12L, copy.accounts.get(1).id);
		assertEquals(3L, copy.partakeStatuses.get(0).id);
		assertEquals("Invited", copy.partakeStatuses.get(0).name);
	}
}
