package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recording a store visit: the visit type's steps and the stock check open as pages. */
@RunWith(RobolectricTestRunner.class)
public class VisitMainTest {

	static final String OPEN = "/mobile/visit/open-create.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aVisitOpensItsStepAndStockPages() throws Exception {
		VisitRecordDatabase.instance = null;
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"stepList\":[{\"id\":7,\"name\":\"Shelf\"}],\"typeProperty\":{\"checkStock\":true}}}");
		JsonTerminal store = new JsonTerminal();
		store.id = 42;
		// As VisitPrepare opens it.
		Intent intent = new Intent().putExtra("type", 4L).putExtra("agent", store);
		final VisitMain visit = Robolectric.buildActivity(VisitMain.class, intent).setup().get();
		server.await(OPEN);
		server.await(() -> visit.findViewById(R.id.del_stock) != null);

		assertNotNull(visit.findViewById(R.id.fmcg_fragment_holder));
	}
}
