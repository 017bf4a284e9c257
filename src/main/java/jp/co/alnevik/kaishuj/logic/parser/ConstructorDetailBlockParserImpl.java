/*
 * Collects constructors from the constructor-detail block of a class page and replaces the stored
 * constructors of that class with them. An anchor line ending in <H3> starts an entry, the next
 * </H3> line names it, the <PRE>...</PRE> lines form its signature, and the other lines form its
 * explanation until <HR>. Each entry is queued when the next one starts or at finish, which tags
 * the queue with the class id and swaps it into the database.
 */
package jp.co.alnevik.kaishuj.logic.parser;

import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.string.HtmlUtil;
import jp.co.alnevik.kaishuj.logic.ClassRemoveMgr;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.ConstructorInfo;

public class ConstructorDetailBlockParserImpl implements BlockParser {

    private ConstructorInfo constInfo;
    /**
     * Open only while inside <PRE>...</PRE>; null otherwise.
     */
    private StringBuffer param;
    /**
     * Explanation text, open from an entry's anchor line until its <HR>.
     */
    private StringBuffer expln;

    private List<ConstructorInfo> constInfoList = new ArrayList();

    public void parseLine(String line) {
        String linet = line.trim();
        String linetup = linet.toUpperCase();

        if (linetup.startsWith("<A NAME=") &&
                linetup.endsWith("<H3>")) {
            addConstInfo();

            constInfo = new ConstructorInfo();

            param = null;
            expln = new StringBuffer();

        } else if (constInfo != null &&
                constInfo.getConstructorName() == null &&
                linet.endsWith("</H3>")) {

            constInfo.setConstructorName(HtmlUtil.removeTag(linet));

        } else if (linetup.startsWith("<PRE>")) {
            param = new StringBuffer();
        }

        // The signature buffer takes precedence, so lines inside <PRE> never reach the
        // explanation; the anchor and name lines go into the explanation with their tags stripped.
        if (param != null) {
            param.append(HtmlUtil.removeTag(linet));
        } else if (expln != null) {
            expln.append(HtmlUtil.removeTag(linet));
        }

        // These closing checks run after the append, so the </PRE> and <HR> lines are part of
        // their text.
        if (linetup.endsWith("</PRE>")) {
            if (constInfo != null && param != null) {
                constInfo.setParam(param.toString());
            }

            param = null;
        } else if (linetup.endsWith("<HR>")) {
            if (constInfo != null && expln != null) {
                constInfo.setExplain(expln.toString());
            }

            expln = null;
        }
    }

    /**
     * An explanation still open because no <HR> came is saved, with its tags stripped a second
     * time.
     */
    private void addConstInfo() {
        if (this.constInfo != null) {
            if (expln != null) {
                constInfo.setExplain(HtmlUtil.removeTag(expln.toString()));
                expln = null;
            }

            this.constInfoList.add(constInfo);
        }
    }

    /**
     * Runs when the next block starts. The classInfoId comes from cls_info, which the class-data
     * block set earlier on the same page. Old constructor rows for the class are deleted before
     * the new ones are inserted.
     */
    public void finish(ClassInfo cls_info) {
        if (this.constInfo != null) {
            addConstInfo();
        }

        ConstructorInfo const_infos[] =
                constInfoList.toArray(new ConstructorInfo[constInfoList.size()]);

        for (int i = 0; i < const_infos.length; i++) {
            const_infos[i].setClassInfoId(cls_info.getClassInfoId());
        }

        ClassRemoveMgr.removeByClassInfo(ConstructorInfo.class, cls_info);

        DBManager.insert(const_infos);
    }

}
