/*
 * Base for ControlData implementations. It holds the group of controls that one value is read
 * from, for example several radio buttons.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.widgets.Control;

public abstract class ControlDataBase implements ControlData {

    /**
     * 画面コントロール
     */
    private Control[] control;

    /**
     * コンストラクタ
     * 
     * @param control 画面コントロール
     */
    public ControlDataBase(Control[] control) {
        // The array reference is stored as given.
        this.control = control;
    }

    /**
     * 画面コントロールを返す。
     * 
     * @return 画面コントロール
     */
    public Control[] getControl() {
        return control;
    }


}
