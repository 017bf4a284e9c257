/*
 * Deletes every row of the given model table that belongs to a stored class with the same name,
 * site id and package as cls_info. Each block parser calls it just before inserting, so crawling a
 * class again replaces its data instead of duplicating it.
 */
package jp.co.alnevik.kaishuj.logic;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.db.DBUtil;
import jp.co.alnevik.kaishuj.models.ClassInfo;

public class ClassRemoveMgr {

    public static void removeByClassInfo(Class model_cls, ClassInfo cls_info) {
        // String.valueOf turns a null name or package into the text "null" before it is escaped.
        DBManager.removeBy(model_cls,
            "classInfoId IN (SELECT classInfoId FROM ClassInfo WHERE " +
                "className = '" + DBUtil.escape(String.valueOf(cls_info.getClassName())) + "' " +
                "AND javadocUrlId = " + cls_info.getJavadocUrlId() +
                " AND packageName = '" + DBUtil.escape(String.valueOf(cls_info.getPackageName())) + "')");
    }
}
