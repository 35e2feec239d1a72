/*
 * Checks the list of lead pools in its two uses. open() answers the given list endpoint with two
 * pools and a quota, builds the screen and waits until its items are filled. A row click then
 * either starts the pool's lead list with the quota as extras or, with for_select set, finishes
 * with the pool's name and id as the result.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lead pools: a tapped pool opens its leads with the claim quota; in select mode the tapped pool is returned. */
@RunWith(RobolectricTestRunner.class)
public class LeadPoolListTest {

	static final String POOLS = "/mobile/leadhighsea/list.action";
	static final String ALL = "/mobile/leadhighsea/all.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Both endpoints get the same reply body, so the two tests differ only in the path and intent
	 * the screen works from.
	 */
	LeadPoolList open(String path, Intent intent) throws Exception {
		server.reply(path, "{\"scode\":\"0\",\"body\":{\"limitNum\":10,\"claimedNum\":4,\"highSeas\":["
				+ "{\"id\":5,\"name\":\"East\",\"count\":12},{\"id\":6,\"name\":\"West\",\"count\":3}]}}");
		LeadPoolList pools = Robolectric.buildActivity(LeadPoolList.class, intent).setup().get();
		// The request alone is not awaited, since the items are filled only once the reply is
		// handled.
		server.await(() -> !pools.poolItems.isEmpty());
		return pools;
	}

	@Test
	public void aTappedPoolOpensItsLeads() throws Exception {
		// as the home menu's lead pool module opens it (ModuleClickListener)
		LeadPoolList pools = open(POOLS, new Intent());

		// Position 1 is the second pool, the one with id 6.
		View row = pools.adapter.getView(1, null, pools.listView);
		assertEquals("West", ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.performClick();
		Intent leads = shadowOf(pools).getNextStartedActivity();
		assertEquals(LeadHighSeaPoolList.class.getName(), leads.getComponent().getClassName());
		// The pool travels as a parcelable, and the quota numbers from the reply, 10 and 4, travel
		// as long extras.
		assertEquals(6, ((JsonHighSeaPool) leads.getParcelableExtra("high_sea")).id);
		assertEquals(10, leads.getLongExtra("limitNum", 0));
		assertEquals(4, leads.getLongExtra("claimedNum", 0));
	}

	@Test
	public void aPoolPickedForAReturnGoesBackToTheCaller() throws Exception {
		// as AccountBackToSea's pool row opens it for a lead (PoolPickerClickListener)
		LeadPoolList pools = open(ALL, new Intent().putExtra("for_select", true).putExtra("list_type", 1));

		// In select mode the click finishes the screen instead of starting another one.
		pools.adapter.getView(1, null, pools.listView).performClick();

		assertTrue(pools.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pools).getResultCode());
		assertEquals("West", shadowOf(pools).getResultIntent().getStringExtra("highSea"));
		// The id comes back as the string "6", not as a long extra.
		assertEquals("6", shadowOf(pools).getResultIntent().getStringExtra("highSeaId"));
	}
}
