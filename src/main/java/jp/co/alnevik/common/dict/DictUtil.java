/*
 * Builds column lists for list and edit screens from a model class's JavaBeans properties, using
 * Dict for ordering, labels and foreign-key settings. Each column method introspects the class,
 * keeps properties that have a setter and pass a name filter, and sorts them with ColumnCompare so
 * the dictionary's .order entry decides the sequence. Boolean labels and join targets come from
 * keys built as SimpleName.property plus a suffix, such as User.active.LABELS or
 * User.groupId.IdName.
 */
package jp.co.alnevik.common.dict;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 辞書ユーティリティ
 * 
 */
public class DictUtil {
	/**
	 * Names ending in these suffixes, compared after upper-casing, are hidden from list (LH) or
	 * edit (EH) columns, so "memoLh" is hidden from lists too.
	 */
	private static final String MODEL_SUFFIX_LIST_HIDDEN = "LH";
	private static final String MODEL_SUFFIX_EDIT_HIDDEN = "EH";
	private static final String MODEL_SUFFIX_BOOL_LABELS = ".LABELS";
	/**
	 * Used when no matching .LABELS entry exists; index 0 is the false label and index 1 the true
	 * label.
	 */
	private static final String[] DEF_BOOL_LABELS = new String[] {"No", "Yes"};
	private static final String IDNAME = ".IdName";
	
	/**
	 * 指定したモデルの列から一覧として表示すべき列の表示名を取得（名前がLHで終わるものを除く）
	 * 辞書の順序でソート
	 * @param master_cls
	 * @return
	 */
	public static String[] getListDisplayColumns(Class master_cls) {
		List cols = new ArrayList<String>();
		String[] colary = {};

		try {
			BeanInfo info = Introspector.getBeanInfo(master_cls);
			PropertyDescriptor[] ps = info.getPropertyDescriptors();
			for (int i = 0; i < ps.length; i++) {
				PropertyDescriptor p = ps[i];
				// The setter check also drops the read-only class property that introspection
				// reports for every bean.
				if (p.getWriteMethod() != null && !p.getName().toUpperCase().endsWith(MODEL_SUFFIX_LIST_HIDDEN)) {
					cols.add(p.getName());
				}
			}
			// Sorting runs on raw property names before translation, because the .order entry
			// lists property names, not labels.
			Collections.sort(cols, new ColumnCompare(master_cls));
			colary = (String[])cols.toArray(new String[0]);

			for(int i=0; i<colary.length; i++) {
				colary[i] = Dict.trans(colary[i]);
			}
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}

		// An IntrospectionException leaves the empty array, so callers get no columns rather than
		// null.
		return colary;
	}

	/**
	 * 指定したモデルの列から一覧として表示する行の「名前」を取得（Dictに定義されているものに限る）
	 * 辞書の順序でソート
	 * @param master_cls
	 * @return
	 */
	public static String[] getListDisplayRowColumns(Class master_cls) {
		List cols = new ArrayList<String>();
		String[] colary = {};

		try {
			BeanInfo info = Introspector.getBeanInfo(master_cls);
			PropertyDescriptor[] ps = info.getPropertyDescriptors();
			for (int i = 0; i < ps.length; i++) {
				PropertyDescriptor p = ps[i];
				// Only properties named in SimpleName.order are kept, and the names stay
				// untranslated so they can address the model; convertRowToDisp turns them into
				// labels.
				if (p.getWriteMethod() != null && Dict.hasOrder(master_cls, p.getName())) {
					cols.add(p.getName());
				}
			}
			Collections.sort(cols, new ColumnCompare(master_cls));
			colary = (String[])cols.toArray(new String[0]);

		} catch (IntrospectionException e) {
			e.printStackTrace();
		}

		return colary;
	}

