package jp.co.alnevik.common.swt;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;

public class PBComboControlData extends ControlDataBase {

    public PBComboControlData(Control[] control) {
        super(control);
    }

    public void setText(final String val) {
        getCombo().setText(val);
    }

    public String getText() {
        return getCombo().getText();
    }

    /**
     * The 1-based selection index, so 1 and 2 stand for false and true, or a foreign key's row.
     */
    public Object getBeanValue() {
        return Integer.valueOf(getCombo().getSelectionIndex() + 1);
    }

    private Combo getCombo() {
        return (Combo) getControl()[0];
    }
}
