/*
 * Bridges application models to the POQL persistence library. init opens a single-connection
 * HSQLDB file database and builds the static POQLManager. After that, most operations create a
 * fresh DAO for the model class and delegate to it. Query results come back as lists and are
 * turned into arrays typed to the model class; several helpers then pass those arrays to DBUtil to
 * fill string grids, Swing combo box models or SWT tables and combos. init has to run before any
 * other call, and close releases the data source.
 */
package jp.co.alnevik.common.db;

import java.lang.reflect.Array;
import java.security.InvalidParameterException;
import java.sql.SQLException;
import java.util.Collection;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import jp.co.alnevik.common.bean.BeanDebug;
import jp.co.alnevik.common.log.Log;
import jp.co.alnevik.kaishuj.models.SearchCondTargetType;
import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.dao.POQLAutoJoinDAO;
import jp.co.alnevik.powerql.dao.POQLDAO;
import jp.co.alnevik.powerql.dao.POQLRawSqlDAO;
import jp.co.alnevik.powerql.ds.POQLSingleConnectionDataSource;
import jp.co.alnevik.powerql.exceptions.POQLException;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.jfree.ui.about.Licences;

/**
 * POQLとアプリケーション要件をブリッジするユーティリティクラスです。
 * MVCのmodelが主に使うことを想定しています。
 * 
 * @see POQLManager
 */
public final class DBManager
{

	/**
	 * Null until init runs; every method that creates a DAO dereferences it, so calling one first
	 * throws NullPointerException.
	 */
	private static POQLManager poqlManager = null;

	/**
	 * The single connection-backed data source, kept so close can release it.
	 */
	private static POQLSingleConnectionDataSource ds;

	public static Object[] findByAll(final Class model_class)
	{
		POQLDAO dao = createDAO(model_class);
		// The zero-length array of model_class makes toArray return an array whose runtime type is
		// the model's own array type, so callers can cast the result to that type.
		return dao.findByAll().toArray(
				(Object[]) Array.newInstance(model_class, 0));
	}

	/**
	 * 特任のSQLで取得する場合
	 * @param model_class
	 * @param sql
	 * @return
	 */
	public static Object[] find(final Class model_class, final String sql)
	{
		// The SQL text runs as given, and each row is mapped into model_class.
		POQLRawSqlDAO dao = createRawSqlDAO();
		return dao.find(sql, model_class).toArray(
				(Object[]) Array.newInstance(model_class, 0));
	}

	/**
	 * 結合クラスを自動結合して全件取得する場合
	 * @param result_class
	 * @param join_classes
	 * @return
	 */
	@SuppressWarnings("boxing")
	public static Object[] findByAll(final Class result_class,
			final Class[] join_classes)
	{
		// This DAO comes from the manager directly, so setThrowException(true) is not applied to
		// it as it is in createDAO.
		POQLAutoJoinDAO dao = poqlManager.createAutoJoinDAO(result_class,
				join_classes);
		return dao.findByAll().toArray(
				(Object[]) Array.newInstance(result_class, 0));

	}

	/**
	 * 全件を文字列の二次元配列として取得します。
	 * @param model_class
	 * @param columns 文字列にして格納されるプロパティ名
	 * @return
	 */
	public static String[][] findByAllToStrArray(final Class model_class,
			final String[] columns)
	{
		return DBUtil.modelsToStrings(DBManager.findByAll(model_class), columns);
	}

	/**
	 * SQLの結果を文字列の二次元配列として取得します。
	 * @param model_class
	 * @param sql
	 * @param columns
	 * 文字列にして格納されるプロパティ名
	 * @return
	 */
	public static String[][] findByAllToStrArray(final Class model_class,
			final String sql, final String[] columns)
	{
		return DBUtil.modelsToStrings(DBManager.find(model_class, sql), columns);
	}

	/**
	 * @see DBManager#findByAllToStrArray
	 * @param model_class
	 * @param join_classes
	 * @param columns
	 * @return
	 */
	@SuppressWarnings("boxing")
	public static String[][] findByAllToStrArray(final Class model_class,
			final Class[] join_classes, final String[] columns)
	{
		return DBUtil.modelsToStrings(
				DBManager.findByAll(model_class, join_classes), columns);
	}

