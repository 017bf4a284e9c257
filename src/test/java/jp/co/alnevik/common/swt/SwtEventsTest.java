/*
 * Fires raw SWT events at a bare shell and notes, through a dispatcher lambda, the command strings
 * the listeners send, and checks that dispatchException shows a message box and rethrows.
 */
package jp.co.alnevik.common.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.alnevik.kaishuj.SwtTestBase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The listeners that turn keys and mouse presses into commands, and the error message box. */
public class SwtEventsTest extends SwtTestBase {
    private final List<String> cmds = new ArrayList<String>();
    /**
     * Notes only the command name; the arguments are dropped.
     */
    private final PBCmdDispatch recorder = (cmd, args) -> cmds.add(cmd);
    private Shell shell;

    @Before
    public void openShell() {
        shell = new Shell(display);
        shell.setText("events");
        shell.open();
    }

    @After
    public void closeShell() {
        shell.dispose();
    }

    @Test
    public void ctrlAndALetterSendsTheCommandWithThatLetter() {
        shell.addKeyListener(new ShortCutKeyListener(recorder, "shortcut_key"));
        Event e = new Event();
        e.stateMask = SWT.CTRL;
        e.keyCode = 'e';
        // The control code that Ctrl+E types.
        e.character = (char) 5;
        // The command is the prefix with the keyCode letter appended, so "shortcut_key" and 'e'
        // give "shortcut_keye".
        shell.notifyListeners(SWT.KeyDown, e);
        assertEquals(Arrays.asList("shortcut_keye"), cmds);
    }

    @Test
    public void onlyTheRightButtonSendsTheRightClickCommand() {
        shell.addMouseListener(new CmdRSingleClickMouseListener(recorder, "popup"));
        // Buttons 1, 2 and 3 are pressed in turn, and only button 3 may yield a command, so the
        // list must hold one entry.
        for (int button = 1; button <= 3; button++) {
            Event e = new Event();
            e.button = button;
            shell.notifyListeners(SWT.MouseDown, e);
        }
        assertEquals(Arrays.asList("popup"), cmds);
    }

    @Test
    public void anExceptionWithoutAMessageIsShownByItsClassAndRethrown() {
        shell("events");
        List<String> messages = new ArrayList<String>();
        // Queued before the call, since dispatchException waits on the modal message box until it
        // is answered.
        later(() -> messages.add(answer(false)));
        try {
            MsgSwt.dispatchException(new NullPointerException());
            // Reached only if dispatchException returned instead of throwing.
            fail();
        } catch (ChkConvSwtRuntimeException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        // With no message of its own, the exception is shown by its class name.
        assertEquals(Arrays.asList("java.lang.NullPointerException"), messages);
    }
}
