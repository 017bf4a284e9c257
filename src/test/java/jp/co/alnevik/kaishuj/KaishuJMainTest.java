package jp.co.alnevik.kaishuj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.models.JavadocUrl;
import jp.co.alnevik.powerql.exceptions.POQLException;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class KaishuJMainTest extends SwtTestBase {

    @Test
    public void startShowsMainMenuAndClosingItClosesTheDatabase() {
        later(() -> {
            Shell menu = shell("メインメニュー");
            List<Button> buttons = all(menu, Button.class);
            assertEquals(3, buttons.size());
            assertEquals("URLマスター", buttons.get(0).getText());
            // The splash is gone once the menu shows.
            assertEquals(1, display.getShells().length);
            menu.close();
        });
        KaishuJMain.main(new String[0]);

        try {
            DBManager.countByAll(JavadocUrl.class);
            throw new AssertionError("the database is still open");
        } catch (POQLException expected) {
            assertTrue(expected.getCause() instanceof java.sql.SQLException);
        }
    }
}
