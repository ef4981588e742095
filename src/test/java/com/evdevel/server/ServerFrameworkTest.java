package com.evdevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.Request;
import com.evdevel.anotation.SrcParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/** The rules of the embedded server's framework, through Client, BaseClient and Server. */
public class ServerFrameworkTest {
	private ServerHelper h;

	@Before
	public void setUp() throws Exception {
		h = new ServerHelper();
	}

	@Test
	public void concurrentPostsEachGetTheReplyToTheirOwnId() throws Exception {
		h.client.connect(ServerHelper.json("{id:1}"));
		final List<Object> replies = new ArrayList<Object>();
		List<Thread> threads = new ArrayList<Thread>();
		for (int i = 0; i < 8; i++) {
			final String name = i % 2 == 0 ? "chatHistory" : "getmyrank";
			Thread t = new Thread() {
				public void run() {
					try {
						Object reply = h.client.post(name, 0);
						synchronized (replies) {
							replies.add(name.equals("chatHistory") ? reply instanceof JSONArray : reply instanceof JSONObject);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			threads.add(t);
			t.start();
		}
		for (Thread t : threads)
			t.join(20000);
		assertEquals(8, replies.size());
		assertTrue(!replies.contains(false));
	}

	@Test
	public void pushReachesRegisteredMethodsUntilUnregistered() throws Exception {
		h.client.connect(ServerHelper.json("{id:1}"));
		ServerHelper.ChatListener listener = new ServerHelper.ChatListener();
		h.client.regist(listener);
		h.client.send("chat", ServerHelper.json("{user_name:'李青云',content:'你好'}"));
		assertEquals("李青云:你好", listener.lines.poll(5, TimeUnit.SECONDS));
		h.client.unregist(listener);
		h.client.send("chat", ServerHelper.json("{user_name:'李青云',content:'再见'}"));
		h.client.post("chatHistory", 0);
		assertNull(listener.lines.poll(500, TimeUnit.MILLISECONDS));
	}

	public static class Unknown {
		public final BlockingQueue<Object> got = new LinkedBlockingQueue<Object>();

		@Request("nosuch")
		public void nosuch(@SrcParam Object x) {
			got.add(x);
		}
	}

	@Test
	public void requestForUnknownNameIsDroppedAndServingGoesOn() throws Exception {
		Unknown unknown = new Unknown();
		h.client.regist(unknown);
		h.client.send("nosuch", 0);
		assertTrue(h.client.post("chatHistory", 0) instanceof JSONArray);
		assertNull(unknown.got.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void curuserSetAtConnectServesLaterRequests() throws Exception {
		h.client.connect(ServerHelper.json("{id:3}"));
		assertEquals(3, ((JSONObject) h.client.post("getmyrank", 0)).getInt("rank"));
		assertEquals(3, ((JSONObject) h.client.post("getmyrank", 0)).getInt("user_id"));
	}
}
