/*
 * Stand-in for the PowerQL data layer, which no registry serves: written from DBManager's calls
 * alone. See the README.
 */
package jp.co.alnevik.powerql.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class POQLRawSqlDAO extends POQLBaseDAO {

    public POQLRawSqlDAO(Connection connection) {
        super(connection);
    }

    /** Runs the SQL as given and fills one bean of cls per row. */
    public List find(String sql, Class cls) {
        try {
            return query(cls, sql);
        } catch (SQLException e) {
            return fail(e, new ArrayList());
        }
    }
}
