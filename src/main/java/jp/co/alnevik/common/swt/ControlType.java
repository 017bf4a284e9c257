/*
 * Lists the kinds of input a configuration screen can show. Each constant knows how to add its
 * control to a composite and how to read the control's value back as text.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public enum ControlType {

    TEXT {
        @Override
        public Control addControl(Composite comp, String name, String default_value) {
            Text text = PBControlUtil.addTextBox(comp, SWT.LEFT, 1, 20);
            // SWT Text.setText rejects null with IllegalArgumentException, so default_value must
            // be non-null.
            text.setText(default_value);
            return text;
        }

        @Override
        public String getValue(Control control) {
            return ((Text) control).getText();
        }
    }, COMBO {
        @Override
        public Control addControl(Composite comp, String name, String default_value) {
            // No control is created for this kind; the caller receives null.
            return null;
        }

        @Override
        public String getValue(Control control) {
            // Returns the current text, which for a read-only combo is the selected item.
            return ((Combo) control).getText();
        }
    }, EDIT_COMBO {
        @Override
        public Control addControl(Composite comp, String name, String default_value) {
            return null;
        }

        @Override
        public String getValue(Control control) {
            return ((Combo) control).getText();
        }
    }, RADIO {
        @Override
        public Control addControl(Composite comp, String name, String default_value) {
            return null;
        }

        @Override
        public String getValue(Control control) {
            // Returns the button's label, not whether it is selected.
            return ((Button) control).getText();
        }
    };

    /**
     * None of the constants uses name.
     */
    public abstract Control addControl(Composite comp, String name, String defaultValue);

    public abstract String getValue(Control control);
}
