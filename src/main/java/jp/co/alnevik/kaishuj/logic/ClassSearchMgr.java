/*
 * Reads stored Javadoc data back out: classes found by name, and the constructors, fields or
 * methods that belong to one class id.
 */
package jp.co.alnevik.kaishuj.logic;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.db.DBUtil;
import jp.co.alnevik.kaishuj.models.ClassInfo;
import jp.co.alnevik.kaishuj.models.ConstructorInfo;
import jp.co.alnevik.kaishuj.models.FieldInfo;
import jp.co.alnevik.kaishuj.models.MethodInfo;

public class ClassSearchMgr {
    public static ClassInfo[] searchClasses(String keyword, boolean like_part) {
        StringBuffer where = new StringBuffer();
        // With like_part false the keyword is a prefix: "List" builds 'List%', which matches
        // ListIterator. With it true, '%List%' also matches ArrayList. Only the keyword is
        // escaped; the wildcards are added around it.
        String like_part_mk = like_part ? "%" : "";
        where.append("className Like '" + like_part_mk + DBUtil.escape(keyword) + "%'");

        return (ClassInfo[]) DBManager.findBy(ClassInfo.class, where.toString());
    }

    public static ConstructorInfo[] searchConstructor(int class_info_id) {
        // The id is an int, so it goes straight into the condition; each of these lookups returns
        // every row stored for that class.
        return (ConstructorInfo[]) DBManager.findBy(ConstructorInfo.class, "classInfoId = " + class_info_id);
    }

    public static FieldInfo[] searchFields(int class_info_id) {
        return (FieldInfo[]) DBManager.findBy(FieldInfo.class, "classInfoId = " + class_info_id);
    }

    public static MethodInfo[] searchMethods(int class_info_id) {
        return (MethodInfo[]) DBManager.findBy(MethodInfo.class, "classInfoId = " + class_info_id);
    }

}