	public static String[][] findByToStrArray(final Class model_class,
			final String where, final String[] columns)
	{
		POQLDAO dao = createDAO(model_class);
		return DBUtil.modelsToStrings(dao.findBy(where).toArray(
				(Object[]) Array.newInstance(model_class, 0)), columns);
	}

	public static Object findByPrimaryKey(final Class model_class, final int id)
	{
		POQLDAO dao = createDAO(model_class);
		// The primary key is passed as an int; the overload below takes an Object for other key
		// forms.
		return dao.findByPrimaryKey(id);
	}

	public static Object findByPrimaryKey(final Class model_class,
			final Object keys)
	{
		POQLDAO dao = createDAO(model_class);
		return dao.findByPrimaryKey(keys);
	}

	public static int insert(final Object m)
	{
		POQLDAO dao = createDAO(m.getClass());
		// Inserts name both createDt and updateDt as auto-timestamp properties, while the updates
		// below name only updateDt.
		dao.setAutoTimestampColName(new String[] { "createDt", "updateDt" });
		// The count returned by the DAO is logged together with the bean's text from BeanDebug and
		// then returned.
		int c = dao.createByPowerQLSeq(m);
		Log.println("DBManager insert " + c + " " + BeanDebug.toString(m));
		return c;
	}

	public static int update(final Object m)
	{
		POQLDAO dao = createDAO(m.getClass());
		dao.setAutoTimestampColName(new String[] { "updateDt" });
		int c = dao.update(m);
		Log.println("DBManager update " + c + " " + BeanDebug.toString(m));
		return c;
	}

	public static int update(final Object m, final String[] columns)
	{
		POQLDAO dao = createDAO(m.getClass());
		dao.setAutoTimestampColName(new String[] { "updateDt" });
		// Only the properties listed in columns are passed to the update.
		int c = dao.update(m, columns);
		Log.println("DBManager update " + c + " " + BeanDebug.toString(m));
		return c;
	}

	private static POQLDAO createDAO(final Class cls)
	{
		POQLDAO dao = DBManager.poqlManager.createDAO(getDaoBaseCls(cls));
		// Every DAO made through this method has setThrowException(true) applied before use.
		dao.setThrowException(true);
		return dao;
	}

	@SuppressWarnings("unchecked")
	private static Class getDaoBaseCls(final Class cls)
	{
		// An array class such as Foo[] maps to its component type Foo, so callers may pass either.
		if (cls.isArray())
		{
			return cls.getComponentType();
		} else if (cls.isAssignableFrom(Collection.class))
		{
			throw new InvalidParameterException(cls + " 's type is not support.");
		}
		return cls;
	}

	private static POQLRawSqlDAO createRawSqlDAO()
	{
		POQLRawSqlDAO dao = poqlManager.createRawSqlDAO();
		dao.setThrowException(true);
		return dao;
	}

	public static int removeByPrimaryKey(final Class cls, final int id)
	{
		POQLDAO dao = createDAO(cls);
		return dao.removeByPrimaryKey(id);
	}

	/**
	 * @param cls
	 * @return
	 */
	public static ComboBoxModel findByAllToComboBox(final Class cls)
	{
		return DBUtil.modelsToComboBoxModel(findByAll(cls));
	}

	public static DefaultComboBoxModel findByAllToDefaultComboBox(
			final Class cls)
	{
		return DBUtil.modelsToDefaultComboBoxModel(findByAll(cls));
	}

	public static void findByAllToDefaultComboBox(final Class cls,
			final DefaultComboBoxModel cmb_model)
	{
		DBUtil.modelsToDefaultComboBoxModel(findByAll(cls), cmb_model);
	}

	public static void removeBy(final Class cls, final String where)
	{
		POQLDAO dao = createDAO(cls);
		// The DAO's count is logged with the class name and the condition, then discarded.
		int c = dao.removeBy(where);
		Log.println("DBManager removeBy " + c + " " + cls.getName() + " "
				+ where);
	}

	public static int countBy(final Class cls, final String where)
	{
		POQLDAO dao = createDAO(cls);
		return dao.countBy(where);
	}

	public static int countByAll(final Class cls)
	{
		POQLDAO dao = createDAO(cls);
		return dao.countByAll();
	}

