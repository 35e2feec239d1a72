/*
 * Checks that a JsonTopAgent filled by setJson keeps its count and each row's id, name and phone
 * after it is put in an Intent, written to a Parcel and read back.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTopAgentTest {

	@Test
	public void agentRowsTravelToAnotherScreen() throws Exception {
		JsonTopAgent agent = new JsonTopAgent();
		// The phone value is larger than Integer.MAX_VALUE, so the test checks that it survives
		// setJson and the Parcel as a long.
		agent.setJson(new JSONObject("{\"count\":1,\"list\":[{\"id\":7,\"accountName\":\"North Depot\",\"phone\":13800000000}]}"));
		Intent intent = new Intent();
		intent.putExtra("agent", agent);

		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinding to 0 lets createFromParcel read from the start of the written data.
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		received.setExtrasClassLoader(JsonTopAgent.class.getClassLoader());
		JsonTopAgent restored = received.getParcelableExtra("agent");

		assertEquals(1, restored.count);
		JsonTopAgentListItem row = restored.list.get(0);
		assertEquals(7, row.id);
		assertEquals("North Depot", row.accountName);
		assertEquals(13800000000L, row.phone);
	}
}
