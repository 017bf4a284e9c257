/*
 * Serves shared UI message strings from the commsg resource bundle in this package, each getter
 * returning the value of one fixed key. The bundle is loaded once, when the class initializes, for
 * the default locale, and every getter reads it directly. The getters take no arguments and do no
 * formatting, so any placeholders in a message come back as written.
 */
package jp.co.alnevik.common.msg;

import java.util.ResourceBundle;

/**
 * 共通メッセージ取得
 *
 */
public final class ComMsg {
	/**
	 * If the bundle cannot be found, class initialization fails and no getter can be used; a
	 * missing key makes that getter throw MissingResourceException, unlike Dict, which falls back
	 * to a default.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("jp.co.alnevik.common.msg.commsg");

	public static final String getIsDeleteSelectRows() {
		return bundle.getString("is.delete.select.rows");
	}

	public static final String getMenuEdit() {
		return bundle.getString("menu.edit");
	}

	public static final String getInvalidDateFormat() {
		return bundle.getString("invalid.date.format");
	}

	public static final String getExit() {
		return bundle.getString("exit");
	}

	public static final String getVersionInfo() {
		return bundle.getString("version.info");
	}
	
	public static final String getPleaseWait() {
		return bundle.getString("please.wait");
	}
	
	public static final String getMainMenu() {
		return bundle.getString("main.menu");
	}

	public static final String getSelect1row() {
		return bundle.getString("select.1row");
	}
	
	public static final String getHelp() {
		return bundle.getString("help");
	}

	public static final String getSubmited() {
		return bundle.getString("submited");
	}

	public static final String getInputRequireItem() {
		return bundle.getString("input.require.item");
	}
	
	public static final String getMenuHtml() {
		return bundle.getString("menu.html");
	}
	
	public static final String getCircleChart() {
		return bundle.getString("circle.chart");
	}
	
	public static final String getMenuPause() {
		return bundle.getString("menu.pause");
	}
	
	public static final String getBarChart() {
		return bundle.getString("bar.chart");
	}
	
	public static final String getMenuAdd() {
		return bundle.getString("menu.add");
	}
	
	public static final String getSelectItem() {
		return bundle.getString("select.item");
	}

	public static final String getSelectRows() {
		return bundle.getString("select.rows");
	}
	
	public static final String getNowStating() {
		return bundle.getString("now.stating");
	}
	
	public static final String getMenuOutput() {
		return bundle.getString("menu.output");
	}
	
	public static final String getMenuDel() {
		return bundle.getString("menu.del");
	}
}
