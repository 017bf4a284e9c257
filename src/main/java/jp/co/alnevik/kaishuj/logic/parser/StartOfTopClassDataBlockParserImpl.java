/*
 * Reads the class-data block of a class page to fill in the package name, the kind and the
 * explanation, then saves the class row and learns its id. Its finish must run before the finish
 * calls of the detail blocks, because they copy the classInfoId it sets on the shared ClassInfo.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.db.DBUtil;
import jp.co.alnevik.kaishuj.logic.ClassRemoveMgr;
import jp.co.alnevik.kaishuj.models.ClassInfo;

public class StartOfTopClassDataBlockParserImpl implements BlockParser {

    private String packageName;
    private String typeName;
    /**
     * Every line of the block, kept with its tags and without line breaks.
     */
    private StringBuffer expln;

    public void parseLine(String line) {
        if (expln == null) {
            expln = new StringBuffer();
        }

        expln.append(line);

        String line_up;

        // The package name comes from the first line whose trimmed text ends in </FONT>. 7 is that
        // tag's length, so "java.util</FONT>" gives "java.util".
        if (packageName == null) {
            line_up = line.toUpperCase();
            if (line_up.trim().endsWith("</FONT>")) {
                String line_trim = line.trim();
                packageName = line_trim.substring(0, line_trim.length() - 7);
            }
        }

        if (typeName == null) {
            line_up = line.toUpperCase();
            // The kind comes from the first <DT> line that contains a keyword, tested
            // case-sensitively in the order class, interface, enum. A line with both "class" and
            // "interface" gives Class, and a <DT> line with none of them leaves the kind for later
            // lines.
            if (line_up.startsWith("<DT>")) {
                if (line.indexOf("class") != -1) {
                    typeName = "Class";
                } else if (line.indexOf("interface") != -1) {
                    typeName = "Interface";
                } else if (line.indexOf("enum") != -1) {
                    typeName = "Enum";
                }
            }
        }
    }

    public void finish(ClassInfo cls_info) {
        cls_info.setPackageName(this.packageName);
        cls_info.setTypeName(this.typeName);
        cls_info.setExplain(this.expln.toString());

        // The row with the same name, site id and package is deleted first, so each class keeps
        // one row across crawls.
        ClassRemoveMgr.removeByClassInfo(ClassInfo.class, cls_info);

        DBManager.insert(cls_info);

        // The row is read back by the same keys to get the id the database assigned on insert.
        ClassInfo cls_info_new =
            (ClassInfo) DBManager.find1By(ClassInfo.class,
            " className = '" + DBUtil.escape(String.valueOf(cls_info.getClassName())) + "' " +
            "AND javadocUrlId = " + cls_info.getJavadocUrlId() +
            " AND packageName = '" + DBUtil.escape(String.valueOf(cls_info.getPackageName())) + "'");

        // The detail parsers later on the page read this id through cls_info.
        cls_info.setClassInfoId(cls_info_new.getClassInfoId());
    }
}
