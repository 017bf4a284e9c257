/*
 * Memoizes DBManager lookups in a static map. Each key is built from the method name, the class's
 * toString form and the argument values, so repeated queries with the same arguments return the
 * cached array or object without touching the database. Entries stay until clear is called. After
 * any insert, update or remove through DBManager, callers have to clear the cache before later
 * reads can see the change.
 */
package jp.co.alnevik.common.db;

import java.util.HashMap;
import java.util.Map;

/**
 * DBManagerの検索結果を検索条件ごとにメモリ上へキャッシュします。
 */
public final class DBCacheManager
{
	/**
	 * Process-wide map. Arrays are handed out by reference, so a caller that changes an element
	 * changes what later callers get.
	 */
	private static Map<String, Object> dbcache = new HashMap<String, Object>();

	public static Object[] findBy(final Class cls, final String where,
			final String orderby)
	{
		// Example: class Foo, where "id=1", orderby "name" gives "findByclass Fooid=1name"; a null
		// argument appears as "null".
		String key = "findBy" + cls + where + orderby;
		Object[] res = (Object[]) getCache(key);
		if (res == null)
		{
			res = DBManager.findBy(cls, where, orderby);
			registCache(key, res);
		}
		return res;
	}

	private static void registCache(final String key, final Object res)
	{
		dbcache.put(key, res);
	}

	private static Object getCache(final String key)
	{
		return dbcache.get(key);
	}

	public static Object findByPrimaryKey(final Class cls, final int id)
	{
		String key = "findByPrimaryKey" + cls + id;
		Object res = getCache(key);
		// A lookup that returns null is stored, but it still reads back as a miss, so the database
		// is queried again on every call.
		if (res == null)
		{
			res = DBManager.findByPrimaryKey(cls, id);
			registCache(key, res);
		}
		return res;
	}

	public static void clear()
	{
		dbcache.clear();
	}

	public static Object[] findByAll(final Class cls)
	{
		String key = "findByAll" + cls;
		Object[] res = (Object[]) getCache(key);
		if (res == null)
		{
			res = DBManager.findByAll(cls);
			registCache(key, res);
		}
		return res;
	}

}