	/**
	 * 指定したモデルの列から編集/表示画面として表示すべき列を辞書の順序で取得（名前がEHで終わるものを除く）
	 * @param master_cls
	 * @return
	 */
	public static String[] getEditDisplayRowColumns(Class master_cls) {
		List cols = new ArrayList<String>();
		String[] colary = {};

		try {
			BeanInfo info = Introspector.getBeanInfo(master_cls);
			PropertyDescriptor[] ps = info.getPropertyDescriptors();
			for (int i = 0; i < ps.length; i++) {
				PropertyDescriptor p = ps[i];
				if (p.getWriteMethod() != null && !p.getName().toUpperCase().endsWith(MODEL_SUFFIX_EDIT_HIDDEN)) {
					cols.add(p.getName());
				}
			}
			Collections.sort(cols, new ColumnCompare(master_cls));
			colary = (String[])cols.toArray(new String[0]);

		} catch (IntrospectionException e) {
			e.printStackTrace();
		}

		return colary;
	}
	
	/**
	 * 行名の表示名を取得
	 * @param row_names
	 * @return
	 */
	public static String[] convertRowToDisp(String[] row_names) {
		String[] res = new String[row_names.length];
		for (int i = 0; i < res.length; i++) {
			res[i] = Dict.trans(row_names[i]);
		}
		return res;
	}
	
	/**
	 * Boolean値のラベルを取得
	 * @return
	 */
	public static String[] getBooleanLabels(Class cls, String name) {
		// Reads an entry such as User.active.LABELS=Off,On; an entry without exactly two items
		// falls back to No,Yes.
		return Dict.transMulti(cls.getSimpleName() + "." + name + MODEL_SUFFIX_BOOL_LABELS, DEF_BOOL_LABELS);
	}

	/**
	 * Boolean値のラベルに変換した値を取得
	 * @return
	 */
	public static String getBooleanValues(Class<? extends Object> cls, String name, String src_val) {
		String[] labels = getBooleanLabels(cls, name);
		int ind = 1;
		// Only "0", "false" and "no" (the last two in any letter case) pick the false label;
		// anything else, such as "1" or "TRUE", picks index 1, so "FALSE" gives "No" by default.
		if ("0".equals(src_val) || "false".equals(src_val.toLowerCase()) || "no".equals(src_val.toLowerCase())) {
			ind = 0;
		}
			
		return labels[ind];
	}
	
	/**
	 * 指定した名前に外部キーが定義されているかをチェック
	 * @param cls
	 * @param name
	 * @return
	 */
	public static boolean hasFKey(Class<? extends Object> cls, String name) {
		// The suffix check is case-sensitive, so "groupId" qualifies and "groupID" does not.
		if (!name.endsWith("Id")) return false;
		if (Dict.hasKey(cls.getSimpleName() + "." + name + IDNAME)) return true;
		return false;
	}

	/**
	 * 指定したクラスの外部キーに対するクラスを取得
	 * @param cls
	 * @return
	 */
	public static Class getJoinClass(Class<? extends Object> cls, String name) {
		try {
			// The .IdName value has the form "fully.qualified.Class,column"; its first item names
			// the joined class, and a name that cannot be loaded yields null.
			String ret_cls = getJoinVal(cls, name)[0];
			return Class.forName(ret_cls);
		} catch (ClassNotFoundException e) {
			System.err.println("can't get valid Class.property. please check value (ex: " + cls.getSimpleName() + "." + name + IDNAME + "=jp.co.alnevik.CustomerGrp,groupName");
			return null;
		}
	}

	/**
	 * 指定したクラスの外部キーに対する名前を取得
	 * @param cls
	 * @return
	 */
	public static String getJoinColumn(Class<? extends Object> cls, String name) {
		return getJoinVal(cls, name)[1];
	}

	/**
	 * getJoinClass takes item 0 of this split and getJoinColumn takes item 1.
	 */
	private static String[] getJoinVal(Class<? extends Object> cls, String name) {
		return Dict.trans(cls.getSimpleName() + "." + name + IDNAME).split(",");
	}
}