	/**
	 * @param cls
	 * @param where
	 * @param orderby
	 * @return
	 */
	public static Object[] findBy(final Class cls, final String where,
			final String orderby)
	{
		POQLDAO dao = createDAO(cls);
		return dao.findBy(where, orderby).toArray(
				(Object[]) Array.newInstance(cls, 0));
	}

	/**
	 * @param cls
	 * @param where
	 * @return
	 */
	public static Object[] findBy(final Class cls, final String where)
	{
		POQLDAO dao = createDAO(cls);
		return dao.findBy(where).toArray(
				(Object[]) Array.newInstance(cls, 0));
	}

	/**
	 * @param cls
	 * @param where
	 * @return
	 */
	public static Object find1By(final Class cls, final String where)
	{
		POQLDAO dao = createDAO(cls);
		return dao.find1By(where);
	}

	/**
	 * @param table
	 * @param model_class
	 * @param columns
	 * @see DBUtil#modelsToSwtTable(Table, String[][])
	 */
	public static void findByAllToSwtTable(final Table table,
			final Class model_class, final String[] columns)
	{
		DBUtil.modelsToSwtTable(table, DBManager.findByAllToStrArray(
				model_class, columns));
	}

	/**
	 * @param table
	 * @param model_class
	 * @param sql
	 * @param columns
	 * @param check_cls
	 * @see DBUtil#modelsToSwtTable(Table, String[][])
	 */
	public static void findByAllToSwtTable(final Table table,
			final Class model_class, final String sql, final String[] columns,
			final Class[] check_cls)
	{

		// A null check_cls skips the loop; the counts from countByAll are not kept, only the calls
		// are made.
		for (int i = 0; check_cls != null && i < check_cls.length; i++)
		{
			countByAll(check_cls[i]);
		}
		// This overload passes only strings to DBUtil, so no model objects are attached to the
		// rows.
		DBUtil.modelsToSwtTable(table, DBManager.findByAllToStrArray(
				model_class, sql, columns));
	}

	/**
	 * @param table
	 * @param model_class
	 * @param columns
	 * @param where
	 */
	public static void findByToSwtTable(final Table table,
			final Class model_class, final String[] columns, final String where)
	{
		// Unlike the other table fillers here, this path attaches each model to its TableItem and
		// stores the whole array on the table.
		DBUtil.modelsToSwtTable(table, findBy(model_class, where), columns);
	}

	/**
	 * @param combo
	 * @param model_class
	 * @param column
	 * @see DBUtil#modelsToSwtCombobox(Combo, Object[], String)
	 */
	public static void findByAllToSwtComboBox(final Combo combo,
			final Class model_class, final String column)
	{
		DBUtil.modelsToSwtCombobox(combo, findByAll(model_class), column);
	}

	/**
	 * @param combo
	 * @param model_class
	 * @param column
	 * @param where
	 */
	public static void findByToSwtComboBox(final Combo combo,
			final Class model_class, final String column, final String where)
	{
		DBUtil.modelsToSwtCombobox(combo, findBy(model_class, where), column);
	}

	public static void init()
	{
		try
		{
			// The JDBC URL points to a file database under data/, relative to the working
			// directory; shutdown=true makes HSQLDB close the database when the last connection is
			// closed.
			DBManager.ds = new POQLSingleConnectionDataSource(
					"org.hsqldb.jdbcDriver",
					"jdbc:hsqldb:file:data/kaishuj;shutdown=true", "sa", "");
			DBManager.poqlManager = new POQLManager(DBManager.ds,
					"SeqTable");
			// Auto-create is switched on before the initTable calls below.
			poqlManager.setAutoCreateTable(true);
		} catch (Exception e)
		{
			// On failure the error is only printed and poqlManager stays null, so the initTable
			// calls below then throw NullPointerException, which the POQLException catch does not
			// handle.
			e.printStackTrace();
		}

		try
		{
			DBManager.poqlManager.initTable(Licences.class);
			DBManager.poqlManager.initTable(SearchCondTargetType.class);
		} catch (POQLException e)
		{
			e.printStackTrace();
		}
	}

	public static void close()
	{
		try
		{
			// If init never ran, ds is null and this throws outside the SQLException catch.
			DBManager.ds.close();
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @param model_class
	 */
	public static int removeByAll(final Class model_class)
	{
		POQLDAO dao = createDAO(model_class);
		return dao.removeByAll();
	}

}
