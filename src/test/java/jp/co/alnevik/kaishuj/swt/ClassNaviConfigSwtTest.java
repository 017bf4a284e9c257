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

    /** Notes the browser path the dialog shows, types the new one and presses OK or Cancel. */
    private static void configure(List<String> shown, String path, boolean ok) {
        later(() -> {
            Shell config = shell("設定");
            Text text = all(config, Text.class).get(0);
            shown.add(text.getText());
            text.setText(path);
            click(all(config, Button.class).get(ok ? 0 : 1));
        });
    }

    private static void inNavigator(Runnable steps) {
        pressInMainMenu(2, () -> {
            Shell navi = shell("クラスナビゲーター");
            MenuItem item = navi.getMenuBar().getItem(2);
            assertEquals("設定", item.getText());
            steps.run();
            click(item.getMenu().getItem(0));
            navi.close();
        });
        KaishuJMain.main(new String[0]);
    }

    @Test
    public void pathConfirmedWithOkOutlivesRestartAndCancelKeepsIt() {
        List<String> shown = new ArrayList<String>();
        inNavigator(() -> {
            configure(shown, "/usr/bin/chromium", true);
            click(shell("クラスナビゲーター").getMenuBar().getItem(2).getMenu().getItem(0));
            configure(shown, "/usr/bin/other", false);
        });
        inNavigator(() -> configure(shown, "", false));
        assertEquals(Arrays.asList("firefox", "/usr/bin/chromium", "/usr/bin/chromium"), shown);
    }
}
