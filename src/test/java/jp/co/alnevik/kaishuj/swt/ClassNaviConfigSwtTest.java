package jp.co.alnevik.kaishuj.swt;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.alnevik.kaishuj.KaishuJMain;
import jp.co.alnevik.kaishuj.SwtTestBase;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The settings dialog, from the class navigator's 設定 menu. */
public class ClassNaviConfigSwtTest extends SwtTestBase {

    /**
     * Starts the program, opens the navigator and its settings dialog twice: the first time types
     * the path and presses OK or Cancel, the second time cancels. Notes the path shown each time.
     */
    private static void configureAfterStart(List<String> shown, String path, boolean ok) {
        pressInMainMenu(2, () -> {
            Shell navi = shell("クラスナビゲーター");
            MenuItem item = navi.getMenuBar().getItem(2);
            assertEquals("設定", item.getText());
            for (int i = 0; i < 2; i++) {
                final boolean first = i == 0;
                later(() -> {
                    Shell config = shell("設定");
                    List<Text> texts = all(config, Text.class);
                    assertEquals(1, texts.size());
                    shown.add(texts.get(0).getText());
                    texts.get(0).setText(first ? path : "/usr/bin/other");
                    click(all(config, Button.class).get(first && ok ? 0 : 1));
                });
                click(item.getMenu().getItem(0));
            }
            navi.close();
        });
        KaishuJMain.main(new String[0]);
    }

    @Test
    public void pathConfirmedWithOkIsShownAgainAfterRestartAndCancelKeepsIt() {
        List<String> shown = new ArrayList<String>();
        configureAfterStart(shown, "/usr/bin/chromium", true);
        configureAfterStart(shown, "/usr/bin/epiphany", true);
        configureAfterStart(shown, "/usr/bin/other", false);
        assertEquals(Arrays.asList("firefox", "/usr/bin/chromium", "/usr/bin/chromium", "/usr/bin/epiphany",
                "/usr/bin/epiphany", "/usr/bin/epiphany"), shown);
    }
}
