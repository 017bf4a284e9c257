package jp.co.alnevik.common.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public class ShortCutKeyListener implements KeyListener {
	private String cmd;
	private PBCmdDispatch dispacher;

	public ShortCutKeyListener(final PBCmdDispatch dispacher, final String cmd) {
		this.dispacher = dispacher;
		this.cmd = cmd;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Any Ctrl combination counts, including Ctrl with other modifiers held.
		if ((e.stateMask & SWT.CTRL) > 0) {
			// The command is cmd with the key's character appended, taken from keyCode because with
			// Ctrl held e.character is a control code. For example, "go" and Ctrl+X give "gox".
			dispacher.dispatchCmd(cmd + (char) e.keyCode, null);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
