/*
 * Form for adding or editing one record of a master class, with one label and input per editable
 * column in a two-column grid. In "edit" mode with a nonzero id, the record is loaded from the
 * database into the controls; cmdOk copies the controls back into a new model object and inserts
 * or updates it before closing.
 */
package jp.co.alnevik.common.swt;

import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.dict.Dict;
import jp.co.alnevik.common.dict.DictUtil;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class PBMasterEditSwt extends PBSwt {
	private String cmd;
	private Class masterCls;
	private int editId;
	private Control[] controls;
	private Map<String, Control> contMap;
	private String[] cols;

	public PBMasterEditSwt(final String cmd, final Class master_cls) {
		this(cmd, master_cls, 0);

	}

	public PBMasterEditSwt(final String cmd, final Class master_cls, final int id) {
		this.cmd = cmd;
		this.masterCls = master_cls;
		this.editId = id;
		contMap = new HashMap<String, Control>();
		initialize();
	}

	private void initialize() {
		cols = DictUtil.getEditDisplayRowColumns(masterCls);
		// Title is the class name plus cmd in upper case, e.g. "Item" and "edit" give "ItemEDIT";
		// height is 60 plus 25 per column, e.g. 4 columns give 160.
		createSShell(masterCls.getSimpleName() + cmd.toUpperCase(), 400, 60 + cols.length * 25, true);

		setGridLayout(2);

		createItems();

		if ("edit".equals(cmd)) {
			if (editId != 0) {
				Object obj = DBManager.findByPrimaryKey(masterCls, editId);
				copyModelToControlMap(obj);
			}
		}
	}

	private void createItems() {
		// Sized to all columns; entries for columns without an edit control stay null.
		controls = new Control[cols.length];
		for (int i = 0; i < cols.length; i++) {
			String col = cols[i];
			if (Dict.hasEdit(masterCls, col)) {
				addLabel(Dict.trans(col));
				controls[i] = addControlByType(masterCls, col);
				// Keys are upper-cased, so the later primary key lookup must use upper case too.
				contMap.put(col.toUpperCase(), controls[i]);
			}
		}

		// Primary key column is the class name plus "Id", upper-cased, e.g. class Item gives
		// "ITEMID"; its control is disabled so the key cannot be edited.
		String pk = (masterCls.getSimpleName() + "Id").toUpperCase();
		if (contMap.containsKey(pk)) {
			Control c = contMap.get(pk);
			c.setEnabled(false);
			if (editId != 0 && c instanceof Text) {
				((Text) c).setText(c + "");
			}
		}

		addOKCancelButton();

	}

	@Override
	public void cmdOk() {
		Object obj = copyControlMapToModel(masterCls);
		String[] columns = Dict.getEditColumns(masterCls);
		// Any cmd other than "add" updates, and only the edit columns are written.
		if ("add".equals(cmd)) {
			DBManager.insert(obj);
		} else {
			DBManager.update(obj, columns);
		}
		super.cmdOk();
	}


}
