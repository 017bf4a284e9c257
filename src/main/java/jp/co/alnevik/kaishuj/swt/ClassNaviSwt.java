/*
 * Builds the class-navigator window, which has a keyword box and a partial-match checkbox, a
 * result table of matching classes, and three detail tables for the selected class's constructors,
 * fields and methods. Each keyword edit or checkbox change reruns ClassSearchMgr.searchClasses,
 * refills the result table and numbers its first ten rows. Selecting a row loads that class's
 * members into the detail tables, and double-clicking opens its Javadoc URL. A two-level menu uses
 * Ctrl and Ctrl+Shift digit shortcuts to select or open result rows by those numbers, and a third
 * entry opens the settings dialog.
 */
package jp.co.alnevik.kaishuj.swt;

import jp.co.alnevik.common.browser.BareBonesBrowserLaunch;
import jp.co.alnevik.common.cmd.CMD;
import jp.co.alnevik.common.db.DBUtil;
import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.Config;
import jp.co.alnevik.common.swt.PBSwt;
import jp.co.alnevik.kaishuj.logic.ClassSearchMgr;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.ConstructorInfo;
import jp.co.alnevik.kaishuj.models.FieldInfo;
import jp.co.alnevik.kaishuj.models.MethodInfo;
import jp.co.alnevik.kaishuj.msg.Msg;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class ClassNaviSwt extends PBSwt implements ModifyListener {
	// 定数
	private static final String TITLE = Msg.getTitleClassNavi();
	static final int WINDOW_WIDTH = 800;
	static final int WINDOW_HEIGTH = 760;
	static final int BUTTON_WIDTH = 800;
	static final int BUTTON_HEIGTH = 50;
	/**
	 * Passed both as each group's column count and as each table's span, so every table fills a
	 * whole row of its group.
	 */
	private static final int COLSPAN = 8;

	// 検索結果TABLE関連
	private static final String[] RESULT_TABLE_COL = { "", Msg.getLblType(),
			Msg.getLblPackage(), Msg.getLblClassName() };
	/**
	 * Widths line up with RESULT_TABLE_COL by position; the narrow first column holds the row
	 * number that search() writes.
	 */
	private static final int[] RESULT_TABLE_WID = { 20, 90, 300, 400 };
	private static final int RESULT_TABLE_HEIGHT = 200;
	/**
	 * Model property names read for each result column, parallel to RESULT_TABLE_COL. The first
	 * name is empty, and search() writes the row number into column 0 afterwards.
	 */
	private static final String[] SEARCH_RESULT_TABLE_COL = { "", "typeName",
			"packageName", "className" };

	// TABLE関連

	// コンストラクタ
	private static final String[] CONSTRUCT_TABLE_COL = {
			Msg.getLblConstracter(), Msg.getLblExplain() };
	/**
	 * Property names read from each ConstructorInfo, one per column of CONSTRUCT_TABLE_COL. The
	 * field and method arrays below follow the same pattern.
	 */
	private static final String[] CONSTRUCT_TABLE_PROP = { "param", "explain" };
	private static final int[] CONSTRUCT_TABLE_WID = { 300, 490 };

	// フィールド
	private static final String[] FIELD_TABLE_COL = { Msg.getLblField(),
			Msg.getLblExplain() };
	private static final String[] FIELD_TABLE_PROP = { "fieldDef", "explain",
			};
	private static final int[] FIELD_TABLE_WID = { 300, 490 };

	// メソッド
	private static final String[] METHOD_TABLE_COL = { Msg.getLblMethod(),
			Msg.getLblExplain() };
	private static final String[] METHOD_TABLE_PROP = { "methodDef", "explain",
			};
	private static final int[] METHOD_TABLE_WID = { 300, 490 };

	// 2階層メニュー
	private static final String[][] MENU_CMDS = { { "sel_class,0",
			"sel_class,1", "sel_class,2", "sel_class,3", "sel_class,4",
			"sel_class,5", "sel_class,6", "sel_class,7", "sel_class,8",
			"sel_class,9" }, { "browse_class,0", "browse_class,1",
			"browse_class,2", "browse_class,3", "browse_class,4",
			"browse_class,5", "browse_class,6", "browse_class,7",
			"browse_class,8", "browse_class,9" }, { CMD.CONFIG } };
	/**
	 * MENU_CMDS, MENU_LABELS1, MENU_LABELS2 and MENU_ACC are parallel: row 0 selects a result, row
	 * 1 opens it in the browser, and entry i targets result row i, so the tenth entry (Ctrl+0) is
	 * index 9. Row 2 opens the settings dialog and has no accelerator.
	 */
	private static final String[] MENU_LABELS1 = { Msg.getLblSelect(),
			Msg.getLblViewByBrowser(), Msg.getLblConfig() };
	private static final String[][] MENU_LABELS2 = {
			{
					"1" + Msg.getLblLinenum() + " Ctrl+1",
					"2" + Msg.getLblLinenum() + " Ctrl+2",
					"3" + Msg.getLblLinenum() + " Ctrl+3",
					"4" + Msg.getLblLinenum() + " Ctrl+4",
					"5" + Msg.getLblLinenum() + " Ctrl+5",
					"6" + Msg.getLblLinenum() + " Ctrl+6",
					"7" + Msg.getLblLinenum() + " Ctrl+7",
					"8" + Msg.getLblLinenum() + " Ctrl+8",
					"9" + Msg.getLblLinenum() + " Ctrl+9",
					"10" + Msg.getLblLinenum() + " Ctrl+0", },
			{
					"1" + Msg.getLblLinenum() + " Ctrl+Shift+1",
					"2" + Msg.getLblLinenum() + " Ctrl+Shift+2",
					"3" + Msg.getLblLinenum() + " Ctrl+Shift+3",
					"4" + Msg.getLblLinenum() + " Ctrl+Shift+4",
					"5" + Msg.getLblLinenum() + " Ctrl+Shift+5",
					"6" + Msg.getLblLinenum() + " Ctrl+Shift+6",
					"7" + Msg.getLblLinenum() + " Ctrl+Shift+7",
					"8" + Msg.getLblLinenum() + " Ctrl+Shift+8",
					"9" + Msg.getLblLinenum() + " Ctrl+Shift+9",
					"10" + Msg.getLblLinenum() + " Ctrl+Shift+0", },
			{ Msg.getLblConfig() } };
	/**
	 * Each code is the digit character plus SWT.CTRL, with SWT.SHIFT also added in the browse row,
	 * so Ctrl+Shift+3 targets result index 2.
	 */
	private static final int[][] MENU_ACC = {
			{ SWT.CTRL + '1', SWT.CTRL + '2', SWT.CTRL + '3',
					SWT.CTRL + '4', SWT.CTRL + '5', SWT.CTRL + '6',
					SWT.CTRL + '7', SWT.CTRL + '8', SWT.CTRL + '9',
					SWT.CTRL + '0', },
			{ SWT.CTRL + SWT.SHIFT + '1', SWT.CTRL + SWT.SHIFT + '2',
					SWT.CTRL + SWT.SHIFT + '3', SWT.CTRL + SWT.SHIFT + '4',
					SWT.CTRL + SWT.SHIFT + '5', SWT.CTRL + SWT.SHIFT + '6',
					SWT.CTRL + SWT.SHIFT + '7', SWT.CTRL + SWT.SHIFT + '8',
					SWT.CTRL + SWT.SHIFT + '9', SWT.CTRL + SWT.SHIFT + '0', },
			{ 0 } };

	// 項目
	private Group searchCondGrp;
	private Text keywordText;
	private Combo condTypeNameCombo;
	private Group searchResultGrp;
	private Table searchResultTable;
	private Button partSearchChk;
	private Group simpleBrowserGrp;
	private Browser simpleBrowser;
	private Group resultInfoGrp;
	private Table constructTable;
	private Table fieldTable;
	private Table methodTable;

	/**
	 * This method initializes
	 * 
	 */
	public ClassNaviSwt() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		createItems();
		createMenu();
	}

	/**
	 * Menu作成
	 */
	private void createMenu() {
		create2LayerMenu(MENU_LABELS1, MENU_LABELS2, MENU_CMDS, MENU_ACC);
	}

	private void createItems() {
		// 検索条件項目
		searchCondGrp = createGroupShadowEtchedOut_FILL(Msg
				.getLblSearchCondition(), COLSPAN, true);
		addLabel_right(searchCondGrp, Msg.getLblKeyword());
		keywordText = addTextBox(searchCondGrp, "keyWord");
		// Registers this window as the modify listener, so modifyText reruns the search on every
		// edit of the keyword.
		keywordText.addModifyListener(this);
		setSpan(keywordText, 2, 1);
		partSearchChk = addCheckBox(searchCondGrp, Msg.getLblPartMatch());
		// Toggling partial match reruns the search through cmdPart_sarch_change, which follows the
		// same command-name pattern as the other handlers here.
		setCmdToButtonOnChange(partSearchChk, "part_sarch_change");

		// 検索結果項目
		searchResultGrp = createGroupShadowEtchedOut_FILL(Msg
				.getLblSearchResult(), COLSPAN, true);
		searchResultTable = addSimpleTable(searchResultGrp, RESULT_TABLE_COL,
				RESULT_TABLE_WID, COLSPAN, RESULT_TABLE_HEIGHT);
		// Selecting a row fills the detail tables through cmdSel_change, and double-clicking opens
		// its Javadoc through cmdSearch_result_dclick.
		setCmdToTableOnSelectChange(searchResultTable, "sel_change");
		setCmdToTableOnDoubleClick(searchResultTable, "search_result_dclick");

		// 詳細情報項目
		resultInfoGrp = createGroupShadowEtchedOut_FILL(Msg.getLblDetail(),
				COLSPAN, true);
		constructTable = addSimpleTable(resultInfoGrp, CONSTRUCT_TABLE_COL,
				CONSTRUCT_TABLE_WID, COLSPAN, 100);
		fieldTable = addSimpleTable(resultInfoGrp, FIELD_TABLE_COL,
				FIELD_TABLE_WID, COLSPAN, 100);
		methodTable = addSimpleTable(resultInfoGrp, METHOD_TABLE_COL,
				METHOD_TABLE_WID, COLSPAN, 200);

		setInitValues();
		setKeyListenerShortCut("shortcut_key");
	}

	/**
	 * 値の初期設定をする
	 */
	private void setInitValues() {

	}

	// Begin 検索対象選択コンボ
	public void cmdChangeCondTarget() {
	}

	/**
	 * Only edits of keywordText start a search; a modify event from any other widget is ignored.
	 */
	public void modifyText(ModifyEvent e) {
		if (e.widget == keywordText)
			research();
	}

	/**
	 * Searches only when the keyword is non-empty, so clearing the box leaves the previous results
	 * on screen. The checkbox handler also goes through here.
	 */
	private void research() {
		String keyword = keywordText.getText();
		if (keyword.length() > 0)
			search();
	}

	// search
	private void search() {
		String keyword = keywordText.getText();
		ClassInfo[] cls_infos = ClassSearchMgr.searchClasses(keyword,
				partSearchChk.getSelection());
		// Clears all four tables before refilling, because the detail tables would otherwise still
		// show members of a class from the old result list.
		removeAllTable();
		DBUtil.modelsToSwtTable(searchResultTable, cls_infos,
				SEARCH_RESULT_TABLE_COL);
		int item = searchResultTable.getItemCount();
		// Writes 1 to 10 into column 0 of the first ten rows, the numbers that the digit shortcuts
		// use. With 3 results the rows get 1, 2 and 3; with 15 results, rows 11 to 15 stay
		// unnumbered.
		for (int i = 1; i <= item && i <= 10; i++)
			searchResultTable.getItem(i - 1).setText(0, i + "");
		searchResultTable.update();
	}

	private void removeAllTable() {
		searchResultTable.removeAll();
		constructTable.removeAll();
		fieldTable.removeAll();
		methodTable.removeAll();
	}

	// 検索結果　結果一覧
	public void cmdSel_change() {
		ClassInfo ci = (ClassInfo) ChkConvSwt
				.getSelectObject(searchResultTable);
		// With no selection, the detail tables keep their current contents.
		if (ci == null)
			return;
		updateTableByClassInfo(ci);
	}

	/**
	 * The index comes from a menu command such as sel_class,4 and is zero-based. The bound check
	 * ignores shortcuts for rows that don't exist; for example, Ctrl+5 gives index 4, which fails
	 * 4 < 4 when there are only four results.
	 */
	public void cmdSel_class(String index) {
		int ind = Integer.parseInt(index);
		if (ind < searchResultTable.getItemCount()) {
			// Deselects first so that only the targeted row is selected when the selection handler
			// is reused.
			searchResultTable.deselectAll();
			searchResultTable.select(ind);
			cmdSel_change();
		}
	}

	/**
	 * Repeats the selection steps of cmdSel_class, then opens the row's Javadoc as a double-click
	 * would.
	 */
	public void cmdBrowse_class(String index) {
		int ind = Integer.parseInt(index);
		if (ind < searchResultTable.getItemCount()) {
			searchResultTable.deselectAll();
			searchResultTable.select(ind);
			cmdSearch_result_dclick();
		}
	}

	public void cmdPart_sarch_change() {
		research();
	}

	/**
	 * Runs three ClassSearchMgr queries keyed by the class's id and fills each detail table from
	 * its matching property list. Each table is cleared first so no members of the previous class
	 * remain.
	 */
	private void updateTableByClassInfo(ClassInfo ci) {
		// コンストラクタ
		constructTable.removeAll();
		ConstructorInfo[] const_infos = ClassSearchMgr.searchConstructor(ci
				.getClassInfoId());
		DBUtil.modelsToSwtTable(constructTable, const_infos,
				CONSTRUCT_TABLE_PROP);

		// フィールド
		fieldTable.removeAll();
		FieldInfo field_infos[] = ClassSearchMgr.searchFields(ci
				.getClassInfoId());
		DBUtil
				.modelsToSwtTable(fieldTable, field_infos, FIELD_TABLE_PROP);

		// メソッド
		methodTable.removeAll();
		MethodInfo method_infos[] = ClassSearchMgr.searchMethods(ci
				.getClassInfoId());
		DBUtil
				.modelsToSwtTable(methodTable, method_infos, METHOD_TABLE_PROP);
	}

	// navigate the selected url of the search-result-table
	public void cmdSearch_result_dclick() {
		ClassInfo cls_info = (ClassInfo) ChkConvSwt
				.getSelectObject(searchResultTable);
		if (cls_info == null)
			return;
		// Hands the class's Javadoc URL to BareBonesBrowserLaunch.openURL instead of showing it in
		// a widget of this window.
		BareBonesBrowserLaunch.openURL(cls_info.getClassJavadocUrl());
	}

	// メインメニューから設定を実行
	public void cmdConfig() {
		// Creates a new settings dialog on each call, passing this window's shell, and shows it.
		ClassNaviConfigSwt config = new ClassNaviConfigSwt(sShell, Config.class);
		config.show();
	}
}
