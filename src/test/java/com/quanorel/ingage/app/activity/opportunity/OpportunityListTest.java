package com.quanorel.ingage.app.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opportunities: the list shows the sales stages of the first filter, and an opened stage lists its opportunities. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/opportunity/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theStagesAreListedAndAnOpenedStageShowsItsOpportunities() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],"
				+ "\"items\":[{\"id\":42,\"itemName\":\"Stage\",\"searchType\":3,\"entryPropertyName\":\"opportunity.saleStageId\"}]}}");
		// the stage summary and the opportunities of a stage come from the same search
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"currencyUnit\":\"CNY\",\"stageMoney\":[{\"stageId\":1,\"stageName\":\"Contact\",\"money\":\"100\",\"count\":2,\"percent\":\"30\"}],"
				+ "\"opportunities\":[{\"id\":1,\"name\":\"Big deal\",\"money\":\"100\"},{\"id\":2,\"name\":\"Small deal\"}]}}");

		OpportunityList list = Robolectric.buildActivity(OpportunityList.class).setup().get();
		server.await(() -> list.headerFoot != null && list.headerFoot.getChildCount() > 0);
		assertEquals("7", server.request(LIST).param("filter"));
		View stage = list.headerFoot.getChildAt(0);
		assertEquals("Contact", ((TextView) stage.findViewById(R.id.name)).getText().toString());

		stage.performClick();
		server.await(() -> !list.items.isEmpty());

		assertEquals("1", server.request(LIST).param("page"));
		assertTrue(server.request(LIST).param("conditions").contains("\"item\":42,\"type\":\"10\",\"value\":\"1\""));
		assertEquals(2, list.items.size());
	}

	/** Behind a business type without a name, the type tapped in the filter is the one searched. */
	@Test
	public void theTappedBusinessTypeIsSearched() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],"
				+ "\"items\":[{\"id\":44,\"itemName\":\"Type\",\"searchType\":3,\"entryPropertyName\":\"opportunity.entityType\","
				+ "\"values\":[{\"id\":1,\"name\":\"\"},{\"id\":2,\"name\":\"Retail\"},{\"id\":3,\"name\":\"Wholesale\"}]}]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"stageMoney\":[],\"opportunities\":[]}}");
		OpportunityList list = Robolectric.buildActivity(OpportunityList.class).setup().get();
		server.await(LIST);

		// the filter panel opens on its only key, the business type; its second row is tapped
		list.findViewById(R.id.screen_layout).performClick();
		View wholesale = ((ViewGroup) list.findViewById(R.id.screen_values_layout)).getChildAt(1);
		assertEquals("Wholesale", ((TextView) wholesale.findViewById(R.id.text)).getText().toString());
		wholesale.performClick();
		list.findViewById(R.id.filter_confirm).performClick();
		server.await(() -> server.count(LIST) > 1);

		assertTrue(server.request(LIST).param("conditions").contains("\"item\":\"44\",\"type\":\"10\",\"value\":\"3\""));
	}

	@Test
	public void theMoneyFilterDrawsItsChosenRange() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],"
				+ "\"items\":[{\"id\":43,\"itemName\":\"Money\",\"searchType\":6,\"entryPropertyName\":\"opportunity.money\",\"itemValue\":\"0,1,3\"}]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"stageMoney\":[],\"opportunities\":[]}}");
		OpportunityList list = Robolectric.buildActivity(OpportunityList.class).setup().get();
		server.await(LIST);

		// the filter panel opens on its only key, the money range: the band between the chosen stops is drawn
		ImageView band = (ImageView) list.findViewById(R.id.screen_values_layout).findViewById(R.id.back);
		assertNotNull(band.getDrawable());
	}
}
