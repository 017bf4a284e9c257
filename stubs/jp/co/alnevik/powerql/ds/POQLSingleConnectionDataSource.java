/*
 * Stand-in for the PowerQL data layer, which no registry serves: written from DBManager's calls
 * alone. See the README.
 */
package jp.co.alnevik.powerql.ds;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Holds one JDBC connection for the whole run.
 */
public class POQLSingleConnectionDataSource {
    private final Connection connection;

    public POQLSingleConnectionDataSource(String driver, String url, String user, String password)
            throws ClassNotFoundException, SQLException {
        Class.forName(driver);
        connection = DriverManager.getConnection(url, user, password);
    }

    public Connection getConnection() {
        return connection;
    }

    public void close() throws SQLException {
        connection.close();
    }
}
