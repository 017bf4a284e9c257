package jp.co.alnevik.common.swt;

import jp.co.alnevik.common.msg.ComMsg;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 *メッセージ出力スタイル(SWT)
 * 
 */
public class MsgSwt {

    /**
     * 警告を出力する
     * 
     * @param message
     * @return int
     */
    public static int warn(String message) {
        // Must run on the UI thread. Display.getCurrent() is null on other threads.
        MessageBox msgbox = new MessageBox(Display.getCurrent().getActiveShell());
        msgbox.setMessage(message);
        // Returns the id of the pressed button; with the default style only OK is shown.
        return msgbox.open();
    }

    public static void warnSelTable1Row() {
        warn(ComMsg.getSelect1row());
    }
    
    public static void warnSelTableRows() {
        warn(ComMsg.getSelectRows());
    }
    
    public static void warnRequire() {
        warn(ComMsg.getInputRequireItem());
    }

    /**
     * 例外
     * 
     * @param e 例外
     */
    public static void dispatchException(Throwable e) {
        // An exception without a message, such as a NullPointerException, shows its class name.
        warn(e.getMessage() != null ? e.getMessage() : e.toString());
        e.printStackTrace();
        // Shows the message and prints the trace, then always throws, so callers never continue
        // past this call.
        throw new ChkConvSwtRuntimeException(e);
    }

    /**
     * Yes/Noダイアログ表示
     * 
     * @param message メッセージ
     * @return true: yes; false: no
     */
    public static boolean confirm(String message) {
        MessageBox msgbox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.YES
                | SWT.NO);
        msgbox.setMessage(message);
        // Closing the dialog in any other way counts as No.
        if (msgbox.open() == SWT.YES) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 削除確認
     * 
     * @return true: yes; false: no
     */
    public static boolean isDelete() {
        return confirm(ComMsg.getIsDeleteSelectRows());
    }

    /**
     * 指定コンボ
     */
    public static void warnSelCombo() {
        warn(ComMsg.getSelectItem());
    }

    /**
     * 日付形式エラーメッセージ
     */
    public static void warnInvalidDate() {
        warn(ComMsg.getInvalidDateFormat());
    }
}
