/*
 * Wraps a few JDBC calls: create a statement on a connection and run a query on it. The close
 * methods ignore null and only print a failure, so cleanup can run without its own try block.
 */
package com.evdevel.server.utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class JDBCUtil {

	public static Statement getStatement(Connection conn) throws SQLException {
		return conn.createStatement();
	}

	public static ResultSet getResultSet(Statement stat, String sql) throws SQLException {
		return stat.executeQuery(sql);
	}

	public static void close(Statement stat) {
		if (stat != null) {
			try {
				stat.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void close(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
