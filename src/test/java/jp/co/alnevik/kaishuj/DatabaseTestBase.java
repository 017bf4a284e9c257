package jp.co.alnevik.kaishuj;

import jp.co.alnevik.common.db.DBManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Window tests whose database is open for the whole class, as the program keeps it open. */
public abstract class DatabaseTestBase extends SwtTestBase {

    @BeforeClass
    public static void openDatabase() {
        DBManager.init();
    }

    @AfterClass
    public static void closeDatabase() {
        DBManager.close();
    }
}
