/*
 * Crawls a Javadoc site and stores the documentation of each matching class in the database. start
 * derives the site's base URL and reads allclasses-frame.html through roundToClassUrl, which
 * collects class links from the lines that match targetCls; it then runs parseClassInfo on each
 * page. parseClassInfo splits a page into blocks at marker comments and feeds the lines to parsers
 * from BlockParserFactory, whose finish methods write the class, field, constructor and method
 * rows. The JavadocUrl record is shared state: its encoding may be detected and saved while the
 * list page is read, and it is then used to decode every class page.
 */
package jp.co.alnevik.kaishuj.logic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.kaishuj.logic.parser.BlockParser;
import jp.co.alnevik.kaishuj.logic.parser.BlockParserFactory;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.JavadocUrl;

public class JavadocRoundMgr {

    /**
     * Chosen by whether the list page shows the link text in italics.
     */
    public enum ClassUrlType {Interface, Class}

    /**
     * One link from the class list page: the absolute page URL, the link text with italic tags
     * removed, and its kind. Because it is an inner class, each instance is created through a
     * JavadocRoundMgr.
     */
    public class ClassUrl implements Serializable {

        private String url;
        private String clsName;
        private ClassUrlType type;

        public ClassUrl(String url, String cls_name, ClassUrlType type) {
            this.url = url;
            this.clsName = cls_name;
            this.type = type;
        }

        public String getClsName() {
            return clsName;
        }

        public String getUrl() {
            return url;
        }

        public ClassUrlType getType() {
            return type;
        }
    }

    /**
     * The site record; roundToClassUrl may set its encode field and save it.
     */
    private JavadocUrl javadocUrl;
    private JavadocRoundLogListener logListener;
    /**
     * A regular expression matched against each list-page line after slashes have become dots.
     */
    private String targetCls;

    public JavadocRoundMgr(JavadocUrl javadocUrl,
        JavadocRoundLogListener log_listener, String target_cls) {
        this.javadocUrl = javadocUrl;
        this.logListener = log_listener;
        this.targetCls = target_cls;
    }

    /**
     * Returns the number of class pages processed. An IOException on any page stops the run as a
     * RuntimeException.
     */
    public int start() {
        String root_url = javadocUrl.getUrl();
        String base_url = getBasePath(root_url);
        // FIXME 特定バージョンにのみ対応
        String allclass_url = createAllClassUrl(base_url);
        ClassUrl class_urls[] = roundToClassUrl(allclass_url);
        logListener.output("start get " + class_urls.length + " items.");
        // Pages are fetched, parsed and stored one at a time in list order; the name is logged
        // after its page has been parsed.
        for (int i = 0; i < class_urls.length; i++) {
            ClassInfo class_info = parseClassInfo(class_urls[i]);
            logListener.output((i + 1) + "/" + class_urls.length + " " +
                class_info.getClassName() + " from " +
                class_info.getClassJavadocUrl());
        }
        logListener.output("done.");
        return class_urls.length;
    }

