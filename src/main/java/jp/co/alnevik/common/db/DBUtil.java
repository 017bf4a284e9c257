/*
 * Converts model arrays produced by DBManager into display forms and builds SQL text fragments.
 * modelsToStrings is the core. It reads named properties from each bean through commons-beanutils,
 * formats Date properties with ChkConv and yields one string row per model. The SWT table and
 * combo helpers feed that grid into widgets and attach the source models as widget data. The other
 * helpers build date and IN conditions, escape quotes and backslashes, blank repeated values, or
 * replace matching property values in place.
 */
package jp.co.alnevik.common.db;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import jp.co.alnevik.common.chk.ChkConv;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class is for support DBManager.
 */
public class DBUtil
{

	public static String[][] modelsToStrings(final Object[] models,
			final String[] columns)
	{
		if (models == null || columns == null)
		{
			// Null models or columns give a grid with one empty row rather than no rows.
			return new String[][] { new String[0] };
		}
		String[][] res = new String[models.length][columns.length];
		try
		{
			Map<String, PropertyDescriptor> propmap = new HashMap<String, PropertyDescriptor>();
			// Descriptors come from the first model's class only, so all models are expected to
			// share that class; the "class" property is left out of the map.
			if (models.length > 0)
			{
				BeanInfo info = Introspector.getBeanInfo(models[0].getClass());
				PropertyDescriptor[] properties = info.getPropertyDescriptors();
				for (int i = 0; i < properties.length; i++)
				{
					if (!properties[i].getName().equals("class"))
					{
						propmap.put(properties[i].getName(), properties[i]);
					}
				}
			}

			for (int i = 0; i < models.length; i++)
			{
				for (int j = 0; j < columns.length; j++)
				{
					// A null or empty column name leaves that cell null rather than "", because
					// continue skips the null-to-empty step below.
					if (columns[j] == null || columns[j].length() == 0)
					{
						continue;
					}
					// getProperty returns the value as a String. A Date property is then replaced
					// with ChkConv's form, e.g. 2008/06/11, and java.sql.Date or Timestamp values
					// are included through isAssignableFrom.
					String val = BeanUtils.getProperty(models[i], columns[j]);
					if (propmap.containsKey(columns[j]))
					{
						PropertyDescriptor pd = propmap.get(columns[j]);
						Class<?> typ = pd.getPropertyType();
						if (Date.class.isAssignableFrom(typ))
						{
							val = ChkConv.toString((Date) pd.getReadMethod()
									.invoke(models[i]));
						}
					}
					if (val == null)
					{
						val = "";
					}
					res[i][j] = val;
				}
			}
		} catch (IllegalAccessException e)
		{
			// After any of these exceptions, the remaining cells stay null and the partly filled
			// grid is still returned.
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (IntrospectionException e)
		{
			e.printStackTrace();
		}
		return res;
	}

	public static ComboBoxModel modelsToComboBoxModel(final Object[] models)
	{
		return DBUtil.modelsToDefaultComboBoxModel(models);
	}

	/**
	 * @param models
	 * @return
	 */
	public static DefaultComboBoxModel modelsToDefaultComboBoxModel(
			final Object[] models)
	{
		return new DefaultComboBoxModel(models);
	}

	public static DefaultComboBoxModel modelsToDefaultComboBoxModel(
			final Object[] models, final DefaultComboBoxModel cmb_model)
	{
		// Existing entries are removed first, so the model ends up holding exactly the given
		// models in array order.
		cmb_model.removeAllElements();
		for (int i = 0; i < models.length; i++)
		{
			cmb_model.addElement(models[i]);
		}
		return cmb_model;
	}

	public static void modelsToSwtTable(final Table table,
			final String[][] datas, final Object[] objects)
	{
		for (int i = 0; i < datas.length; i++)
		{
			// Rows are appended and existing items are kept, so callers clear the table first to
			// replace its contents.
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(datas[i]);
			if (objects != null)
			{
				// objects is indexed in step with datas, so row i carries the model it was built
				// from.
				item.setData(objects[i]);
			}
		}
	}

	public static void modelsToSwtTable(final Table table,
			final String[][] datas)
	{
		modelsToSwtTable(table, datas, (Object[]) null);
	}

	/**
	 * @param table
	 * @param objects
	 * @param columns
	 */
	public static void modelsToSwtTable(final Table table, final Object[] objects, final String[] columns)
	{
		String[][] datas = modelsToStrings(objects, columns);
		modelsToSwtTable(table, datas, objects);
		// The table holds the whole array and each item holds its own model, so selection handlers
		// can get back to the bean.
		table.setData(objects);
	}

	/**
	 * @param combo
	 * @param models
	 * @param disp_col
	 */
	public static void modelsToSwtCombobox(final Combo combo,
			final Object[] models, final String disp_col)
	{
		String[][] datas = modelsToStrings(models, new String[] { disp_col });
		// The combo is cleared and filled with one disp_col text per model; the models array is
		// stored on the combo, so a selected index i maps to models[i].
		combo.removeAll();
		for (int i = 0; i < datas.length; i++)
		{
			combo.add(datas[i][0]);
		}
		combo.setData(models);
	}

	/**
	 * Make the date string.
	 * 
	 * @return "yyyy/MM/dd HH:mm:ss.0"
	 */
	public static String formatDate(Date dt, final int add_date)
	{

		// Date型のデータをCalendarに変換
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);

		// add_date日後の日付を取得
		cal.add(Calendar.DATE, add_date);
		// "0" is not a pattern letter, so ".0" is printed literally: 2008-06-11 14:05:09 with
		// add_date 1 gives "2008/06/12 14:05:09.0".
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.0");
		return df.format(cal.getTime());
	}

