/*
 * Copies two pages from the test resources into a site folder, runs a round over it through a
 * file: URL, and then lists the process's open file descriptors to check that none still points
 * into that folder. Reading /proc/self/fd ties the check to Linux.
 */
package jp.co.alnevik.kaishuj.logic;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.SwtTestBase;
import jp.co.alnevik.kaishuj.models.JavadocUrl;

import org.junit.Test;

/** A round over a site in a folder, read through file: URLs. */
public class JavadocRoundMgrTest {

    @Test
    public void roundLeavesNoPageOpen() throws IOException {
        // toRealPath resolves links, so the folder compares equal to the real paths the descriptor
        // links give.
        Path site = Files.createDirectories(Paths.get("site")).toRealPath();
        for (String page : new String[] { "allclasses-frame.html", "org/apache/commons/lang/math/Fraction.html" }) {
            Files.createDirectories(site.resolve(page).getParent());
            try (InputStream in = ClassLoader.getSystemResourceAsStream(page)) {
                Files.copy(in, site.resolve(page), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        SwtTestBase.newDatabaseFolder();
        DBManager.init();
        try {
            JavadocUrl url = new JavadocUrl();
            url.setUrl(site.toUri() + "index.html");
            DBManager.insert(url);
            // The progress callback ignores its text, and start must return 1 here.
            assertEquals(1, new JavadocRoundMgr(url, text -> { }, "math.Fraction.html").start());
        } finally {
            DBManager.close();
        }
        List<Path> open = new ArrayList<Path>();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                // Each entry is normally a symbolic link to the file it holds open; an entry that
                // is not a link is compared as it stands.
                Path target = Files.isSymbolicLink(fd) ? Files.readSymbolicLink(fd) : fd;
                if (target.startsWith(site)) {
                    open.add(target);
                }
            }
        }
        // Comparing with an empty list prints any path still open when the check fails.
        assertEquals(new ArrayList<Path>(), open);
    }
}
