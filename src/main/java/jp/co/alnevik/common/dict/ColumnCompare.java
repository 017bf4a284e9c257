/*
 * Orders strings by their position in the .order list of the class given at construction, through
 * Dict.compare.
 */
package jp.co.alnevik.common.dict;

import java.util.Comparator;

public class ColumnCompare implements Comparator<String>
{
	private Class masterCls;

	public ColumnCompare(Class master_cls) {
		super();
		this.masterCls = master_cls;
	}

	@Override
	public int compare(String o1, String o2) {
		return Dict.compare(masterCls.getName(), masterCls.getSimpleName(), o1, o2);
	}
}
