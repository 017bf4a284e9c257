/*
 * Checks that DBManager keeps an inserted row across close and a second init, and that reopening
 * an existing database does not add its seed rows again.
 */
package jp.co.alnevik.common.db;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import jp.co.alnevik.kaishuj.SwtTestBase;
import jp.co.alnevik.kaishuj.models.JavadocUrl;
import jp.co.alnevik.kaishuj.models.SearchCondTargetType;

import org.junit.Test;

public class DBManagerTest {

    @Test
    public void rowsAndSeedsOutliveARestartAndAreSeededOnce() throws IOException {
        // Deleting data/ makes this init start a new database, so the counts below depend only on
        // what this test does.
        SwtTestBase.newDatabaseFolder();
        DBManager.init();
        JavadocUrl url = new JavadocUrl();
        url.setUrl("http://localhost/api/index.html");
        DBManager.insert(url);
        DBManager.close();

        DBManager.init();
        try {
            JavadocUrl[] urls = (JavadocUrl[]) DBManager.findByAll(JavadocUrl.class);
            assertEquals(1, urls.length);
            assertEquals("http://localhost/api/index.html", urls[0].getUrl());
            // Four SearchCondTargetType rows after two inits shows the seed rows were added once,
            // not on each start.
            assertEquals(4, DBManager.countByAll(SearchCondTargetType.class));
        } finally {
            DBManager.close();
        }
    }
}