	/**
	 * Make the date string.
	 * 
	 * @return "yyyy/MM/dd HH:mm:ss.0"
	 */
	public static String formatDate(Date dt)
	{
		return formatDate(dt, 0);
	}

	public static String sqlFromDate(String colname, Date date)
	{
		// Example: column play_dt and 11 June 2008 give " play_dt >= '2008-06-11' "; a null date
		// gives ''.
		return " " + colname + " >= '" + ChkConv.toStringHFun(date) + "' ";
	}

	public static String sqlToDate(String colname, Date date)
	{
		return " " + colname + " <= '" + ChkConv.toStringHFun(date) + "' ";
	}

	public static String sqlDateBetween(String colname, Date from_dt, Date to_dt)
	{
		// Each condition starts with " AND ", so the result goes after an existing condition; with
		// both dates null it is "".
		StringBuffer sub = new StringBuffer();
		// 検索対象の日付条件
		if (from_dt != null)
		{
			sub.append(" AND " + sqlFromDate(colname, from_dt));
		}
		if (to_dt != null)
		{
			sub.append(" AND " + sqlToDate(colname, to_dt));
		}
		return sub.toString();
	}

	public static void clearDuplicate(final Object[] objs,
			final String propname)
	{
		try
		{
			String last_name = "";
			// Only runs of equal consecutive values are blanked, so objs are expected to be sorted
			// by propname: A, A, B, A becomes A, "", B, A. A null first value makes equals throw,
			// and the catch stops the pass.
			if (objs.length > 0)
			{
				last_name = BeanUtils.getProperty(objs[0], propname);
			}
			// 直前と同じ値なら空にする
			for (int i = 1; i < objs.length; i++)
			{
				if (last_name.equals(BeanUtils.getProperty(objs[i], propname)))
				{
					BeanUtils.setProperty(objs[i], propname, "");
				} else
				{
					last_name = BeanUtils.getProperty(objs[i], propname);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void replace(Object[] objs, final String propname,
			final String matchstr, final String replacestr)
	{
		try
		{
			for (int i = 0; i < objs.length; i++)
			{
				String val = BeanUtils.getProperty(objs[i], propname);
				// The identity check lets a null matchstr match properties that read as null;
				// otherwise equals compares the text.
				if ((val == matchstr) || (val != null && val.equals(matchstr)))
				{
					BeanUtils.setProperty(objs[i], propname, replacestr);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static String sqlToIn(final Object[] vals)
	{
		StringBuffer buf = new StringBuffer("(");
		for (int i = 0; i < vals.length; i++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			// Each value's string form is quoted as it is: {"a","b"} gives ('a','b'), and an empty
			// array gives "()".
			buf.append("'" + vals[i] + "'");
		}
		buf.append(")");
		return buf.toString();
	}

	public static String sqlToIn(final int[] vals)
	{
		StringBuffer buf = new StringBuffer("(");
		for (int i = 0; i < vals.length; i++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			// Ints are left unquoted: {1,2,3} gives (1,2,3).
			buf.append(vals[i]);
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * @param objs
	 * @param prop_name
	 * @param sql_col
	 * @return
	 */
	public static String sqlToIn(final Object[] objs, final String prop_name,
			final String sql_col)
	{
		// Null or empty input gives "" so callers can append the result unconditionally; otherwise
		// the output is e.g. " AND team_id IN (3,5)" with values unquoted.
		if (objs == null || objs.length == 0)
		{
			return "";
		}
		StringBuffer buf = new StringBuffer(" AND " + sql_col + " IN (");
		for (int i = 0; i < objs.length; i++)
		{
			if (i > 0)
			{
				buf.append(",");
			}
			try
			{
				buf.append(BeanUtils.getProperty(objs[i], prop_name));
			} catch (Exception e)
			{
				// A failed property read is printed and leaves an empty slot between the commas.
				e.printStackTrace();
			}
		}
		buf.append(")");
		return buf.toString();
	}

	public static String escape(final String sql_syntacs)
	{
		if (sql_syntacs == null)
		{
			return null;
		}
		// Single quotes are doubled first, then each backslash is doubled: O'Neil becomes O''Neil
		// and a\b becomes a\\b.
		return sql_syntacs.replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\");
	}

}
