package jp.co.alnevik.kaishuj;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import jp.co.alnevik.kaishuj.swt.MainMenuSwt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;

/**
 * Windows are driven as a person would, by steps that timers run inside the event loop of the
 * modal window open at that moment. A failed step closes every window, so no loop waits forever,
 * and fails the test afterwards.
 */
public abstract class SwtTestBase {
    private static final List<Throwable> FAILURES = new ArrayList<Throwable>();

    protected static Display display;

    @BeforeClass
    public static void openDisplay() throws IOException {
        Assume.assumeTrue("SWT 3.110.0 has no build for " + System.getProperty("os.arch")
                + ": tests that open windows are skipped", "amd64".equals(System.getProperty("os.arch")));
        newDatabaseFolder();
        Path icon = Paths.get("image/icon.gif");
        Files.createDirectories(icon.getParent());
        Files.copy(Paths.get(System.getProperty("basedir"), "image/icon.gif"), icon,
                StandardCopyOption.REPLACE_EXISTING);
        display = Display.getDefault();
    }

    /** Removes data/, so the next DBManager.init starts a new database. */
    public static void newDatabaseFolder() throws IOException {
        if (new File("data").exists()) {
            try (Stream<Path> files = Files.walk(Paths.get("data"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    @After
    public void reportFailedSteps() throws Throwable {
        if (!FAILURES.isEmpty()) {
            Throwable t = FAILURES.get(0);
            FAILURES.clear();
            throw t;
        }
    }

    /** Runs the step once the window opened next is waiting for input. */
    protected static void later(Runnable step) {
        display.timerExec(300, () -> {
            try {
                step.run();
            } catch (Throwable t) {
                FAILURES.add(t);
                for (Shell shell : display.getShells()) {
                    shell.dispose();
                }
            }
        });
    }

    /**
     * Opens the main menu, presses its button as a person would and runs the step inside the
     * window that opens; the step closes that window, then the menu is closed.
     */
    protected static void throughMainMenu(int button, Runnable in_window) {
        pressInMainMenu(button, in_window);
        new MainMenuSwt().show();
    }

    /** The same steps, for the main menu that opens next. */
    protected static void pressInMainMenu(int button, Runnable in_window) {
        later(() -> {
            Shell menu_shell = shell("メインメニュー");
            later(in_window);
            click(all(menu_shell, Button.class).get(button));
            menu_shell.close();
        });
    }

    /**
     * The window with the title, made the active one as a click would; with no window manager,
     * a new window is not always active by itself, and message boxes need an active parent.
     */
    protected static Shell shell(String title) {
        for (Shell shell : display.getShells()) {
            if (!shell.isDisposed() && shell.isVisible() && title.equals(shell.getText())) {
                shell.forceActive();
                dispatchUntil(() -> display.getActiveShell() == shell);
                return shell;
            }
        }
        fail("no window " + title);
        return null;
    }

    /** Every control of the type under root, in the order they were created. */
    protected static <T extends Control> List<T> all(Composite root, Class<T> type) {
        List<T> res = new ArrayList<T>();
        for (Control c : root.getChildren()) {
            if (type.isInstance(c)) {
                res.add(type.cast(c));
            }
            if (c instanceof Composite) {
                res.addAll(all((Composite) c, type));
            }
        }
        return res;
    }

    protected static void click(Widget widget) {
        widget.notifyListeners(SWT.Selection, new Event());
    }

    /**
     * Answers the message box open now, Alt+Y pressing Yes and Escape closing it without, and
     * returns its message, or null when no message box is open.
     */
    protected static String answer(boolean yes) {
        Object dialog;
        try {
            Method modal = Display.class.getDeclaredMethod("getModalDialog");
            modal.setAccessible(true);
            dialog = modal.invoke(display);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (!(dialog instanceof MessageBox)) {
            return null;
        }
        if (yes) {
            key(SWT.ALT, (char) 0, true);
            key(0, 'y', true);
            key(0, 'y', false);
            key(SWT.ALT, (char) 0, false);
        } else {
            key(SWT.ESC, (char) 0, true);
            key(SWT.ESC, (char) 0, false);
        }
        return ((MessageBox) dialog).getMessage();
    }

    /** Runs the event loop until the condition holds, for at most about 2 seconds. */
    protected static void dispatchUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            if (!display.readAndDispatch()) {
                sleep(20);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void key(int code, char character, boolean down) {
        Event e = new Event();
        e.type = down ? SWT.KeyDown : SWT.KeyUp;
        e.keyCode = code;
        e.character = character;
        display.post(e);
    }
}