    /**
     * The parsers' finish calls do the database writes. The class-data parser sets the classInfoId
     * that the detail parsers copy onto their rows, so that block must come before the detail
     * blocks in the page.
     */
    private ClassInfo parseClassInfo(ClassUrl cls_url) {
        ClassInfo cls_info = new ClassInfo();
        cls_info.setClassName(cls_url.getClsName());
        cls_info.setClassJavadocUrl(cls_url.getUrl());
        cls_info.setJavadocUrlId(javadocUrl.getJavadocUrlId());

        // The page's stream is closed when the try ends, on success or on error.
        try (InputStream stream = new URL(cls_url.getUrl()).openStream()) {
            BufferedReader in = null;

            // Uses the charset found on the list page, if there was one; otherwise the platform
            // default decodes the page.
            if (javadocUrl.getEncode() != null) {
                in = new BufferedReader(new InputStreamReader(stream,
                    javadocUrl.getEncode()));
            } else {
                // 文字コード未指定
                in = new BufferedReader(new InputStreamReader(stream));
            }

            String line = null;

            // Lines before the first marker go to the default parser, which ignores them.
            BlockParser block_parser = BlockParserFactory.createInstance(null);

            while ((line = in.readLine()) != null) {
                // At each marker, the block that just ended is finished before a parser for the
                // named block takes over; the marker line itself goes to the new parser.
                if (BlockParserFactory.isNewBlock(line)) {
                    block_parser.finish(cls_info);
                    String block_name = BlockParserFactory.getBlockNameFromSrcHtml(line);
                    block_parser = BlockParserFactory.createInstance(block_name);
                }

                block_parser.parseLine(line);
            }
            return cls_info;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * jdkのルートURLからベースとなるURLを生成する
     *
     * @param root_url
     */
    private String getBasePath(String root_url) {
        // A URL that ends in "/" is kept as it is; otherwise everything after the last slash is
        // dropped, so "docs/api/index.html" gives "docs/api/".
        return root_url.endsWith("/") ? root_url : root_url.substring(0, root_url.lastIndexOf("/") + 1);
    }

    /**
     * クラス一覧htmlからクラスURLを取得する
     *
     * @param base_url
     * @param allclass_page
     */
    private ClassUrl parseClassUrl(String base_url, String allclass_page) {

        // Length of '<A HREF="', so left + PAD points at the first character of the link target.
        final int PAD = 9;

        String allclass_page_up = allclass_page.toUpperCase();
        int left = allclass_page_up.indexOf("<A HREF=\"");
        if (left == -1) {
            return null;
        }
        // The target runs up to the next double quote, for example "java/util/List.html", and is
        // resolved against base_url.
        String sub_url = allclass_page.substring(left + PAD, allclass_page.indexOf("\"", left + PAD + 1));

        final int CLS_PAD = 2;
        // Length of '">', so cls_top points at the first character of the link text.
        int cls_top = allclass_page.indexOf("\">", left) + CLS_PAD;

        String class_name = allclass_page.substring(cls_top, allclass_page_up.indexOf("</A>", cls_top));

        // Link text in italics marks an interface.
        boolean if_flg = class_name.toUpperCase().startsWith("<I>");
        ClassUrlType type = if_flg ? ClassUrlType.Interface : ClassUrlType.Class;

        // Removing slashes first turns "</I>" into "<I>", so "<I>List</I>" ends up as "List".
        class_name = class_name.replaceAll("/", "").replaceAll("<I>", "").replaceAll("<i>", "");

        return new ClassUrl(base_url + sub_url, class_name, type);
    }

    private String createAllClassUrl(String base_url) {
        return base_url + "allclasses-frame.html";
    }

    /**
     * クラス一覧htmlを読み込み、クラスURLを取得する
     *
     * @param src_url
     */
    private ClassUrl[] roundToClassUrl(String src_url) {
        List list = new ArrayList();

        // The list page's stream is closed when the try ends, on success or on error.
        try (InputStream stream = new URL(src_url).openStream()) {
            // Class links are relative to the directory that holds the list page.
            String base_url = getBasePath(src_url);

            // The list page itself is read with the platform default charset, even if it declares
            // another one.
            BufferedReader in = new BufferedReader(new InputStreamReader(stream));

            String line = null;

            while ((line = in.readLine()) != null) {

                // This runs only until an encoding is known. The first CHARSET= value that has a
                // closing quote is stored, and only the encode column is saved. A line without
                // that quote throws StringIndexOutOfBoundsException, which is ignored so that a
                // later line can try again.
                if (javadocUrl.getEncode() == null) {
                    // まだ文字コードを取得していない場合
                    int top = -1;

                    if ((top = line.toUpperCase().indexOf("CHARSET=")) != -1) {

                        // 8 is the length of "CHARSET=", so top points at the start of the value.
                        top += 8;
                        try {
                            // Single quotes become double quotes so the value can end at either
                            // kind; replace keeps the length, so top still holds.
                            String lines = line.replace('\'', '"');

                            javadocUrl.setEncode(lines.substring(top,
                                lines.indexOf("\"", top)));

                            DBManager.update(javadocUrl, new String[]{"encode"});
                        } catch (StringIndexOutOfBoundsException e) {
                        }
                    }
                }

                // 抽出条件に合致する場合だけの処理
                String line_package = line.replaceAll("/", ".");
                // With slashes turned into dots, a value such as "java.util" keeps lines that link
                // to "java/util/List.html". An empty targetCls keeps every line.
                if (line_package.matches("^.*" + targetCls + ".*$") == false) {
                    continue;
                }

                ClassUrl class_url = parseClassUrl(base_url, line);

                // Lines without an anchor give null and are dropped.
                if (class_url != null) {
                    list.add(class_url);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return (ClassUrl[]) list.toArray(new ClassUrl[list.size()]);
    }

}
