/*
 * Renders a JavaBean as text and writes it to standard output. The public entry points all funnel
 * into getBeanInfoString, which introspects the object's class, calls each property getter and
 * joins the results as "type name=value" inside brackets after the class name. toString recurses
 * into arrays and collections, renders each element the same way and concatenates them with no
 * separator. printCollection prints one element per line. Introspection or getter failures are
 * printed as a stack trace, and the text built so far is returned.
 */
package jp.co.alnevik.common.bean;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

/**
 * BEAN内容をprintlnするやつです。
 */
public class BeanDebug
{

	/**
	 * Private constructor; only the static members are meant to be used.
	 */
	private BeanDebug()
	{
	}

	public static void println(Object obj)
	{
		_println(obj);
	}

	public static void print(Object obj)
	{
		_print(obj);
	}

	@SuppressWarnings("boxing")
	private static void _print(Object obj)
	{
		System.out.print(getBeanInfoString(obj));
	}

	@SuppressWarnings("boxing")
	private static void _println(Object obj)
	{
		System.out.println(getBeanInfoString(obj));
	}

	@SuppressWarnings("boxing")
	private static String getBeanInfoString(Object o)
	{
		// Whatever has been appended when an exception stops the loop is still returned, e.g.
		// "Foo\n[int id=1" without the closing bracket.
		StringBuffer buf = new StringBuffer("");
		try
		{
			// A null o makes getClass throw here; the catch below prints it, so the result is an
			// empty string.
			BeanInfo info = Introspector.getBeanInfo(o.getClass());
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			int c = 0;
			buf.append(o.getClass().getName() + "\n[");
			// The descriptors include the "class" property coming from getClass, so the output
			// contains an entry like "java.lang.Class class=class Foo".
			for (int i = 0; i < properties.length; i++)
			{
				Class type = properties[i].getPropertyType();
				String name = properties[i].getName();
				Method m_get = properties[i].getReadMethod();
				// Write-only properties have no read method and are left out.
				if (m_get != null)
				{
					Object value = m_get.invoke(o, null);
					// c counts the properties appended so far, so the separator goes before every
					// property except the first.
					if (c++ > 0)
					{
						buf.append(", ");
					}
					buf
							.append(type.getName() + " " + name + "=" + value);
				}
			}
			buf.append("]");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return buf.toString();
	}

	/**
	 * コレクションの要素をBeanInfoとして、所定のストリームに出力します。
	 * 
	 * @param col
	 */
	@SuppressWarnings("unchecked")
	public static void printCollection(Collection col)
	{
		// Each element goes through println on its own line; a null collection throws here.
		Iterator it = col.iterator();
		while (it.hasNext())
		{
			println(it.next());
		}
	}

	@SuppressWarnings("unchecked")
	public static String toString(Object o)
	{
		StringBuffer buf = new StringBuffer();
		// Unlike getBeanInfoString, a null o, or a null element met while recursing, throws here
		// uncaught.
		if (o.getClass().isArray())
		{
			int num = Array.getLength(o);
			for (int i = 0; i < num; i++)
			{
				buf.append(toString(Array.get(o, i)));
			}
		} else if (o instanceof Collection)
		{
			Collection coll = (Collection) o;
			Iterator it = coll.iterator();
			while (it.hasNext())
			{
				buf.append(toString(it.next()));
			}
		} else
		{
			// Any other object, including strings and numbers, is rendered through bean
			// introspection.
			buf.append(getBeanInfoString(o));
		}
		return buf.toString();
	}
}
