/*
 * Modal dialog that lists records of obj's class in a combo box and, on OK, copies the chosen
 * record's properties into obj itself. The caller reads the choice from the object it passed in,
 * since the dialog changes that object in place.
 */
package jp.co.alnevik.common.swt;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.swt.widgets.Combo;

public class PBMasterSelectComboSwt extends PBMiniSwt {
	private Class masterCls;
	private String message;
	private String comboLabel;
	private String showColumn;
	private Combo masterCombo;
	private Object masterSelObj;

	public PBMasterSelectComboSwt(Object obj, String message, String combo_label, 
			final String show_column) {
		createSShell("Select " + obj.getClass().getSimpleName(), true);
		masterCls = obj.getClass();
		masterSelObj = obj;
		this.message = message;
		this.comboLabel = combo_label;
		this.showColumn = show_column;
		
		initialize();
	}

	private void initialize() {
		createComposit();
		createItems();
	}

	protected void createComposit() {
		setGridLayout(2);
	}

	protected void createItems() {
		addLabelWithColspan(message, 2);
		addLabel(comboLabel);
		masterCombo = addComboBoxByModel("mastercmb", masterCls, showColumn, null);
		// The first entry is selected so OK always has a choice if the list is not empty.
		masterCombo.select(0);

		addOKCancelButton();
	}

	@Override
	public void cmdOk() {
		try {
			// Copy errors are only printed; the dialog still closes through super.cmdOk.
			BeanUtils.copyProperties(masterSelObj, ChkConvSwt.getSelectObject(masterCombo));
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		super.cmdOk();
	}
	
}
