/*
 * Stand-in for the PowerQL data layer, which no registry serves: the JDBC and bean mapping that
 * its DAOs share. See the README.
 */
package jp.co.alnevik.powerql.dao;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.powerql.exceptions.POQLException;

public abstract class POQLBaseDAO {
    protected final Connection connection;
    private boolean throwException;

    protected POQLBaseDAO(Connection connection) {
        this.connection = connection;
    }

    /**
     * When false, an SQL error is printed and the call returns null, 0 or an empty list.
     */
    public void setThrowException(boolean throw_exception) {
        this.throwException = throw_exception;
    }

    protected <T> T fail(Exception e, T value) {
        if (throwException) {
            throw new POQLException(e);
        }
        e.printStackTrace();
        return value;
    }

    /** The key column: the decapitalized simple name plus "Id", e.g. classInfoId. */
    public static String keyName(Class cls) {
        return Introspector.decapitalize(cls.getSimpleName()) + "Id";
    }

    public static PropertyDescriptor keyProperty(Class cls) {
        return column(cls, keyName(cls));
    }

    /** Each property that has a getter and a setter is a column of the same name. */
    public static List<PropertyDescriptor> columns(Class cls) {
        List<PropertyDescriptor> res = new ArrayList<PropertyDescriptor>();
        try {
            BeanInfo info = Introspector.getBeanInfo(cls);
            for (PropertyDescriptor p : info.getPropertyDescriptors()) {
                if (p.getReadMethod() != null && p.getWriteMethod() != null) {
                    res.add(p);
                }
            }
        } catch (IntrospectionException e) {
            throw new POQLException(e);
        }
        return res;
    }

    /** The columns other than the key. */
    public static List<PropertyDescriptor> valueColumns(Class cls) {
        List<PropertyDescriptor> res = columns(cls);
        res.removeIf(p -> p.getName().equals(keyName(cls)));
        return res;
    }

    protected static PropertyDescriptor column(Class cls, String name) {
        for (PropertyDescriptor p : columns(cls)) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    protected PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            Object val = params[i];
            ps.setObject(i + 1, val instanceof Enum ? ((Enum) val).name() : val);
        }
        return ps;
    }

    protected int execute(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        }
    }

    /** The first column of the first row, or null when there is no row. */
    protected Object scalar(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /**
     * Fills one bean of cls per row, matching column labels to property names without regard to
     * case.
     */
    protected List query(Class cls, String sql, Object... params) throws SQLException {
        List<Object> res = new ArrayList<Object>();
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            PropertyDescriptor[] props = new PropertyDescriptor[meta.getColumnCount()];
            for (int i = 0; i < props.length; i++) {
                props[i] = column(cls, meta.getColumnLabel(i + 1));
            }
            while (rs.next()) {
                Object bean = cls.getDeclaredConstructor().newInstance();
                for (int i = 0; i < props.length; i++) {
                    Object val = rs.getObject(i + 1);
                    if (props[i] != null && val != null) {
                        props[i].getWriteMethod().invoke(bean, toProperty(val, props[i].getPropertyType()));
                    }
                }
                res.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new POQLException(e);
        }
        return res;
    }

    private static Object toProperty(Object val, Class type) {
        if (type.isEnum()) {
            return Enum.valueOf(type, val.toString());
        } else if (type == String.class) {
            return val.toString();
        } else if ((type == int.class || type == Integer.class) && val instanceof Number) {
            return Integer.valueOf(((Number) val).intValue());
        }
        return val;
    }
}
