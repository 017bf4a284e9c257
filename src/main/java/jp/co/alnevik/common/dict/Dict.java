/*
 * Loads the dict resource bundle once, in the static initializer, into one shared bundle that
 * every static method then queries. Keys are plain property names for labels, or a model class
 * name plus a suffix such as .order or .edit whose value is a comma-separated list of property
 * names. When a lookup fails, the method prints a [PBSWT] hint to standard error and falls back to
 * a default instead of passing on the MissingResourceException.
 */
package jp.co.alnevik.common.dict;

import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * dict.propertiesの読込と各種辞書機能
 *   (スキーマ辞書）
 */
public final class Dict
{
	private static final String EDIT = ".edit";
	private static final String ORDER = ".order";
	
	private static final String PROP = "dict";

	/**
	 * Stays null when loading fails; trans and transMulti test it through bundleCheck, while the
	 * other lookups catch the RuntimeException that calling it raises.
	 */
	private static ResourceBundle bundle;
	
	static {
		try {
			bundle = ResourceBundle.getBundle(PROP);
		} catch (MissingResourceException e) {
			System.err.println("[PBSWT] can't open dict.properties. please create \"dict.properties\" in source root.");
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 辞書からIDに対するラベルを取得
	 * 
	 * 例）dict.properties
	 * User.name=氏名
	 * 
	 * @param name
	 * @return
	 */
	public static String trans(String name) {
		// With no bundle the label is empty, while a missing key returns the key itself, so a
		// screen shows "User.name" until that property is added.
		if (!bundleCheck()) return "";
		String retval = "";
		
		try {
			retval = bundle.getString(name);
		} catch (MissingResourceException e) {
			System.err.println("[PBSWT] can't translate from " + name + ". please add value to " + PROP +  ".properties (ex: " + name + "=DisplayLabel");
			retval = name;
		} catch (RuntimeException e) {
			throw e;
		}
		return retval;
	}
	
	/**
	 * 辞書から元の名前に対する明確な名前の配列を取得
	 * 
	 * 例）dict.properties
	 * User.sex=区分１,区分２,区分３
	 * 
	 * @param name
	 * @return
	 */
	public static String[] transMulti(String name, String[] default_vals) {
		int itemnum = default_vals.length;

		if (!bundleCheck()) return default_vals;

		String[] items = null;
		
		try {
			items = bundle.getString(name).split(",");
			// The entry must split into exactly as many items as there are defaults: with two
			// defaults, "Male,Female,Other" gives three items, so the defaults are returned.
			if (items.length != itemnum) {
				System.err.println("[PBSWT] can't match item num " + name + ". please add value to " + PROP +  ".properties (ex: " + name + "=label1,label2,..");
				items = default_vals;
			}
		} catch (MissingResourceException e) {
			System.err.println("[PBSWT] can't translate from " + name + ". please add value to " + PROP +  ".properties (ex: " + name + "=DisplayLabel");
			items = default_vals;
		} catch (RuntimeException e) {
			throw e;
		}
		return items;
	}

	private static boolean bundleCheck() {
		if (bundle == null) {
			System.err.println("[PBSWT] can't open resouce. please create \"dict.properties\" in source root.");
			return false;
		}
		return true;
	}

	/**
	 * 辞書から明確な名前の順序を取得しモデルのdefinitionの順序と同じように比較できるようにする
	 * 
	 * 例）dict.properties
	 * User.order=UserId,name
	 * 
	 * @param model_name
	 * @param simple_model_name
	 * @param name1
	 * @param name2
	 * @return
	 */
	public static int compare(String model_name, String simple_model_name, String name1, String name2) {
		String order = "";
		String key = "";
		// The fully qualified class name is tried first, then the simple name; if both fail, order
		// stays empty and every non-empty name ranks as unlisted.
		try {
			key = model_name + ORDER;
			order = bundle.getString(key);
		} catch (RuntimeException e) {
			try {
				key = simple_model_name + ORDER;
				order = bundle.getString(key);
			} catch (RuntimeException e1) {
				System.err.println("[PBSWT] can't get order of " + key + ". please set order to " + PROP +  ".properties (ex: " + key + "=name,old");
			}
		}
		
		// Positions are indexes in the comma-separated list. With "UserId,name", "UserId" is 0 and
		// "name" is 1, so UserId sorts first.
		List<String> names = Arrays.asList(order.split(","));
		int name1ind = names.indexOf(name1);
		int name2ind = names.indexOf(name2);

		// Unlisted names sort after listed ones and tie with each other, so a stable sort keeps
		// their incoming order; with "UserId,name", compare("age","name") returns 1.
		if (name1ind == -1 && name2ind == -1) {
			return 0;
		} else if (name1ind == -1) {
			return 1;
		} else if (name2ind == -1) {
			return -1;
		}

		return Integer.compare(name1ind, name2ind);
	}
	
	/**
	 * Any RuntimeException from the lookup, a missing key included, counts as absent.
	 */
	public static boolean hasKey(String key) {
		try {
			bundle.getString(key);
		} catch (RuntimeException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * 指定した名前が順序の定義に含まれるかを確認
	 * 
	 * 例）dict.properties
	 * User.order=UserId,name
	 * 
	 * @param master_cls
	 * @param name
	 * @return
	 */
	public static boolean hasOrder(Class master_cls, String name) {
		// Only the simple class name is used here, unlike compare, so a .order entry under the
		// fully qualified name alone makes this return false.
		String key = master_cls.getSimpleName() + ORDER;
		try {
			String val = bundle.getString(key);
			if (val == null || !Arrays.asList(val.split(",")).contains(name)) return false;
		} catch (RuntimeException e) {
			System.err.println("[PBSWT] can't get key " + key + " from " + PROP +  ".properties. please set order to " + PROP +  ".properties (ex: " + key + "=name,old");
			return false;
		}

		return true;
	}
	
	/**
	 * 指定した名前が編集対象として定義されているかを確認
	 * 
	 * 例）dict.properties
	 * User.edit=UserId,name
	 * 
	 * @param master_cls
	 * @param name
	 * @return
	 */
	public static boolean hasEdit(Class master_cls, String name) {
		String val = getEditColumnValue(master_cls);
		if (val == null || !Arrays.asList(val.split(",")).contains(name)) return false;

		return true;
	}
	
	/**
	 * Shared by hasEdit and getEditColumns; null signals a missing .edit entry after the hint is
	 * printed.
	 */
	private static String getEditColumnValue(Class master_cls) {
		String key = master_cls.getSimpleName() + EDIT;
		try {
			String val = bundle.getString(key);
			return val;
		} catch (RuntimeException e) {
			System.err.println("[PBSWT] can't get key " + key + " from " + PROP +  ".properties. please set order to " + PROP +  ".properties (ex: " + key + "=name,old");
			return null;
		}
	}

	public static String[] getEditColumns(Class master_cls) {
		String val = getEditColumnValue(master_cls);
		// A missing entry gives an empty array, never null, so callers can loop without a check.
		return val != null ? val.split(",") : new String[]{};
	}
}
