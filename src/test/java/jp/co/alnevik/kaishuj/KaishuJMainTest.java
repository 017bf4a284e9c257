/*
 * Starts the whole program through main and checks, from inside its event loop, that the main menu
 * has three buttons, that the last fits in the window and that the splash has closed. Once main
 * returns, a query must fail, since closing the menu closed the database.
 */
package jp.co.alnevik.kaishuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.models.JavadocUrl;
import jp.co.alnevik.powerql.exceptions.POQLException;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class KaishuJMainTest extends SwtTestBase {

    @Test
    public void startShowsMainMenuAndClosingItClosesTheDatabase() {
        // Queued before main, which returns only after this step closes the menu.
        later(() -> {
            Shell menu = shell("メインメニュー");
            List<Button> buttons = all(menu, Button.class);
            assertEquals(3, buttons.size());
            assertEquals("URLマスター", buttons.get(0).getText());
            // GTK lays the buttons out once the window's size reaches it.
            dispatchUntil(() -> !buttons.get(0).getBounds().isEmpty());
            Rectangle last = buttons.get(2).getBounds();
            assertTrue(last + " outside " + menu.getClientArea(),
                    menu.getClientArea().contains(last.x + last.width - 1, last.y + last.height - 1));
            // The splash is gone once the menu shows.
            assertEquals(1, display.getShells().length);
            menu.close();
        });
        KaishuJMain.main(new String[0]);

        try {
            DBManager.countByAll(JavadocUrl.class);
            throw new AssertionError("the database is still open");
        } catch (POQLException expected) {
            // The closed database makes the query fail with an SQLException as the cause.
            assertTrue(expected.getCause() instanceof java.sql.SQLException);
        }
    }
}
