/*
 * Collects fields from the field-detail block of a class page and replaces the stored fields of
 * that class with them. An anchor line ending in <H3> starts a field, the </H3> line names it and
 * the </PRE> line gives its definition. The lines after that form its explanation until a <DT>
 * line, or until the <HR> that closes the field.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.string.HtmlUtil;
import jp.co.alnevik.kaishuj.logic.ClassRemoveMgr;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.FieldInfo;

public class FieldDetailBlockParserImpl implements BlockParser {

    private List<FieldInfo> fieldList = new ArrayList();

    private FieldInfo fieldInfo;
    private StringBuffer expln;

    public void parseLine(String line) {
        // Tests use the trimmed, upper-cased copy, while stored text comes from the original line
        // with its tags removed.
        String linet = line.trim().toUpperCase();

        if (linet.startsWith("<A NAME") &&
            linet.endsWith("<H3>")) {
            fieldInfo = new FieldInfo();
        } else if (linet.endsWith("</H3>")) {
            fieldInfo.setFieldName(HtmlUtil.removeTag(line));
        } else if (linet.endsWith("</PRE>")) {
            fieldInfo.setFieldDef(HtmlUtil.removeTag(line));
            expln = new StringBuffer();
        } else if (linet.startsWith("<DT>")) {
            if (expln != null) {
                fieldInfo.setExplain(expln.toString());
            }
            expln = null;
        } else if (expln != null) {
            expln.append(HtmlUtil.removeTag(line));
        }

        // Checked after the branches above, so the <HR> line is first added to any open
        // explanation.
        if (linet.trim().startsWith("<HR>")) {
            setFieldInfo();
        }
    }

    /**
     * Queues the current field together with any open explanation, then clears the state; a second
     * call without a new anchor adds nothing.
     */
    private void setFieldInfo() {
        if (fieldInfo != null) {
            if (expln != null) {
                fieldInfo.setExplain(expln.toString());
            }
            fieldList.add(fieldInfo);
            fieldInfo = null;
            expln = null;
        }
    }

    /**
     * Tags the fields with the class id that the class-data block set earlier, deletes the fields
     * stored for the class and inserts these.
     */
    public void finish(ClassInfo cls_info) {
        setFieldInfo();

        FieldInfo field_infos[] =
            fieldList.toArray(new FieldInfo[0]);

        for (int i = 0; i < field_infos.length; i++) {
            field_infos[i].setClassInfoId(cls_info.getClassInfoId());
        }

        ClassRemoveMgr.removeByClassInfo(FieldInfo.class, cls_info);

        DBManager.insert(field_infos);
    }
}
