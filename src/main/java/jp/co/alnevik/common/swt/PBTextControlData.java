/*
 * Wraps a control array whose first element is a Text and reads or writes that Text's string; the
 * bean value is the same string.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class PBTextControlData extends ControlDataBase {
	
	public PBTextControlData(Control[] control) {
		super(control);
	}

	public void setText(final String val) {
		// Throws ClassCastException if the first control is not a Text.
		Text text = (Text) getControl()[0];
		text.setText(val);
	}
	
	public String getText() {
		Text text = (Text) getControl()[0];
		return text.getText();
	}
	
	private Text getTextControl() {
		return (Text) getControl()[0];
	}

	public Object getBeanValue() {
		return getText();
	}

	
}
