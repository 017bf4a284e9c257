/*
 * Composite that runs commands by name. dispatchCmd turns a command such as "save" into a
 * reflective call to its own public method cmdSave. The helper methods wire table clicks to that
 * dispatch through the mouse-listener classes. Subclasses supply the cmdXxx methods.
 */
package jp.co.alnevik.common.swt;

import java.lang.reflect.Method;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * cmd分岐を持つComposite
 * 。例 テーブルのダブルクリックで詳細表示。
 * 
 *
 */
public class PBComposite extends Composite implements PBCmdDispatch {

    /**
     * コンストラクタ
     * 
     * @param parent 親コンポジット
     * @param style スタイル
     */
    public PBComposite(Composite parent, int style) {
        super(parent, style);
    }

    /* (non-Javadoc)
     * @see jp.co.alnevik.common.swt.PBCmdDispatch#dispatchCmd(java.lang.String, java.lang.Object[])
     */
    public boolean dispatchCmd(String cmd, Object[] args) {
        // Names of one character or fewer are rejected, so "a" never reaches a method cmdA.
        if (cmd == null || cmd.length() <= 1) {
            return false;
        }
        // For example, "showDetail" becomes "ShowDetail" and is looked up as cmdShowDetail.
        String subname = cmd.substring(0, 1).toUpperCase() + cmd.substring(1);
        try {
            // A null types array together with null args selects a no-argument method.
            Class[] types = null;
            if (args != null) {
                types = new Class[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Types are the arguments' exact runtime classes, so a method declared with a
                    // supertype or primitive parameter is not matched. A null element throws
                    // NullPointerException, which is caught below.
                    types[i] = args[i].getClass();
                }
            }
            // getMethod sees only public methods, inherited ones included.
            Method method = getClass().getMethod("cmd" + subname, types);
            method.invoke(this, args);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * テーブルのダブルクリックイベントに指定メソッド（cmdXxx）をアサイン
     * 
     * @param table テーブル
     * @param cmd アサイン対象メソッド名
     */
    protected void setCmdToTableOnDoubleClick(Table table, String cmd) {
        table.addMouseListener(new CmdDoubleClickMouseListener(this, cmd));
    }

    /**
     * テーブルのシングルクリックイベントに指定メソッド（cmdXxx）をアサイン
     * 
     * @param table  テーブル
     * @param cmd アサイン対象メソッド名
     */
    protected void setCmdToTableOnSingleClick(Table table, String cmd) {
        table.addMouseListener(new CmdSingleClickMouseListener(this, cmd));
    }

}
