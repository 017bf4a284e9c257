package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;

public class FocusKeyListener implements KeyListener {

    private Control control;
    private int code;

    public FocusKeyListener(Control control, int code) {
        this.control = control;
        this.code = code;

    }

    public void keyPressed(KeyEvent key_event) {
        // Reacts only to the given key code, on whichever control the listener was added to.
        if (key_event.keyCode == code) {
            control.forceFocus();
        }

    }

    public void keyReleased(KeyEvent key_event) {

    }
}
