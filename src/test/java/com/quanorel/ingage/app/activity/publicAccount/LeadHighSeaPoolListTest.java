/*
 * Checks the lead pool screen end to end. It is opened with the pool, the quota and the claimed
 * count as extras, fetches that pool's leads by highSeaId, and lets a row's Claim button post the
 * lead id. A successful claim raises claimedNum by one and swaps the button for the claimed label
 * on the same row view.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A lead pool's leads: listed for the pool, and a lead claimed from its row's Claim button, which then shows Have claimed. */
@RunWith(RobolectricTestRunner.class)
public class LeadHighSeaPoolListTest {

	static final String LEADS = "/mobile/leadhighsea/leads.action";
	static final String CLAIM = "/mobile/lead/claim.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aLeadIsClaimedFromThePool() throws Exception {
		server.reply(LEADS, "{\"scode\":\"0\",\"body\":{\"claimed\":4,\"highSea\":{\"id\":6,\"assignRule\":0},"
				+ "\"leads\":[{\"id\":31,\"name\":\"Ann Lee\"},{\"id\":32,\"name\":\"Bo Chen\"}]}}");
		server.reply(CLAIM, "{\"scode\":\"0\",\"body\":{}}");
		JsonHighSeaPool pool = new JsonHighSeaPool();
		pool.id = 6;
		pool.name = "West";
		// as LeadPoolList opens a tapped pool
		Intent intent = new Intent().putExtra("limitNum", 10L).putExtra("claimedNum", 4L)
				.putExtra("high_sea", pool).putExtra("list_type", 1);
		LeadHighSeaPoolList list = Robolectric.buildActivity(LeadHighSeaPoolList.class, intent).setup().get();
		server.await(LEADS);
		// The pool's id from the high_sea extra is what the lead request is keyed by.
		assertEquals("6", server.request(LEADS).param("highSeaId"));

		ListView rows = list.tabs.get(0).listView;
		// Header count plus 1 picks the second lead, so the test proves a row claims its own lead
		// rather than the first one.
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows);
		assertEquals("Bo Chen", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// Without a measured and laid-out size the row has no bounds for the touch at (1,1) to
		// hit.
		row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		row.layout(0, 0, 480, row.getMeasuredHeight());
		TextView claim = (TextView) row.findViewById(R.id.claim);
		assertEquals("Claim", claim.getText().toString());
		claim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		claim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		server.await(CLAIM);

		// The second lead's id, 32, is sent as leadId.
		assertEquals("32", server.request(CLAIM).param("leadId"));
		// Four already claimed from the extra, plus this claim, gives 5.
		assertEquals(5, list.claimedNum);
		// The same button view that was tapped is now hidden, and its row's claimed label shows
		// instead.
		assertEquals(View.GONE, claim.getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.claimed).getVisibility());
		assertEquals("Have claimed", ((TextView) row.findViewById(R.id.claimed)).getText().toString());
	}
}
