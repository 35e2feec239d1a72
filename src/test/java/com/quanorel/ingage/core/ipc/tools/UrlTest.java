package com.quanorel.ingage.core.ipc.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.cache.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlTest {

	@Before
	public void setUp() {
		AppContext.getInstance().getPreferences().edit().remove(Url.TRY_KEY).commit();
		new CacheDbHelper2(CacheManager.getInstance().getContext()).edit()
				.putString(Url.HOST_KEY, "crm.test.example").commit();
	}

	@Test
	public void buildsHttpsAddressFromStoredHostWithParamsInDescendingOrder() {
		Url url = new Url("/mobile/account/list.action");
		url.putInt("page", 2);
		url.put("name", "a b");

		assertEquals("https://crm.test.example/mobile/account/list.action?page=2&name=a+b", url.toString());
	}

	@Test
	public void trialHostWinsOverStoredHost() {
		AppContext.getInstance().getPreferences().edit().putString(Url.TRY_KEY, "http://try.test.example").commit();

		assertTrue(new Url("/mobile/x.action").toString().startsWith("https://try.test.example/mobile/x.action?"));
	}

	@Test
	public void anAddressWithAQueryKeepsOneQueryWhenMoreParamsAreAdded() {
		Url url = Url.fromUrl("https://crm.test.example/mobile/account/adv-search.action?conditions=%5B1%5D");
		url.putInt("page", 1);

		assertEquals("[1]", url.get("conditions"));
		assertEquals("https://crm.test.example/mobile/account/adv-search.action?page=1&conditions=%5B1%5D", url.toString());
	}
}
