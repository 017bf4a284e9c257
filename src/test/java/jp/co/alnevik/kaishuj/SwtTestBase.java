package jp.co.alnevik.kaishuj;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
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
    protected static void newDatabaseFolder() throws IOException {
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

    protected static Shell shell(String title) {
        for (Shell shell : display.getShells()) {
            if (!shell.isDisposed() && shell.isVisible() && title.equals(shell.getText())) {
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

    /** Answers an open message box: Alt+Y presses Yes, Escape closes it without. */
    protected static void answer(boolean yes) {
        if (yes) {
            key(SWT.ALT, (char) 0, true);
            key(0, 'y', true);
            key(0, 'y', false);
            key(SWT.ALT, (char) 0, false);
        } else {
            key(SWT.ESC, (char) 0, true);
            key(SWT.ESC, (char) 0, false);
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
