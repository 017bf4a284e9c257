/*
 * Stand-in for the PowerQL data layer, which no registry serves: written from DBManager's calls
 * alone. See the README.
 */
package jp.co.alnevik.powerql;

import java.beans.PropertyDescriptor;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import jp.co.alnevik.powerql.dao.POQLAutoJoinDAO;
import jp.co.alnevik.powerql.dao.POQLBaseDAO;
import jp.co.alnevik.powerql.dao.POQLDAO;
import jp.co.alnevik.powerql.dao.POQLRawSqlDAO;
import jp.co.alnevik.powerql.ds.POQLSingleConnectionDataSource;
import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * Maps each model class to a table named by its simple name, keyed on the decapitalized simple
 * name plus "Id", with a column for each property that has a getter and a setter.
 */
public class POQLManager {
    private final POQLSingleConnectionDataSource ds;
    private final String seqTableName;
    private boolean autoCreateTable;
    private final Set<Class> created = new HashSet<Class>();

    public POQLManager(POQLSingleConnectionDataSource ds, String seqTableName) {
        this.ds = ds;
        this.seqTableName = seqTableName;
        execute("CREATE TABLE IF NOT EXISTS " + seqTableName
                + " (tableName VARCHAR(256) PRIMARY KEY, seq INTEGER)");
    }

    public void setAutoCreateTable(boolean auto_create) {
        this.autoCreateTable = auto_create;
    }

    /**
     * Creates the table where needed and seeds a POQLInitBean's rows whose key is not stored yet.
     */
    public void initTable(Class cls) {
        POQLDAO dao = createDAO(cls);
        dao.setThrowException(true);
        if (!POQLInitBean.class.isAssignableFrom(cls)) {
            return;
        }
        try {
            POQLInitBean init = (POQLInitBean) cls.getDeclaredConstructor().newInstance();
            if (init.initialTruncate()) {
                dao.removeByAll();
            }
            Object[] rows = init.initialData();
            for (int i = 0; i < rows.length; i++) {
                Object key = POQLBaseDAO.keyProperty(cls).getReadMethod().invoke(rows[i]);
                if (dao.findByPrimaryKey(key) == null) {
                    dao.insert(rows[i]);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new POQLException(e);
        }
    }

    /**
     * With auto-create on, creates the class's table the first time it is needed.
     */
    public void ensureTable(Class cls) {
        if (!autoCreateTable || created.contains(cls)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName() + " ("
                + POQLBaseDAO.keyName(cls) + " INTEGER PRIMARY KEY");
        for (PropertyDescriptor p : POQLBaseDAO.valueColumns(cls)) {
            sql.append(", " + p.getName() + " " + sqlType(p.getPropertyType()));
        }
        execute(sql.append(")").toString());
        created.add(cls);
    }

    private static String sqlType(Class type) {
        if (type == int.class || type == Integer.class) {
            return "INTEGER";
        } else if (type == boolean.class || type == Boolean.class) {
            return "BOOLEAN";
        } else if (Timestamp.class.isAssignableFrom(type)) {
            return "TIMESTAMP";
        }
        // Strings and enums; an enum is stored as its name.
        return "LONGVARCHAR";
    }

    private void execute(String sql) {
        try (Statement st = ds.getConnection().createStatement()) {
            st.execute(sql);
        } catch (SQLException e) {
            throw new POQLException(e);
        }
    }

    public POQLDAO createDAO(Class cls) {
        ensureTable(cls);
        return new POQLDAO(ds.getConnection(), cls, seqTableName);
    }

    public POQLAutoJoinDAO createAutoJoinDAO(Class cls, Class[] join_classes) {
        ensureTable(cls);
        for (int i = 0; i < join_classes.length; i++) {
            ensureTable(join_classes[i]);
        }
        return new POQLAutoJoinDAO(ds.getConnection(), cls, join_classes);
    }

    public POQLRawSqlDAO createRawSqlDAO() {
        return new POQLRawSqlDAO(ds.getConnection());
    }
}
