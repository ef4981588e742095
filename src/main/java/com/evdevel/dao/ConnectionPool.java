/*
 * Hands out JDBC connections from a free list that is guarded by the list's own monitor.
 * createPool loads the driver and puts one connection in. getConnection blocks until the list is
 * non-empty and then takes the first connection. returnConnection adds a connection back and wakes
 * every waiter. createPool must run before anyone calls getConnection, or callers wait
 * indefinitely.
 */
package com.evdevel.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * 数据库连接池。SQLite同一时刻只允许一个写入者,所以池中只有一个连接,
 * 其他线程在getConnection中等待它被归还
 */
public class ConnectionPool {
	private String driver;
	private String url;
	private String user;
	private String password;
	private LinkedList<Connection> free = new LinkedList<Connection>();

	public ConnectionPool(String driver, String url, String user, String password) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public void createPool() throws Exception {
		Class.forName(driver);
		// Going through returnConnection means any thread already blocked in getConnection is
		// woken.
		returnConnection(DriverManager.getConnection(url, user, password));
	}

	public Connection getConnection() throws SQLException {
		synchronized (free) {
			// A loop, not an if: notifyAll wakes every waiter, but only one of them gets the
			// connection and the rest must wait again.
			while (free.isEmpty()) {
				try {
					free.wait();
				} catch (InterruptedException e) {
					// Interruption ends the wait as an SQLException, so callers see one failure
					// type.
					throw new SQLException(e);
				}
			}
			return free.removeFirst();
		}
	}

	public void returnConnection(Connection conn) {
		// A null is ignored, so the list never hands out null.
		if (conn == null)
			return;
		synchronized (free) {
			free.add(conn);
			free.notifyAll();
		}
	}
}
