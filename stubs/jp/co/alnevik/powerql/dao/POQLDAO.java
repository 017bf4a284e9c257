/*
 * Stand-in for the PowerQL data layer, which no registry serves: written from DBManager's calls
 * alone. See the README.
 */
package jp.co.alnevik.powerql.dao;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * Reads and writes the rows of one model class's table. WHERE and ORDER BY text is used as given;
 * every value this class writes goes in as a parameter.
 */
public class POQLDAO extends POQLBaseDAO {
    private final Class cls;
    private final String table;
    private final String key;
    private final String seqTableName;
    private String[] autoTimestampColNames = new String[0];

    public POQLDAO(Connection connection, Class cls, String seq_table_name) {
        super(connection);
        this.cls = cls;
        this.table = cls.getSimpleName();
        this.key = keyName(cls);
        this.seqTableName = seq_table_name;
    }

    /** These Timestamp properties are set to now on insert and update. */
    public void setAutoTimestampColName(String[] names) {
        autoTimestampColNames = names;
    }

    public List findByAll() {
        return select("");
    }

    public List findBy(String where) {
        return select(" WHERE " + where);
    }

    public List findBy(String where, String order_by) {
        return select(" WHERE " + where + " ORDER BY " + order_by);
    }

    public Object find1By(String where) {
        List res = findBy(where);
        return res.isEmpty() ? null : res.get(0);
    }

    public Object findByPrimaryKey(int id) {
        return findByPrimaryKey(Integer.valueOf(id));
    }

    public Object findByPrimaryKey(Object keys) {
        List res = select(" WHERE " + key + " = ?", keys);
        return res.isEmpty() ? null : res.get(0);
    }

    private List select(String clause, Object... params) {
        try {
            return query(cls, "SELECT * FROM " + table + clause, params);
        } catch (SQLException e) {
            return fail(e, new ArrayList());
        }
    }

    /**
     * Sets the next number of the sequence table as the bean's key and inserts it. An array's
     * beans are each inserted, and the count is returned.
     */
    public int createByPowerQLSeq(Object bean) {
        if (bean.getClass().isArray()) {
            int c = 0;
            for (int i = 0; i < Array.getLength(bean); i++) {
                c += createByPowerQLSeq(Array.get(bean, i));
            }
            return c;
        }
        try {
            keyProperty(cls).getWriteMethod().invoke(bean, Integer.valueOf(nextSeq()));
        } catch (SQLException e) {
            return fail(e, 0);
        } catch (ReflectiveOperationException e) {
            throw new POQLException(e);
        }
        return insert(bean);
    }

    /** Inserts the bean with the key it holds. */
    public int insert(Object bean) {
        stamp(bean);
        List<PropertyDescriptor> cols = columns(cls);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (PropertyDescriptor p : cols) {
            names.append(names.length() > 0 ? ", " : "").append(p.getName());
            marks.append(marks.length() > 0 ? ", ?" : "?");
        }
        try {
            return execute("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")",
                    values(bean, cols));
        } catch (SQLException e) {
            return fail(e, 0);
        }
    }

    private int nextSeq() throws SQLException {
        Object cur = scalar("SELECT seq FROM " + seqTableName + " WHERE tableName = ?", table);
        if (cur == null) {
            // The row is made on first use, starting above the table's highest key.
            Object max = scalar("SELECT MAX(" + key + ") FROM " + table);
            int next = max == null ? 1 : ((Number) max).intValue() + 1;
            execute("INSERT INTO " + seqTableName + " (tableName, seq) VALUES (?, ?)", table, next);
            return next;
        }
        int next = ((Number) cur).intValue() + 1;
        execute("UPDATE " + seqTableName + " SET seq = ? WHERE tableName = ?", next, table);
        return next;
    }

    public int update(Object bean) {
        return update(bean, valueColumns(cls));
    }

    /** Writes those columns only. */
    public int update(Object bean, String[] columns) {
        List<PropertyDescriptor> cols = new ArrayList<PropertyDescriptor>();
        for (int i = 0; i < columns.length; i++) {
            cols.add(column(cls, columns[i]));
        }
        return update(bean, cols);
    }

    private int update(Object bean, List<PropertyDescriptor> cols) {
        stamp(bean);
        StringBuilder sets = new StringBuilder();
        for (PropertyDescriptor p : cols) {
            sets.append(sets.length() > 0 ? ", " : "").append(p.getName() + " = ?");
        }
        cols.add(keyProperty(cls));
        try {
            return execute("UPDATE " + table + " SET " + sets + " WHERE " + key + " = ?", values(bean, cols));
        } catch (SQLException e) {
            return fail(e, 0);
        }
    }

    private void stamp(Object bean) {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (int i = 0; i < autoTimestampColNames.length; i++) {
            PropertyDescriptor p = column(cls, autoTimestampColNames[i]);
            if (p != null && p.getPropertyType() == Timestamp.class) {
                try {
                    p.getWriteMethod().invoke(bean, now);
                } catch (ReflectiveOperationException e) {
                    throw new POQLException(e);
                }
            }
        }
    }

    private static Object[] values(Object bean, List<PropertyDescriptor> cols) {
        Object[] vals = new Object[cols.size()];
        try {
            for (int i = 0; i < vals.length; i++) {
                vals[i] = cols.get(i).getReadMethod().invoke(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new POQLException(e);
        }
        return vals;
    }

    public int removeByPrimaryKey(int id) {
        return remove(" WHERE " + key + " = ?", Integer.valueOf(id));
    }

    public int removeBy(String where) {
        return remove(" WHERE " + where);
    }

    public int removeByAll() {
        return remove("");
    }

    private int remove(String clause, Object... params) {
        try {
            return execute("DELETE FROM " + table + clause, params);
        } catch (SQLException e) {
            return fail(e, 0);
        }
    }

    public int countBy(String where) {
        return count(" WHERE " + where);
    }

    public int countByAll() {
        return count("");
    }

    private int count(String clause) {
        try {
            return ((Number) scalar("SELECT COUNT(*) FROM " + table + clause)).intValue();
        } catch (SQLException e) {
            return fail(e, 0);
        }
    }
}
