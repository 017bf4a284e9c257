/*
 * Builds a ControlData for a group of controls. It looks up the exact runtime class of the first
 * control in a fixed map, then reflectively calls the mapped class's Control[] constructor.
 */
package jp.co.alnevik.common.swt;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog(Swt)ControlDataファクトリ
 * 
 *
 */
public final class ControlDataFactory {

    /**
     * コントロールとControlDataの生成実装のマッピング
     */
    private static final Map<Class<?>, Class<?>> controlTypeMap;

    static {
        // Keys are widget classes and values are ControlData implementations; the map is filled
        // once and only read afterwards.
        controlTypeMap =
                new HashMap<Class<?>, Class<?>>();
        controlTypeMap.put(Text.class, PBTextControlData.class);
        controlTypeMap.put(Combo.class, PBComboControlData.class);
        controlTypeMap.put(Button.class, PBButtonControlData.class);
    }

    /**
     * インスタンス作成。
     * 
     * @param control 画面コントロール
     * @return インスタンス
     */
    public static ControlData createInstance(Control[] control) {
        try {
            // Only control[0] decides the type. An empty array throws
            // ArrayIndexOutOfBoundsException, which is wrapped below.
            Class type = control[0].getClass();
            // The lookup uses the exact class, so a class not in the map yields null and the next
            // line throws NullPointerException.
            Class cdclass = controlTypeMap.get(type);
            if (!ControlData.class.isAssignableFrom(cdclass)) {
                throw new RuntimeException(type.getName() + " is not implements ControlData.");
            }
            // Each mapped class needs a public constructor that takes Control[].
            Constructor ct = cdclass.getConstructor(new Class<?>[] {Control[].class});
            // Wrapping control in an Object[] passes the whole array as the single constructor
            // argument.
            return (ControlData) ct.newInstance(new Object[] {control});
        } catch (Exception e) {
            // Every failure is printed and then rethrown as an unchecked RuntimeException.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }



}
