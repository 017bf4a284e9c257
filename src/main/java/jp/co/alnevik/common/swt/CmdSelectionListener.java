/*
 * Selection listener that forwards only widgetSelected to a PBCmdDispatch as the named command
 * with no arguments. Default selection, such as Enter in a text field or a double click in a list,
 * is ignored.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * 指定コマンドを呼び出すSelectionListener。
 * 
 *
 */
public class CmdSelectionListener implements SelectionListener {

    private String cmd;
    private PBCmdDispatch dispacher;

    public CmdSelectionListener(PBCmdDispatch dispacher, String cmd) {
        this.dispacher = dispacher;
        this.cmd = cmd;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org
     * .eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        // 処理なし
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse
     * .swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // The boolean result of the dispatch is dropped, so a failed command has no effect on the
        // widget.
        dispacher.dispatchCmd(cmd, null);
    }

}
