/*
 * ControlData for a radio-button group. Its value is the data object attached to the selected
 * radio button, and writing a value does nothing.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

public class PBButtonControlData extends ControlDataBase {

    public PBButtonControlData(Control[] control) {
        super(control);

    }

    @Override
    public void setText(String val) {

    }

    @Override
    public String getText() {
        // The array's runtime type must be Button[]; a Control[] that holds buttons throws
        // ClassCastException.
        Button[] buttons = (Button[]) getControl();
        for (int i = 0; i < buttons.length; i++) {
            Button button = buttons[i];
            // Non-radio buttons are skipped. If no radio is selected, the loop ends and null is
            // returned.
            if ((button.getStyle() & SWT.RADIO) != 0 && button.getSelection()) {
                // Each button's data must be a String, or this cast fails.
                return (String) button.getData();
            }
        }
        return null;
    }

    @Override
    public Object getBeanValue() {
        return getText();
    }

}
