/*
 * Drives the URL master window from the main menu as a user would: rows are added, edited by
 * double click and by menu, copied, pasted, deleted after a confirmation and reread from the
 * database. A second test checks the warnings that edit and delete give without a selection, and
 * that a declined delete keeps every row. Each step inside an edit window or message box is queued
 * with later before the click that opens it, because that click returns only once the modal window
 * closes.
 */
package jp.co.alnevik.common.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.DatabaseTestBase;
import jp.co.alnevik.kaishuj.models.JavadocUrl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The URL master, opened from the main menu's first button. */
public class PBMasterMgrSwtTest extends DatabaseTestBase {
    /**
     * Positions of the items on the master window's menu bar, in the order the bar shows them.
     */
    private static final int EDIT = 0, ADD = 1, DEL = 2, REFRESH = 3, COPY = 4, PASTE = 5;

    /** Checks the id the edit window that opens next shows, fills it and confirms it with OK. */
    private static void editNext(String title, String id, String module_name, String url) {
        // Queued now and run once the edit window opened by the caller's next click is waiting;
        // run any later, the click would block on the modal window.
        later(() -> {
            Shell edit = shell(title);
            List<Text> texts = all(edit, Text.class);
            // The id field is read-only; it is empty for a new row and shows the row's id, such as
            // "1", when editing.
            assertFalse(texts.get(0).isEnabled());
            assertEquals(id, texts.get(0).getText());
            texts.get(1).setText(module_name);
            texts.get(2).setText(url);
            // The edit window's first button is OK; it closes the window, which lets the caller's
            // click return.
            click(all(edit, org.eclipse.swt.widgets.Button.class).get(0));
        });
    }

    @Test
    public void listAddEditCopyPasteDeleteAndRefresh() {
        throughMainMenu(0, () -> {
            Shell master = shell("URLマスター");
            Table table = all(master, Table.class).get(0);
            MenuItem[] menu = master.getMenuBar().getItems();
            List<String> columns = new ArrayList<String>();
            for (int i = 0; i < table.getColumnCount(); i++) {
                columns.add(table.getColumn(i).getText());
            }
            // The columns dict.properties lists, in its order and with its labels.
            assertEquals(Arrays.asList("ID", "モジュール名", "URL", "取得クラス数", "エンコード", "ラウンド日時"), columns);

            editNext("JavadocUrlADD", "", "lang", "http://localhost/lang/index.html");
            click(menu[ADD]);
            // The table shows the new row as soon as the click returns, with the module name in
            // column 1 and the URL in column 2.
            assertEquals(1, table.getItemCount());
            assertEquals("lang", table.getItem(0).getText(1));
            assertEquals("http://localhost/lang/index.html", table.getItem(0).getText(2));

            table.select(0);
            editNext("JavadocUrlEDIT", "1", "commons-lang", "http://localhost/lang/api/index.html");
            // A double click on the selected row opens the same JavadocUrlEDIT window that the
            // EDIT item opens.
            table.notifyListeners(SWT.MouseDoubleClick, new Event());
            assertEquals("commons-lang", table.getItem(0).getText(1));
            assertEquals("http://localhost/lang/api/index.html", table.getItem(0).getText(2));

            table.select(0);
            editNext("JavadocUrlEDIT", "1", "commons-lang2", "http://localhost/lang/api/index.html");
            click(menu[EDIT]);
            assertEquals("commons-lang2", table.getItem(0).getText(1));

            table.select(0);
            // One copy and two pastes add two rows, 1 + 2 = 3, both with the copied module name.
            click(menu[COPY]);
            click(menu[PASTE]);
            click(menu[PASTE]);
            assertEquals(3, table.getItemCount());
            assertEquals("commons-lang2", table.getItem(2).getText(1));

            // Selecting the two pasted rows makes the confirmation read "remove 2 items ? ";
            // answering yes removes them from the table and the database alike.
            table.setSelection(new int[] {1, 2});
            later(() -> assertEquals("remove 2 items ? ", answer(true)));
            click(menu[DEL]);
            assertEquals(1, table.getItemCount());
            assertEquals(1, DBManager.countByAll(JavadocUrl.class));

            // A row inserted straight into the database shows only after REFRESH, taking the count
            // from 1 to 2.
            JavadocUrl other = new JavadocUrl();
            other.setModuleName("other");
            DBManager.insert(other);
            click(menu[REFRESH]);
            assertEquals(2, table.getItemCount());
            master.close();
        });
    }

    @Test
    public void editOrDeleteWithoutSelectionWarnsAndDeclinedDeleteKeepsRows() {
        JavadocUrl url = new JavadocUrl();
        url.setModuleName("kept");
        DBManager.insert(url);
        // Counted after the insert, so the checks hold whatever rows earlier tests left behind.
        int rows = DBManager.countByAll(JavadocUrl.class);
        List<String> messages = new ArrayList<String>();
        throughMainMenu(0, () -> {
            Shell master = shell("URLマスター");
            Table table = all(master, Table.class).get(0);
            MenuItem[] menu = master.getMenuBar().getItems();
            // With nothing selected, EDIT warns that one row must be chosen and DEL that rows must
            // be chosen; each warning is closed and its text noted.
            table.deselectAll();
            for (int i = 0; i < 2; i++) {
                later(() -> messages.add(answer(false)));
                click(menu[i == 0 ? EDIT : DEL]);
            }
            // With one row selected, DEL asks to remove 1 item, and declining with Escape must
            // leave every row in place.
            table.select(0);
            later(() -> messages.add(answer(false)));
            click(menu[DEL]);
            // Only the main menu and the master remain open, so no dialog was left behind.
            assertEquals(1, display.getShells().length - 1);
            assertEquals(rows, table.getItemCount());
            master.close();
        });
        assertEquals(Arrays.asList("1行選択してください。", "行を選択してください。", "remove 1 items ? "), messages);
        assertEquals(rows, DBManager.countByAll(JavadocUrl.class));
    }
}
