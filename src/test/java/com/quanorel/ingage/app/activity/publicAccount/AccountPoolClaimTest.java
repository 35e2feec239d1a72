/*
 * Covers claiming accounts from a public pool screen: a direct call to claimAccount, a claim
 * through a row's own button, the limit that blocks a claim, and the search icon. open() passes
 * the pool, its limit and the already-claimed count as extras. A successful claim posts the
 * account id, raises claimedNum by one and swaps the button view for the claimed label.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Public account pool: claiming an account, and the pool limit that stops a claim. */
@RunWith(RobolectricTestRunner.class)
public class AccountPoolClaimTest {

	static final String CLAIM = "/mobile/account/claim.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * The limit goes both into the pool object and as its own extra; claimed is the starting count
	 * the claim tests compare against.
	 */
	AccountHighSeaPoolList open(long limit, long claimed) {
		JsonHighSeaPool pool = new JsonHighSeaPool();
		pool.id = 7;
		pool.limitNum = limit;
		Intent intent = new Intent().putExtra("high_sea", pool).putExtra("limitNum", limit)
				.putExtra("claimedNum", claimed).putExtra("list_type", 1);
		return Robolectric.buildActivity(AccountHighSeaPoolList.class, intent).setup().get();
	}

	@Test
	public void claimingAnAccountTakesItFromThePool() throws Exception {
		server.reply(CLAIM, "{\"scode\":\"0\",\"body\":{}}");
		AccountHighSeaPoolList list = open(5, 1);
		JsonHighSeaAccount account = new JsonHighSeaAccount();
		account.id = 42;
		TextView claimButton = new TextView(list);
		TextView claimedLabel = new TextView(list);

		// claimAccount takes the two views it toggles, so unattached TextViews are enough to
		// observe the swap.
		list.claimAccount(account, claimButton, claimedLabel);
		server.await(CLAIM);

		assertEquals("42", server.request(CLAIM).param("accountId"));
		// One successful claim takes the count from 1 to 2.
		assertEquals(2, list.claimedNum);
		assertEquals(View.GONE, claimButton.getVisibility());
		assertEquals(View.VISIBLE, claimedLabel.getVisibility());
	}

	@Test
	public void aRowShowsItsClaimButtonAndThenTheClaimedMark() throws Exception {
		server.reply("/mobile/highsea/accounts.action", "{\"scode\":\"0\",\"body\":{\"claimed\":1,"
				+ "\"highSea\":{\"id\":7,\"name\":\"West\",\"assignRule\":0,\"limit\":5},\"accounts\":[{\"id\":42,\"name\":\"Acme\"}]}}");
		server.reply(CLAIM, "{\"scode\":\"0\",\"body\":{}}");
		AccountHighSeaPoolList list = open(5, 1);
		server.await("/mobile/highsea/accounts.action");
		ListView rows = list.tabs.get(0).listView;
		// The row is built straight from the first tab's adapter; adding the header count skips
		// header rows, so this is the first account.
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		// Measuring at 480 px wide and laying out gives the row real bounds, so the touch at (1,1)
		// lands inside the button.
		row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		row.layout(0, 0, 480, row.getMeasuredHeight());
		TextView claim = (TextView) row.findViewById(R.id.claim);
		assertEquals("Claim", claim.getText().toString());

		// A down followed by an up goes through the button's touch handling, as a finger tap
		// would, rather than calling performClick.
		claim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		claim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		server.await(CLAIM);

		TextView claimed = (TextView) row.findViewById(R.id.claimed);
		assertEquals(View.VISIBLE, claimed.getVisibility());
		assertEquals("Have claimed", claimed.getText().toString());
	}

	@Test
	public void aUserAtThePoolLimitCannotClaim() throws Exception {
		// With the claimed count equal to the limit, the claim is refused before any request is
		// sent.
		AccountHighSeaPoolList list = open(3, 3);
		JsonHighSeaAccount account = new JsonHighSeaAccount();
		account.id = 42;

		list.claimAccount(account, new TextView(list), new TextView(list));
		// There is no request to wait for, so the looper is idled ten times with 20 ms sleeps,
		// about 200 ms in all, to let any stray call show up before asserting none was made.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertNull(server.request(CLAIM));
		// A refused claim leaves the count at its starting value.
		assertEquals(3, list.claimedNum);
	}

	@Test
	public void theSearchIconOpensThePoolSearch() {
		AccountHighSeaPoolList list = open(5, 1);

		Touch.tap(list.findViewById(R.id.seek));

		assertEquals(SelectSearch.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
