/*
 * Fills the class-wide database with twelve java.util classes, giving List alone a constructor, a
 * field and a method, then drives the class navigator from the main menu's third button. It checks
 * that a keyword lists prefix or partial matches and numbers the first ten rows, that selecting a
 * row fills the member tables, that the navigator's menu moves the selection, and that opening a
 * class hands its Javadoc URL to the desktop opener. The URL is caught through the file that the
 * test's xdg-open writes, which BareBonesBrowserLaunch runs on Linux.
 */
package jp.co.alnevik.kaishuj.swt;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.DatabaseTestBase;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.ConstructorInfo;
import jp.co.alnevik.kaishuj.models.FieldInfo;
import jp.co.alnevik.kaishuj.models.MethodInfo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClassNaviSwtTest extends DatabaseTestBase {
    /** Written by src/test/bin/xdg-open, which stands in for the desktop's opener. */
    private static final Path OPENED = Paths.get("opened-url");

    @BeforeClass
    public static void storeClasses() {
        // List and ListA to ListJ: eleven names start with List, and ArrayList contains it.
        String[] names = { "ArrayList", "List", "ListA", "ListB", "ListC", "ListD", "ListE", "ListF",
                "ListG", "ListH", "ListI", "ListJ" };
        for (String name : names) {
            ClassInfo cls = new ClassInfo();
            cls.setClassName(name);
            cls.setPackageName("java.util");
            cls.setTypeName("Class");
            cls.setClassJavadocUrl("http://localhost/api/java/util/" + name + ".html");
            DBManager.insert(cls);
        }
        // The members are tied to List by its id, looked up by name once all classes are stored.
        int list_id = ((ClassInfo) DBManager.find1By(ClassInfo.class, "className = 'List'")).getClassInfoId();
        ConstructorInfo constructor = new ConstructorInfo();
        constructor.setClassInfoId(list_id);
        constructor.setParam("public List()");
        FieldInfo field = new FieldInfo();
        field.setClassInfoId(list_id);
        field.setFieldDef("public int size");
        MethodInfo method = new MethodInfo();
        method.setClassInfoId(list_id);
        method.setMethodDef("public int size()");
        DBManager.insert(constructor);
        DBManager.insert(field);
        DBManager.insert(method);
    }

    /**
     * Waits up to about 5 seconds, 100 times 50 ms, for the opener's file, then 100 ms more so the
     * write can finish; the file is deleted so the next call waits for a new one.
     */
    private static String opened() throws IOException, InterruptedException {
        for (int i = 0; i < 100 && !Files.exists(OPENED); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        String url = new String(Files.readAllBytes(OPENED)).trim();
        Files.delete(OPENED);
        return url;
    }

    @Test
    public void searchListsAndNumbersClassesShowsMembersAndOpensPages() throws Exception {
        Files.deleteIfExists(OPENED);
        throughMainMenu(2, () -> {
            Shell navi = shell("クラスナビゲーター");
            Text keyword = all(navi, Text.class).get(0);
            Button part_match = all(navi, Button.class).get(0);
            Table result = all(navi, Table.class).get(0);
            Table constructors = all(navi, Table.class).get(1);
            Table fields = all(navi, Table.class).get(2);
            Table methods = all(navi, Table.class).get(3);
            Menu[] menus = { navi.getMenuBar().getItem(0).getMenu(), navi.getMenuBar().getItem(1).getMenu() };

            keyword.setText("List");
            // Eleven names start with List; ArrayList only contains it and stays out.
            assertEquals(11, result.getItemCount());
            assertEquals("1", result.getItem(0).getText(0));
            assertEquals("List", result.getItem(0).getText(3));
            assertEquals("java.util", result.getItem(0).getText(2));
            // Only the first ten rows get a number in column 0, so the eleventh shows an empty
            // string.
            assertEquals("10", result.getItem(9).getText(0));
            assertEquals("", result.getItem(10).getText(0));

            // setSelection sends no event, so the click makes the navigator search again, now with
            // ArrayList first.
            part_match.setSelection(true);
            click(part_match);
            assertEquals(12, result.getItemCount());
            assertEquals("ArrayList", result.getItem(0).getText(3));
            // An empty keyword keeps all twelve rows listed.
            keyword.setText("");
            assertEquals(12, result.getItemCount());

            // Row 1 is List, and the Selection event fills each member table with its one entry.
            result.select(1);
            result.notifyListeners(SWT.Selection, new Event());
            assertEquals("public List()", constructors.getItem(0).getText(0));
            assertEquals("public int size", fields.getItem(0).getText(0));
            assertEquals("public int size()", methods.getItem(0).getText(0));

            // Item i of the first menu selects row i: item 2 picks ListA, which has no methods,
            // and item 1 picks List again.
            click(menus[0].getItem(2));
            assertEquals(2, result.getSelectionIndex());
            assertEquals(0, methods.getItemCount());
            click(menus[0].getItem(1));
            assertEquals(1, methods.getItemCount());
            click(menus[0].getItem(9));
            assertEquals(9, result.getSelectionIndex());

            // A double click opens the selected class's page, so the opener gets ArrayList's URL;
            // item 1 of the second menu selects row 1 and opens List's page.
            result.setSelection(0);
            result.notifyListeners(SWT.MouseDoubleClick, new Event());
            try {
                assertEquals("http://localhost/api/java/util/ArrayList.html", opened());
                click(menus[1].getItem(1));
                assertEquals(1, result.getSelectionIndex());
                assertEquals("http://localhost/api/java/util/List.html", opened());
            } catch (IOException | InterruptedException e) {
                throw new AssertionError(e);
            }
            navi.close();
        });
    }
}
