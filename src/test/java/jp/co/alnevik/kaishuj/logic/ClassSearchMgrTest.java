/*
 * Stores classes, each with one field, in a new database kept open for the whole class, then
 * checks class and field lookups and removal by class. Names holding quotes must match as text,
 * and removal must touch only the given class's rows even when another class shares its name.
 */
package jp.co.alnevik.kaishuj.logic;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.SwtTestBase;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.FieldInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The queries that the round and the navigator build from class names. */
public class ClassSearchMgrTest {

    @BeforeClass
    public static void openDatabase() throws IOException {
        SwtTestBase.newDatabaseFolder();
        DBManager.init();
    }

    @AfterClass
    public static void closeDatabase() {
        DBManager.close();
    }

    /**
     * Inserts the class, then one field named after the package, so a field lookup shows which
     * class it belongs to; the class id is read after its insert.
     */
    private static ClassInfo store(String name, String pkg) {
        ClassInfo cls = new ClassInfo();
        cls.setClassName(name);
        cls.setPackageName(pkg);
        // The class is tied to URL id 1.
        cls.setJavadocUrlId(1);
        DBManager.insert(cls);
        FieldInfo field = new FieldInfo();
        field.setClassInfoId(cls.getClassInfoId());
        field.setFieldName(pkg);
        DBManager.insert(field);
        return cls;
    }

    @Test
    public void quotesInKeywordAndNamesAreSearchedAsText() {
        ClassInfo quoted = store("It's", "o'pkg");
        // With false the keyword must start the name: "It'" finds "It's" but "t'" finds it only
        // with true.
        assertEquals(quoted.getClassInfoId(), ClassSearchMgr.searchClasses("It'", false)[0].getClassInfoId());
        assertEquals(0, ClassSearchMgr.searchClasses("t'", false).length);
        assertEquals(1, ClassSearchMgr.searchClasses("t'", true).length);

        ClassRemoveMgr.removeByClassInfo(FieldInfo.class, quoted);
        assertEquals(0, ClassSearchMgr.searchFields(quoted.getClassInfoId()).length);
    }

    @Test
    public void removingAClasssRowsKeepsTheSameNameInAnotherPackage() {
        ClassInfo util = store("List", "java.util");
        ClassInfo awt = store("List", "java.awt");
        // Both classes are named List; only the java.util one may lose its field.
        ClassRemoveMgr.removeByClassInfo(FieldInfo.class, util);
        assertEquals(0, ClassSearchMgr.searchFields(util.getClassInfoId()).length);
        assertEquals("java.awt", ClassSearchMgr.searchFields(awt.getClassInfoId())[0].getFieldName());
    }
}
