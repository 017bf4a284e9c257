package jp.co.alnevik.common.swt;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * 画面コントロールの値の整合性チェックと変換(SWT)。
 * 入力に誤りがあればメッセージを表示してChkConvSwtRuntimeExceptionを投げます。
 */
public final class ChkConvSwt {

    private ChkConvSwt() {
    }

    public static void assertEquals(int expected, int actual) {
        if (expected != actual) {
            throw new ChkConvSwtRuntimeException("expected " + expected + " but was " + actual);
        }
    }

    /**
     * @return the data of the selected row, or null when no row is selected
     */
    public static Object getSelectObject(Table table) {
        if (table.getSelectionCount() == 0) {
            return null;
        }
        return table.getSelection()[0].getData();
    }

    /**
     * The result's runtime type is the element type of the array the table holds in getData(), so
     * it can be cast to that array type.
     */
    public static Object[] getSelectObjects(Table table) {
        TableItem[] items = table.getSelection();
        Class type = table.getData() instanceof Object[] ? table.getData().getClass().getComponentType() : Object.class;
        Object[] res = (Object[]) Array.newInstance(type, items.length);
        for (int i = 0; i < items.length; i++) {
            res[i] = items[i].getData();
        }
        return res;
    }

    /**
     * @return the model at the selection index, from the array DBUtil.modelsToSwtCombobox stores
     */
    public static Object getSelectObject(Combo combo) {
        return ((Object[]) combo.getData())[combo.getSelectionIndex()];
    }

    /**
     * The id is the first column of the one selected row.
     */
    public static int getSelectId(Table table) {
        if (table.getSelectionCount() != 1) {
            MsgSwt.warnSelTable1Row();
            throw new ChkConvSwtRuntimeException("select 1 row");
        }
        return Integer.parseInt(table.getSelection()[0].getText(0));
    }

    public static int[] getSelectIds(Table table) {
        TableItem[] items = table.getSelection();
        if (items.length == 0) {
            MsgSwt.warnSelTableRows();
            throw new ChkConvSwtRuntimeException("select rows");
        }
        int[] ids = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            ids[i] = Integer.parseInt(items[i].getText(0));
        }
        return ids;
    }

    /**
     * Parses yyyy/MM/dd, the form PBSwt writes dates in.
     */
    public static Date getDate(String text) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        df.setLenient(false);
        try {
            return df.parse(text);
        } catch (ParseException e) {
            MsgSwt.warnInvalidDate();
            throw new ChkConvSwtRuntimeException(e);
        }
    }
}
