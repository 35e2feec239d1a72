package com.quanorel.ingage.core.ipc.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

	public static class Reply extends JsonBase {
		@Override
		protected void setJsonBody(JSONObject body) {
		}
	}

	@Test
	public void missingBodyIsANetworkErrorAndBadJsonAServerError() {
		ResponseHandler<Reply> handler = new ResponseHandler<Reply>(Reply.class);

		handler.parseResponse(null);
		assertTrue(handler.getElement() instanceof Reply);
		assertEquals(JsonElement.ERROR_NETWORK, handler.getElement().errorType);

		handler.parseResponse("<html>502</html>");
		assertEquals(JsonElement.ERROR_SERVER, handler.getElement().errorType);

		handler.parseResponse("{\"scode\":\"1001\"}");
		assertEquals(JsonElement.NO_ERROR, handler.getElement().errorType);
		assertEquals("1001", ((Reply) handler.getElement()).scode);
	}
}
