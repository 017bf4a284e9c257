/*
 * Shows every stored JavadocUrl row in a table and crawls the selected ones. Selecting a row
 * enables the start button. cmdRound then runs one JavadocRoundMgr per selected URL with the
 * target-class text, stores the returned count and the current time on that URL, and saves it
 * through DBManager.update. The manager reports back through output, which appends lines to the
 * read-only log box.
 */
package jp.co.alnevik.kaishuj.swt;

import java.util.Date;

import jp.co.alnevik.common.chk.ChkConv;
import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.db.DBUtil;
import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.MsgSwt;
import jp.co.alnevik.common.swt.PBSwt;
import jp.co.alnevik.kaishuj.logic.JavadocRoundLogListener;
import jp.co.alnevik.kaishuj.logic.JavadocRoundMgr;
import jp.co.alnevik.kaishuj.models.JavadocUrl;
import jp.co.alnevik.kaishuj.msg.Msg;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class RoundJavaDocSwt extends PBSwt implements JavadocRoundLogListener {
	// 定数
	private static final String TITLE = Msg.getTitleRoundWeb();
	static final int WINDOW_WIDTH = 700;
	static final int WINDOW_HEIGTH = 400;
	static final int BUTTON_WIDTH = 700;
	static final int BUTTON_HEIGTH = 50;

	private static final String[] URL_TABLE_COLS = { Msg.getLblId(),
			Msg.getLblModuleName(), Msg.getLblURL(),
			Msg.getLblGettedClassNum(), Msg.getLblEncode(),
			Msg.getLblLastRoundDt() };
	private static final int[] URL_TABLE_WIDTH = { 50, 100, 200, 120, 100, 130 };
	private static final String[] URL_TABLE_PROPS = { "javadocUrlId",
			"moduleName", "url", "lastRoundObjNum", "encode", "lastRoundDt" };

	private static final int COLSPAN = 4;
	private static final int URL_TABLE_HEIGHT = 150;
	private static final int LOG_HEIGHT = 100;

	// 項目
	private Text logText;
	private Button regCheckBox;
	private Table urlTable;
	private Button roundButton;
	private Group urlTableGrp;
	private Group logTextGrp;
	private Group btnGrp;
	private Button clearLogButton;
	private Text targetClassText;

	/**
	 * This method initializes
	 * 
	 */
	public RoundJavaDocSwt() {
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
	}

	private void createItems() {
		urlTableGrp = createGroupShadowEtchedOut_FILL(Msg.getLblUrlList(),
				COLSPAN, true);
		// TABLEつくり
		urlTable = addSimpleTable(urlTableGrp, URL_TABLE_COLS, URL_TABLE_WIDTH,
				COLSPAN, URL_TABLE_HEIGHT);
		setCmdToTableOnSelectChange(urlTable, "urlTableSelect");
		addLabel_right(urlTableGrp, Msg.getLblTargetClass() + "("
				+ Msg.getLblReg() + ")");
		targetClassText = addTextBox(urlTableGrp, "targetClass");
		roundButton = addSimpleButton(urlTableGrp, Msg.getLblRoundStart(),
				"round");
		// Stays disabled until cmdUrlTableSelect sees at least one selected row.
		roundButton.setEnabled(false);

		logTextGrp = createGroupShadowEtchedOut_FILL(Msg.getLblLog(), COLSPAN,
				true);
		logText = addTextBoxMultiReadOnly(logTextGrp, "logText", COLSPAN,
				LOG_HEIGHT);
		clearLogButton = addSimpleButton(logTextGrp, Msg.getLblClear(),
				"clearLog");

		// 値の初期設定をする
		setInitValues();
	}

	/**
	 * 値の初期設定をする
	 */
	private void setInitValues() {
		// Loads all JavadocUrl records once, when the window is created; the property names map
		// onto columns by position with URL_TABLE_COLS.
		urlTable.removeAll();
		DBUtil.modelsToSwtTable(urlTable, DBManager
				.findByAll(JavadocUrl.class), URL_TABLE_PROPS);
	}

	// 対象URLTABLEを選択
	public void cmdUrlTableSelect() {
		roundButton.setEnabled(urlTable.getSelectionCount() > 0);
	}

	/**
	 * 選択したURLを巡回し結果を登録
	 */
	public void cmdRound() {
		// Shows a warning instead of running with an empty selection.
		if (urlTable.getSelectionCount() == 0) {
			MsgSwt.warn(Msg.getMsgSelectURL());
			return;
		}
		JavadocUrl[] urls = (JavadocUrl[]) ChkConvSwt.getSelectObjects(
				urlTable);
		for (int i = 0; i < urls.length; i++) {
			JavadocUrl url = urls[i];
			try {
				JavadocRoundMgr jrm = new JavadocRoundMgr(url, this,
						targetClassText.getText());
				// The number returned by start is stored as lastRoundObjNum, the property behind
				// the fourth table column.
				int round_num = jrm.start();
				url.setLastRoundObjNum(round_num);
				url.setLastRoundDt(ChkConv.toStringDT(new Date()));
				DBManager.update(url);
			} catch (RuntimeException e) {
				output("Error occured at " + url.getUrl() + ", stop download.");
				throw e;
			}
		}
	}

	// ログをクリア
	public void cmdClearLog() {
		logText.setText("");
	}

	/**
	 * This is the listener callback for the JavadocRoundMgr that receives this window. update()
	 * makes the new text paint right away instead of waiting for the event loop.
	 */
	public void output(String msg) {
		logText.append(msg);
		logText.append("\n");
		logText.update();
	}
}
