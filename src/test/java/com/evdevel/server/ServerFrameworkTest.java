/*
 * Drives the embedded server end to end through a Client, checking the request and push plumbing
 * rather than any one game job. Every test gets a new ServerHelper in setUp, so it has its own
 * copy of the database and an already connected client. Replies are matched to requests, pushes
 * reach registered receivers, and closed sessions are noticed, all by watching only what the
 * client returns or reports. Some tests open their own Client or start threads to make a race or a
 * dropped connection happen. The timeouts bound every wait, so a lost reply makes a test fail
 * instead of hanging.
 */
package com.evdevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.evdevel.Exception.TimeroutException;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.SrcParam;
import com.evdevel.mina.client.Client;
import com.evdevel.mina.client.inerfaces.ClientListener;
import com.evdevel.net.IoSession;
import com.evdevel.pxsj.server.Server;
import com.evdevel.refect.utils.ClassFind;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/** The rules of the embedded server's framework, through Client, BaseClient and Server. */
public class ServerFrameworkTest {
	/**
	 * Fresh for each test: owns the temporary database copy and the connected client every test
	 * posts through.
	 */
	private ServerHelper h;

	@Before
	public void setUp() throws Exception {
		// A new helper per test, so rows written by one test never reach the next.
		h = new ServerHelper();
	}

	@Test
	public void concurrentPostsEachGetTheReplyToTheirOwnId() throws Exception {
		// The id given at connect is the user the services answer for; getmyrank needs one.
		h.client.connect(ServerHelper.json("{id:1}"));
		final List<Object> replies = new ArrayList<Object>();
		List<Thread> threads = new ArrayList<Thread>();
		// Eight threads alternate two request names whose replies differ in type, so a reply
		// handed to the wrong waiter shows up as a wrong type.
		for (int i = 0; i < 8; i++) {
			final String name = i % 2 == 0 ? "chatHistory" : "getmyrank";
			Thread t = new Thread() {
				public void run() {
					try {
						Object reply = h.client.post(name, 0);
						// replies is a plain ArrayList shared by all threads, so each add is
						// guarded by its lock.
						synchronized (replies) {
							// Stores whether the reply had the type its request expects, not the
							// reply itself, so any crossed reply leaves a false in the list.
							replies.add(name.equals("chatHistory") ? reply instanceof JSONArray : reply instanceof JSONObject);
						}
					} catch (Exception e) {
						// The exception is only printed, so a failed post just leaves the list
						// short and the size check below catches it.
						e.printStackTrace();
					}
				}
			};
			threads.add(t);
			t.start();
		}
		// Each join waits at most 20 s, so a hung post ends as a short list instead of a stuck
		// test.
		for (Thread t : threads)
			t.join(20000);
		assertEquals(8, replies.size());
		assertTrue(!replies.contains(false));
	}

	@Test
	public void pushReachesRegisteredMethodsUntilUnregistered() throws Exception {
		h.client.connect(ServerHelper.json("{id:1}"));
		ServerHelper.ChatListener listener = new ServerHelper.ChatListener();
		// Registering the listener makes its @Request("chat") method receive chat pushes from the
		// server.
		h.client.regist(listener);
		h.client.send("chat", ServerHelper.json("{user_name:'李青云',content:'你好'}"));
		// Waits up to 5 s for the push; the line is built as name, colon, content.
		assertEquals("李青云:你好", listener.lines.poll(5, TimeUnit.SECONDS));
		h.client.unregist(listener);
		h.client.send("chat", ServerHelper.json("{user_name:'李青云',content:'再见'}"));
		// A full round trip after the second send gives any push time to arrive before the short
		// poll below checks that none did.
		h.client.post("chatHistory", 0);
		assertNull(listener.lines.poll(500, TimeUnit.MILLISECONDS));
	}

	/**
	 * A receiver under a request name no service on the server handles; got collects anything that
	 * reaches it.
	 */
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
		// send waits for no reply, so the unknown name cannot block the test.
		h.client.send("nosuch", 0);
		// A normal reply after the unknown request shows the server went on reading the session.
		assertTrue(h.client.post("chatHistory", 0) instanceof JSONArray);
		// Nothing comes back for the unknown name, so the receiver gets nothing within 500 ms.
		assertNull(unknown.got.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void curuserSetAtConnectServesLaterRequests() throws Exception {
		// Connects as user 3; the server must keep this id for the requests that follow.
		h.client.connect(ServerHelper.json("{id:3}"));
		assertEquals(3, ((JSONObject) h.client.post("getmyrank", 0)).getInt("rank"));
		// user_id in the reply is the id from connect, not one sent with the request.
		assertEquals(3, ((JSONObject) h.client.post("getmyrank", 0)).getInt("user_id"));
	}

	@Test
	public void droppedConnectionEndsTheWaitingPostAndIsReported() throws Exception {
		final BlockingQueue<IoSession> sessions = new LinkedBlockingQueue<IoSession>();
		// Its own Client whose messageReceived records the session each message comes in on, so
		// the test can close that session from outside.
		Client client = new Client("org.sqlite.JDBC", "jdbc:sqlite:" + h.db.getPath(), ClassFind.getClasses("com.evdevel.server.services")) {
			public void messageReceived(IoSession session, Object message) throws Exception {
				sessions.add(session);
				super.messageReceived(session, message);
			}
		};
		// Counted down by showClose, the client's report that the connection ended.
		final CountDownLatch closed = new CountDownLatch(1);
		client.setClientListener(new ClientListener() {
			public void showConnect() {
			}

			public void onConnectFail() {
			}

			public void showClose() {
				closed.countDown();
			}
		});
		client.connect("");
		// take blocks until the first message arrives, so the session is known before the close is
		// scheduled.
		final IoSession session = sessions.take();
		// Closes after one second, by which time the post below is already waiting for its reply.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				session.close();
			}
		}.start();
		// Thread CPU time shows the post waits blocked rather than spinning: under 0.5 s of CPU
		// (500000000 ns) and under 5 s of wall time.
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		long cpu = threads.getCurrentThreadCpuTime(), start = System.currentTimeMillis();
		try {
			client.post("nosuch", 0); // no handler, so no reply
			// Reached only if post returns normally; the close must end it with TimeroutException.
			fail();
		} catch (TimeroutException e) {
		}
		assertTrue(System.currentTimeMillis() - start < 5000);
		assertTrue(threads.getCurrentThreadCpuTime() - cpu < 500000000L);
		// The listener must hear of the close, and isConnect must then report false.
		assertTrue(closed.await(5, TimeUnit.SECONDS));
		assertFalse(client.isConnect());
	}

	/**
	 * Counts frames of Server.run over all live threads; a thread with that frame on its stack
	 * more than once counts once per frame.
	 */
	private static int serverReaders() {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement e : stack)
				if (e.getClassName().equals(Server.class.getName()) && e.getMethodName().equals("run"))
					n++;
		return n;
	}

	@Test
	public void reconnectLeavesOneServerReader() throws Exception {
		// The count before the reconnect is the baseline, since the helper's first connect already
		// started readers.
		int readers = serverReaders();
		h.client.close();
		h.client.connect("");
		// Polls up to 50 times 100 ms, 5 s in all, for the reader of the closed connection to end.
		for (int i = 0; i < 50 && serverReaders() > readers; i++)
			Thread.sleep(100);
		assertEquals(readers, serverReaders());
		// After the reconnect the new reader must still serve requests.
		assertTrue(h.client.post("chatHistory", 0) instanceof JSONArray);
	}
}
