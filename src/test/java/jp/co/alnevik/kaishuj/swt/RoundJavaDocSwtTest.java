/*
 * These tests open the ラウンドWeb window inside a throughMainMenu(1, ...) callback and operate its
 * URL table, pattern and log text fields and buttons as a user would. Each callback copies the log
 * text out and closes the window. The assertions that follow read the JavadocUrl row back through
 * DBManager and the stored classes, methods, fields and constructors through ClassSearchMgr.
 */
package jp.co.alnevik.kaishuj.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.alnevik.common.chk.ChkConv;
import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.DatabaseTestBase;
import jp.co.alnevik.kaishuj.logic.ClassSearchMgr;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.ConstructorInfo;
import jp.co.alnevik.kaishuj.models.FieldInfo;
import jp.co.alnevik.kaishuj.models.JavadocUrl;
import jp.co.alnevik.kaishuj.models.MethodInfo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class RoundJavaDocSwtTest extends DatabaseTestBase {

    @Test
    public void roundTwiceStoresEachMatchingClassOnceWithItsMembers() {
        JavadocUrl url = new JavadocUrl();
        url.setModuleName("commons-lang");
        // The commons-lang 2.6 Javadoc jar on the test class path, read through its jar: URL.
        url.setUrl(ClassLoader.getSystemResource("index.html").toString());
        // The later select(0) relies on this row being the first item of the window's URL table.
        DBManager.insert(url);
        List<String> log = new ArrayList<String>();
        throughMainMenu(1, () -> {
            Shell round = shell("ラウンドWeb");
            Table urls = all(round, Table.class).get(0);
            Text pattern = all(round, Text.class).get(0);
            Text log_text = all(round, Text.class).get(1);
            Button start = all(round, Button.class).get(0);
            urls.select(0);
            // Table.select changes the selection without sending SWT.Selection, so the event is
            // sent by hand to make the window's selection listener run.
            urls.notifyListeners(SWT.Selection, new Event());
            // The pattern is a regular expression, and its unescaped dots match any character, so
            // it picks out Fraction.html and IntRange.html under math/.
            pattern.setText("math.(Fraction|IntRange).html");
            click(start);
            // A second round over the same pages checks that nothing is stored twice. The log then
            // holds the same text twice, which is why only its first half is compared.
            click(start);
            log.add(log_text.getText());
            // The second button empties the log, as the empty string expected afterwards shows.
            click(all(round, Button.class).get(1));
            log.add(log_text.getText());
            round.close();
        });
        // The expected page prefix is the index URL with index.html replaced by the package
        // folder, e.g. ".../index.html" becomes ".../org/apache/commons/lang/math/".
        String page = url.getUrl().replace("index.html", "org/apache/commons/lang/math/");
        assertEquals("start get 2 items.\n1/2 Fraction from " + page + "Fraction.html\n2/2 IntRange from "
                + page + "IntRange.html\ndone.\n", log.get(0).substring(0, log.get(0).length() / 2));
        assertEquals("", log.get(1));

        JavadocUrl saved = (JavadocUrl) DBManager.findByPrimaryKey(JavadocUrl.class, url.getJavadocUrlId());
        // The count is 2 even after two rounds, so it is the last round's count and not a running
        // total.
        assertEquals(2, saved.getLastRoundObjNum());
        assertEquals("UTF-8", saved.getEncode());
        // The check is a prefix match, so the stored value may hold more than ChkConv.toString(new
        // Date()) yields.
        assertTrue(saved.getLastRoundDt().startsWith(ChkConv.toString(new Date())));

        ClassInfo[] found = ClassSearchMgr.searchClasses("Fraction", false);
        // Exactly one match after two rounds shows that the repeat did not add a second Fraction
        // row.
        assertEquals(1, found.length);
        assertEquals("org.apache.commons.lang.math", found[0].getPackageName());
        assertEquals("Class", found[0].getTypeName());
        assertEquals(page + "Fraction.html", found[0].getClassJavadocUrl());
        MethodInfo[] methods = ClassSearchMgr.searchMethods(found[0].getClassInfoId());
        assertEquals("getFraction", methods[0].getMethodName());
        // The HTML entity &nbsp; is kept as it appears in the page. The explanation lines are
        // joined with no separator, which gives "partsof".
        assertEquals("public static Fraction getFraction(int&nbsp;numerator,int&nbsp;denominator)",
                methods[0].getMethodDef());
        // Each line of the explanation, up to the next <DD> line.
        assertEquals("Creates a Fraction instance with the 2 partsof a fraction Y/Z."
                + "Any negative signs are resolved to be on the numerator.", methods[0].getExplain());
        assertEquals(27, methods.length);
        FieldInfo[] fields = ClassSearchMgr.searchFields(found[0].getClassInfoId());
        assertEquals("ZERO", fields[0].getFieldName());
        assertEquals("public static final Fraction ZERO", fields[0].getFieldDef());
        assertEquals(12, fields.length);

        ClassInfo range = ClassSearchMgr.searchClasses("IntRange", false)[0];
        ConstructorInfo[] constructors = ClassSearchMgr.searchConstructor(range.getClassInfoId());
        assertEquals(4, constructors.length);
        assertEquals("public IntRange(int&nbsp;number)", constructors[0].getParam());
    }

    @Test
    public void roundWithNoRowSelectedAsksForOne() {
        List<String> messages = new ArrayList<String>();
        throughMainMenu(1, () -> {
            Shell round = shell("ラウンドWeb");
            // The answer is queued before the click so that the prompt raised by clicking with no
            // row selected is answered and its text recorded.
            later(() -> messages.add(answer(false)));
            click(all(round, Button.class).get(0));
            round.close();
        });
        assertEquals(Arrays.asList("URL選択"), messages);
    }

    @Test
    public void roundOfAMissingSiteLogsTheErrorAndLeavesTheRowAsItWas() {
        JavadocUrl url = new JavadocUrl();
        url.setUrl("file:/nonexistent/api/index.html");
        DBManager.insert(url);
        List<String> log = new ArrayList<String>();
        throughMainMenu(1, () -> {
            Shell round = shell("ラウンドWeb");
            Table urls = all(round, Table.class).get(0);
            // The row is found by the URL in column 2 and not by position, since other rows may be
            // listed too.
            for (int i = 0; i < urls.getItemCount(); i++) {
                if (urls.getItem(i).getText(2).equals(url.getUrl())) {
                    urls.select(i);
                }
            }
            click(all(round, Button.class).get(0));
            log.add(all(round, Text.class).get(1).getText());
            round.close();
        });
        // The log holds only this line, so the failed download ends the round before any class
        // line is written.
        assertEquals("Error occured at file:/nonexistent/api/index.html, stop download.\n", log.get(0));
        JavadocUrl saved = (JavadocUrl) DBManager.findByPrimaryKey(JavadocUrl.class, url.getJavadocUrlId());
        // A null round time shows that the failed round did not update the row.
        assertEquals(null, saved.getLastRoundDt());
    }
}
