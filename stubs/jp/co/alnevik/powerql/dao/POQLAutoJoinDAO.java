/*
 * Stand-in for the PowerQL data layer, which no registry serves: written from DBManager's calls
 * alone. See the README.
 */
package jp.co.alnevik.powerql.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class POQLAutoJoinDAO extends POQLBaseDAO {
    private final Class cls;
    private final Class[] joinClasses;

    public POQLAutoJoinDAO(Connection connection, Class cls, Class[] join_classes) {
        super(connection);
        this.cls = cls;
        this.joinClasses = join_classes;
    }

    /**
     * All rows of the result class's table joined to each join class's table on the join class's
     * key column, each row filling one bean of the result class.
     */
    public List findByAll() {
        String table = cls.getSimpleName();
        StringBuilder sql = new StringBuilder("SELECT * FROM " + table);
        for (int i = 0; i < joinClasses.length; i++) {
            String join = joinClasses[i].getSimpleName();
            String key = keyName(joinClasses[i]);
            sql.append(" JOIN " + join + " ON " + table + "." + key + " = " + join + "." + key);
        }
        try {
            return query(cls, sql.toString());
        } catch (SQLException e) {
            return fail(e, new ArrayList());
        }
    }
}
