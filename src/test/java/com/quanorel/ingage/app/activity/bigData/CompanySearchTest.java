package com.quanorel.ingage.app.activity.bigData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Company search: the industry tabs of the first visit, and a company's detail. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchTest {

	static final String INDUSTRIES = "/mobile/smart-search/industry.action";
	static final String DETAIL = "/mobile/smart-search/detail.action";

	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void signedIn() {
		User user = new User();
		user.setUid("1001");
		user.setName("Demo");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
	}

	void waitFor(String path) throws Exception {
		for (int i = 0; i < 150 && server.request(path) == null; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void firstVisitMakesOneTabPerIndustry() throws Exception {
		server.reply(INDUSTRIES, "{\"scode\":\"0\",\"body\":{\"filters\":{\"type\":[{\"id\":11,\"name\":\"IT\"},{\"id\":12,\"name\":\"Retail\"}]}}}");

		CompanyViewPager pager = Robolectric.buildActivity(CompanyViewPager.class).setup().get();
		waitFor(INDUSTRIES);

		assertEquals(2, pager.navGroup.getChildCount());
		assertEquals(false, pager.isFirstLaunch());
	}

	@Test
	public void companyDetailIsLoadedById() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":\"c1\",\"name\":\"Acme\",\"listed\":0}}");

		CompanyDetail detail = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("companyId", "c1")).setup().get();
		waitFor(DETAIL);

		assertEquals("c1", server.request(DETAIL).param("companyId"));
		assertEquals("Acme", detail.companyDetail.name);
	}
}
