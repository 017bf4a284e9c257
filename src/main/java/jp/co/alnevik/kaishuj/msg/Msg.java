/*
 * Gives the application's display texts and settings through static getters over one
 * ResourceBundle, which is loaded once when the class is initialized. Each getter looks up one
 * fixed key with getString and returns the text, so callers need no instance or setup and no call
 * order applies. Adding a text means adding a key to the bundle's properties and a getter that
 * names it.
 */
package jp.co.alnevik.kaishuj.msg;

import java.util.ResourceBundle;

public final class Msg {

	/**
	 * Every getter shares this field. It is package-visible and not final, so code in this package
	 * can replace it, and all later lookups then read from the replacement.
	 */
	static ResourceBundle bundle;

	static {
		// getBundle picks the variant for the JVM default locale and falls back to the base
		// bundle. If no bundle is found, the MissingResourceException makes class initialization
		// fail, and every later use of Msg then throws NoClassDefFoundError.
		bundle = ResourceBundle.getBundle("jp.co.alnevik.kaishuj.msg.msg");
	}

	/**
	 * ブラウザパス検索ダイアログ
	 * 
	 * @return
	 */
	public static final String getConfigBrowserPathDefault() {
		// Like every getter below, getString throws MissingResourceException if the key is absent
		// from the bundle and its parents, rather than returning null.
		return bundle.getString("config.browserPath.default");
	}

	/**
	 * URLマスター
	 * 
	 * @return
	 */
	public static final String getTitleUrlMaster() {
		return bundle.getString("title.url.master");
	}

	/**
	 * タイプ
	 * 
	 * @return
	 */
	public static final String getLblType() {
		return bundle.getString("lbl.type");
	}

	/**
	 * ID
	 * 
	 * @return
	 */
	public static final String getLblId() {
		return bundle.getString("lbl.id");
	}

	/**
	 * 検索結果
	 * 
	 * @return
	 */
	public static final String getLblSearchResult() {
		return bundle.getString("lbl.search.result");
	}

	/**
	 * URL一覧を検索
	 * 
	 * @return
	 */
	public static final String getLblUrlList() {
		return bundle.getString("lbl.url.list");
	}

	/**
	 * パッケージ
	 * 
	 * @return
	 */
	public static final String getLblPackage() {
		return bundle.getString("lbl.package");
	}

	/**
	 * クラス検索
	 * 
	 * @return
	 */
	public static final String getLblTargetClass() {
		return bundle.getString("lbl.target.class");
	}

	/**
	 * Unlike most getters here, this one has no note of its text, so the bundle is the only place
	 * that shows what the main-menu title reads.
	 */
	public static final String getTitleMainMenu() {
		return bundle.getString("title.mainMenu");
	}

	/**
	 * 操作
	 * 
	 * @return
	 */
	public static final String getLblOperation() {
		return bundle.getString("lbl.operation");
	}

	/**
	 * エンコード
	 * 
	 * @return
	 */
	public static final String getLblEncode() {
		return bundle.getString("lbl.encode");
	}

	/**
	 * Firefox
	 * 
	 * @return
	 */
	public static final String getConfigBrowserPathName() {
		return bundle.getString("config.browserPath.name");
	}

	/**
	 * クラスナビゲーター
	 * 
	 * @return
	 */
	public static final String getTitleClassNavi() {
		return bundle.getString("title.classNavi");
	}

	/**
	 * 設定
	 * 
	 * @return
	 */
	public static final String getLblConfig() {
		return bundle.getString("lbl.config");
	}

	/**
	 * URL選択
	 * 
	 * @return
	 */
	public static final String getMsgSelectURL() {
		return bundle.getString("msg.select.URL");
	}

	/**
	 * 使用対象
	 * 
	 * @return
	 */
	public static final String getLblTarget() {
		return bundle.getString("lbl.target");
	}

	/**
	 * The version string comes from the bundle, so changing it needs only an edit of the
	 * properties, not of this class.
	 */
	public static final String getAppVersion() {
		return bundle.getString("app.version");
	}

	/**
	 * ヘルプ
	 * 
	 * @return
	 */
	public static final String getHelp() {
		return bundle.getString("help");
	}

	/**
	 * メソッド
	 * 
	 * @return
	 */
	public static final String getLblMethod() {
		return bundle.getString("lbl.method");
	}

	/**
	 * ブラウザで表示
	 * 
	 * @return
	 */
	public static final String getLblViewByBrowser() {
		return bundle.getString("lbl.viewByBrowser");
	}

