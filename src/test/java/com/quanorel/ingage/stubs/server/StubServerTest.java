package com.quanorel.ingage.stubs.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {
	StubServer server;
	CloseableHttpClient client;

	@Before
	public void start() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		new File(data, "mobile/account").mkdirs();
		Files.write(new File(data, "mobile/account/list.action.json").toPath(),
				"{\"scode\":\"0\"}".getBytes(StandardCharsets.UTF_8));
		server = new StubServer(data);
		client = HttpClients.createSystem();
	}

	@After
	public void stop() throws Exception {
		client.close();
		server.stop();
	}

	@Test
	public void answersFromFolderOr404AndKeepsRequests() throws Exception {
		HttpResponse get = client.execute(new HttpGet("https://" + server.host() + "/mobile/account/list.action?start=0&name=a%20b"));
		assertEquals("{\"scode\":\"0\"}", EntityUtils.toString(get.getEntity()));

		HttpPost post = new HttpPost("https://" + server.host() + "/mobile/account/list.action?size=10");
		post.setEntity(MultipartEntityBuilder.create()
				.addTextBody("source", "1")
				.addTextBody("name", "\u5ba2\u6237", ContentType.create("text/plain", StandardCharsets.UTF_8))
				.addBinaryBody("file", new byte[] { 1, 2 }, ContentType.DEFAULT_BINARY, "a.png").build());
		assertEquals(200, client.execute(post).getStatusLine().getStatusCode());
		assertEquals(404, client.execute(new HttpGet("https://" + server.host() + "/mobile/none.action")).getStatusLine().getStatusCode());

		assertEquals(3, server.calls.size());
		assertEquals("a b", server.calls.get(0).param("name"));
		StubServer.Call call = server.calls.get(1);
		assertEquals("POST", call.method);
		assertEquals("10", call.param("size"));
		assertEquals("1", call.param("source"));
		assertEquals("\u5ba2\u6237", call.param("name"));
		assertEquals("a.png", call.param("file"));
		assertEquals("/mobile/none.action", server.calls.get(2).path);
	}
}
