package com.quanorel.ingage.core.ipc.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request built from a path goes over HTTPS to the host the private-cloud setting stores. */
@RunWith(RobolectricTestRunner.class)
public class HostSettingRequestTest {

	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void requestReachesTheSetHostAndTheHandlerGetsTheReply() throws Exception {
		server.reply("/mobile/global/domain-check.action", "{\"scode\":\"0\"}");
		Url url = new Url("/mobile/global/domain-check.action");
		url.put("domain", "sample");
		ResponseHandler handler = new ResponseHandler(JsonActionResult.class);

		HttpConnectionUtils.executeRequest(new Request(url, handler, "sample-token", 0));

		assertTrue(((JsonActionResult) handler.getElement()).isResultOk());
		StubServer.Call call = server.request("/mobile/global/domain-check.action");
		assertEquals("sample", call.param("domain"));
		assertEquals("1", call.param("source"));
		assertEquals("sample-token", call.cookie);
	}

	@Test
	public void missingReplyGivesNetworkError() {
		ResponseHandler handler = new ResponseHandler(JsonActionResult.class);

		HttpConnectionUtils.executeRequest(new Request(new Url("/mobile/global/none.action"), handler, "sample-token", 0));

		assertEquals(JsonElement.ERROR_NETWORK, handler.getElement().errorType);
	}
}