	/**
	 * ラウンドWeb
	 * 
	 * @return
	 */
	public static final String getTitleRoundWeb() {
		return bundle.getString("title.roundWeb");
	}

	/**
	 * フィールド
	 * 
	 * @return
	 */
	public static final String getLblField() {
		return bundle.getString("lbl.field");
	}

	/**
	 * URL
	 * 
	 * @return
	 */
	public static final String getLblURL() {
		return bundle.getString("lbl.URL");
	}

	/**
	 * 快酒類-Kaishuj-
	 * 
	 * @return
	 */
	public static final String getAppNameLong() {
		return bundle.getString("app.name.long");
	}

	/**
	 * Returns the author's contact address as plain text from the bundle; nothing here checks its
	 * form.
	 */
	public static final String getAuthorEmail() {
		return bundle.getString("author.email");
	}

	/**
	 * モジュール名
	 * 
	 * @return
	 */
	public static final String getLblModuleName() {
		return bundle.getString("lbl.module.name");
	}

	/**
	 * 行数
	 * 
	 * @return
	 */
	public static final String getLblLinenum() {
		return bundle.getString("lbl.linenum");
	}

	/**
	 * 詳細
	 * 
	 * @return
	 */
	public static final String getLblDetail() {
		return bundle.getString("lbl.detail");
	}

	/**
	 * 選択
	 * 
	 * @return
	 */
	public static final String getLblSelect() {
		return bundle.getString("lbl.select");
	}

	/**
	 * キーワード
	 * 
	 * @return
	 */
	public static final String getLblKeyword() {
		return bundle.getString("lbl.keyword");
	}

	/**
	 * 検索条件
	 * 
	 * @return
	 */
	public static final String getLblSearchCondition() {
		return bundle.getString("lbl.search.condition");
	}

	/**
	 * Firefoxパス：
	 * 
	 * @return
	 */
	public static final String getConfigBrowserPathLbl() {
		return bundle.getString("config.browserPath.lbl");
	}

	/**
	 * コンストラクター
	 * 
	 * @return
	 */
	public static final String getLblConstracter() {
		return bundle.getString("lbl.constracter");
	}

	/**
	 * This is another text without a note, and like the contact address it is returned as plain
	 * text with no format check.
	 */
	public static final String getAuthorHP() {
		return bundle.getString("author.HP");
	}

	/**
	 * 快酒類
	 * 
	 * @return
	 */
	public static final String getAppName() {
		return bundle.getString("app.name");
	}

	/**
	 * ラウンド日時
	 * 
	 * @return
	 */
	public static final String getLblLastRoundDt() {
		return bundle.getString("lbl.last.round.dt");
	}

	/**
	 * 登録
	 * 
	 * @return
	 */
	public static final String getLblReg() {
		return bundle.getString("lbl.reg");
	}

	/**
	 * ラウンド開始
	 * 
	 * @return
	 */
	public static final String getLblRoundStart() {
		return bundle.getString("lbl.round.start");
	}

	/**
	 * ＜ラウンド詳細＞
	 * 
	 * @return
	 */
	public static final String getLblLog() {
		return bundle.getString("lbl.log");
	}

	/**
	 * クリア
	 * 
	 * @return
	 */
	public static final String getLblClear() {
		return bundle.getString("lbl.clear");
	}

	/**
	 * Returns the help address as plain text; the caller decides how to open it, and nothing here
	 * validates it.
	 */
	public static final String getHelpUrl() {
		return bundle.getString("help.url");
	}

	/**
	 * 取得クラス数
	 * 
	 * @return
	 */
	public static final String getLblGettedClassNum() {
		return bundle.getString("lbl.getted.class.num");
	}

	/**
	 * 説明
	 *
	 * @return
	 */
	public static final String getLblExplain() {
		return bundle.getString("lbl.explain");
	}

	/**
	 * クラス名
	 * 
	 * @return
	 */
	public static final String getLblClassName() {
		return bundle.getString("lbl.className");
	}

	/**
	 * 部分一致
	 * 
	 * @return
	 */
	public static final String getLblPartMatch() {
		return bundle.getString("lbl.part.match");
	}

	/**
	 * Each call repeats the lookup instead of keeping the text in a field, so a replaced bundle
	 * takes effect at once.
	 */
	public static final String getAuthor() {
		return bundle.getString("author");
	}

}
