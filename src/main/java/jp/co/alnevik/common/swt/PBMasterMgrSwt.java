/*
 * Manager window that lists every record of a master class in a table and offers Edit, Add, Del,
 * Refresh, Copy and Paste from a menu. Edit and Add open a PBMasterEditSwt, and a table
 * double-click also sends "edit". After each command that can change data, cmdUpdate clears and
 * reloads the table and clears the database cache. Copy keeps the selected ids, and Paste inserts
 * the records found for them again.
 */
package jp.co.alnevik.common.swt;

import jp.co.alnevik.common.db.DBCacheManager;
import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.dict.DictUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class PBMasterMgrSwt extends PBSwt {
	private String[] TABLE_COLS = new String[0];
	private String[] TABLE_ROW_COLS = new String[0];
	private int[] TABLE_COL_WIDTHS = new int[0];
	protected Class masterCls;
	private final String title;
	protected Composite comp;
	protected Table table;

	private int[] copyIds;

	/**
	 * MENU_LABELS, MENU_ACC and MENU_CMDS are matched by index, so the three arrays must stay the
	 * same length and order; "Refresh" sends "update".
	 */
	private static final String[] MENU_LABELS = new String[]{"Edit", "Add", "Del", "Refresh", "Copy", "Paste"};
	private static final char[] MENU_ACC = new char[]{'E', 'A', 'D', 'R', 'C', 'V'};
	private static final String[] MENU_CMDS = new String[]{"edit", "add", "del", "update", "copy", "paste"};

	public PBMasterMgrSwt(final Class master_cls) {
		this(master_cls, master_cls.getSimpleName() + " Manage");
	}

	public PBMasterMgrSwt(final Class master_cls, final String title) {
		this.title = title;
		masterCls = master_cls;
		createSShell(title, true);
		TABLE_ROW_COLS = DictUtil.getListDisplayRowColumns(master_cls);
		TABLE_COLS = DictUtil.convertRowToDisp(TABLE_ROW_COLS);
		TABLE_COL_WIDTHS = new int[TABLE_COLS.length];
		for (int i = 0; i < TABLE_COLS.length; i++) {
			// Width is 24 pixels per character of the header, e.g. a four-character header gives
			// 96.
			TABLE_COL_WIDTHS[i] = TABLE_COLS[i].length() * 24;
		}
		initialize();
	}

	private void initialize() {
		createComposit();
		createItems();
		createMenu();
	}

	protected void createComposit() {
		// The null checks in createComposit and createTable make each build once even if called
		// again.
		if (comp == null) {
			comp = createNRow1ColComposit();
		}
	}

	protected void createItems() {
		createTable();
	}

	private void createTable() {
		if (table == null) {
			table = addSimpleTable(comp, TABLE_COLS, TABLE_COL_WIDTHS);
			setCmdToTableOnDoubleClick(table, "edit");
			// Fills the table as soon as it is created.
			cmdUpdate();
		}
	}

	public void cmdUpdate() {
		// Rows are removed first so a reload does not duplicate them.
		table.removeAll();
		DBManager.findByAllToSwtTable(table, masterCls, TABLE_ROW_COLS);
		DBCacheManager.clear();
	}

	protected void createMenu() {
		create1LayerMenu(MENU_LABELS, MENU_CMDS, MENU_ACC);
	}

	public void cmdEdit() {
		int id = ChkConvSwt.getSelectId(table);
		PBSwt window = new PBMasterEditSwt("edit", masterCls, id);
		window.show();
		// The table is reloaded after show returns, so changes made in the edit window appear.
		cmdUpdate();
	}

	public void cmdAdd() {
		PBSwt window = new PBMasterEditSwt("add", masterCls);
		window.show();
		cmdUpdate();
	}

	public void cmdDel() {
		int[] ids = ChkConvSwt.getSelectIds(table);

		// ask the user before removing
		if (MsgSwt.confirm("remove " + ids.length + " items ? ")) {
			for (int i = 0; i < ids.length; i++) {
				DBManager.removeByPrimaryKey(masterCls, ids[i]);
			}

			cmdUpdate();
		}

	}

	public void cmdCopy() {
		// Replaces any earlier copy; the ids remain after pasting, so pasting twice inserts the
		// records twice.
		copyIds = ChkConvSwt.getSelectIds(table);
	}

	public void cmdPaste() {
		// Paste does nothing before the first copy.
		if (copyIds == null) {
			return;
		}
		for (int i = 0; i < copyIds.length; i++) {
			Object src_obj = DBManager.findByPrimaryKey(masterCls, copyIds[i]);
			DBManager.insert(src_obj);
		}
		cmdUpdate();
	}

}
