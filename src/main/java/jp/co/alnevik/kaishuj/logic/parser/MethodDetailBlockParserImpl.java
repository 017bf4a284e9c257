/*
 * Collects methods from the method-detail block of a class page and replaces the stored methods of
 * that class with them. An anchor line ending in <H3> starts a method, the </H3> line names it,
 * and the <PRE>...</PRE> lines form its signature. The text from the first <DD> line to the next
 * <DD> line becomes its explanation, and <HR> queues the method. finish tags the queue with the
 * class id and swaps it into the database.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.string.HtmlUtil;
import jp.co.alnevik.kaishuj.logic.ClassRemoveMgr;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.MethodInfo;

public class MethodDetailBlockParserImpl implements BlockParser {

    private MethodInfo methodInfo;
    private StringBuffer methodDef;
    /**
     * Open only between the <DD> line that opens it and the next <DD> line.
     */
    private StringBuffer expl;

    private List<MethodInfo> list = new ArrayList();

    public void parseLine(String line) {
        String linet = line.trim().toUpperCase();
        // The explanation runs from its first <DD> line up to the next <DD> line, so the line that
        // opens it does not close it.
        boolean explOpen = expl != null;

        if (linet.startsWith("<A NAME") &&
            linet.endsWith("<H3>")) {

            methodInfo = new MethodInfo();
            expl = null;
        } else if (linet.endsWith("</H3>") &&
            methodInfo != null) {
            methodInfo.setMethodName(HtmlUtil.removeTag(line));
        } else if (linet.startsWith("<PRE>") &&
            methodInfo != null) {
            this.methodDef = new StringBuffer();
        } else if (linet.startsWith("<DD>") &&
            methodInfo != null &&
            methodInfo.getExplain() == null &&
            !explOpen) {
            this.expl = new StringBuffer();
        }

        // The signature buffer takes precedence; the lines that open and close each buffer are
        // included in its text.
        if (methodDef != null) {
            methodDef.append(HtmlUtil.removeTagTrim(line));
        } else if (expl != null) {
            expl.append(HtmlUtil.removeTagTrim(line));
        }

        if (linet.endsWith("</PRE>") &&
            methodInfo != null &&
            methodDef != null) {
            methodInfo.setMethodDef(methodDef.toString());
            this.methodDef = null;
        } else if (explOpen &&
            methodInfo != null &&
            linet.startsWith("<DD>")) {
            methodInfo.setExplain(this.expl.toString());
            expl = null;
        } else if (linet.startsWith("<HR>")) {
            addMethodInfo();
        }
    }

    /**
     * Queues the current method and starts a new empty one, so methodInfo stays non-null after the
     * first method.
     */
    private void addMethodInfo() {
        if (methodInfo != null) {
            list.add(methodInfo);
            methodInfo = new MethodInfo();
        }
    }

    /**
     * Tags the methods with the class id set earlier by the class-data block, deletes the methods
     * stored for the class and inserts these.
     */
    public void finish(ClassInfo cls_info) {
        addMethodInfo();

        MethodInfo method_infos[] = list.toArray(new MethodInfo[0]);

        for (int i = 0; i < method_infos.length; i++) {
            method_infos[i].setClassInfoId(cls_info.getClassInfoId());
        }

        ClassRemoveMgr.removeByClassInfo(MethodInfo.class, cls_info);
        DBManager.insert(method_infos);
    }
}
