/*
 * Builds the fixture the server tests share: each instance copies the built database to a
 * temporary file, opens a Client on that copy with the service classes found in
 * com.evdevel.server.services, and connects it. Tests post requests through that client and then
 * check or change results by opening their own JDBC connections on the same file. Request bodies
 * are made by joining text, so values are put in as they are given. The register and login helpers
 * chain, so newUser leaves the session logged in as a new character whose id the tests use for
 * their own queries.
 */
package com.evdevel.server;

import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.mina.client.Client;
import com.evdevel.refect.utils.ClassFind;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Shared setup of the server tests: a copy of the built database, the services of
 * com.evdevel.server.services (as Game finds them) behind a connected Client.
 */
public class ServerHelper {
	/**
	 * A temporary copy deleted when the JVM exits; every query and the client's server use this
	 * path.
	 */
	public final File db;
	public final Client client;

	public ServerHelper() throws Exception {
		db = File.createTempFile("pxsj_server", ".sqlite");
		db.deleteOnExit();
		// Copying keeps the built database unchanged; REPLACE_EXISTING is needed because
		// createTempFile has already made the file.
		Files.copy(new File("target/assets/pxsj_server.sqlite").toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		client = new Client("org.sqlite.JDBC", "jdbc:sqlite:" + db.getPath(),
				ClassFind.getClasses("com.evdevel.server.services"));
		// Connects at once, so every test starts with a live session.
		client.connect("");
	}

	/**
	 * Accepts the relaxed text the tests write, with bare keys and single-quoted strings.
	 */
	public static JSONObject json(String text) throws Exception {
		return new JSONObject(text);
	}

	/**
	 * The cast fits only services that reply with an object; tests call client.post directly for
	 * Boolean, number or array replies.
	 */
	public JSONObject post(String name, String param) throws Exception {
		return (JSONObject) client.post(name, json(param));
	}

	/** creates a character with the given names, as SelectScene sends it; returns the reply */
	public JSONObject regist(String loginname, String nickname, int role) throws Exception {
		// Names are put into the text as they are, so they must not contain a single quote; the
		// password is always pw, which login must match.
		return post("regist", "{role:" + role + ",nickname:'" + nickname + "',user:{loginname:'" + loginname
				+ "',password:'pw',headimage:'headimage" + role + "'}}");
	}

	public JSONObject login(String loginname, String password) throws Exception {
		return post("login", "{loginname:'" + loginname + "',password:'" + password + "'}");
	}

	/** a new character, logged in on this session; returns its user id */
	public int newUser() throws Exception {
		// The login name is fixed, and the password pw matches the one regist sets.
		regist("tester", "测试者", 1);
		// The user id sits at data.user.id in the login reply.
		return login("tester", "pw").getJSONObject("data").getJSONObject("user").getInt("id");
	}

	/** first column of the first row, read straight from the database file, the values as its parameters */
	public String value(String sql, Object... values) throws Exception {
		// A new connection per call, closed in finally, beside the server's own connection to the
		// same file.
		Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
		try {
			ResultSet rs = statement(conn, sql, values).executeQuery();
			// Returns null when there is no row, which tests use to assert that a row is gone.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			conn.close();
		}
	}

	public int intValue(String sql, Object... values) throws Exception {
		// No row gives null, which parseInt rejects with NumberFormatException.
		return Integer.parseInt(value(sql, values));
	}

	/** a statement straight on the database file, the values as its parameters */
	public void set(String sql, Object... values) throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
		try {
			statement(conn, sql, values).executeUpdate();
		} finally {
			conn.close();
		}
	}

	/**
	 * Binds the values to the placeholders in order, starting at index 1 as JDBC requires; the
	 * statement is closed with its connection.
	 */
	private static PreparedStatement statement(Connection conn, String sql, Object... values) throws Exception {
		PreparedStatement stat = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			stat.setObject(i + 1, values[i]);
		}
		return stat;
	}

	/** a scene-like receiver of the world chat push */
	public static class ChatListener {
		/**
		 * Filled by chat pushes; tests poll it with a timeout.
		 */
		public final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();

		@Request("chat")
		public void chat(@Param("user_name") String name, @Param("time") String time, @Param("content") String content) {
			// time is received but left out of the line.
			lines.add(name + ":" + content);
		}
	}
}
