/*
 * Mouse listener that, on a double click on the control it is added to, asks a PBCmdDispatch to
 * run a named command with no arguments. Press and release do nothing. PBComposite attaches it to
 * tables through setCmdToTableOnDoubleClick.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

/**
 * ダブルクリックで指定コマンドを呼び出すMouseListener。
 * 
 *
 */
public class CmdDoubleClickMouseListener implements MouseListener {

    private String cmd;
    private PBCmdDispatch dispatcher;

    public CmdDoubleClickMouseListener(PBCmdDispatch dispatcher, String cmd) {
        this.cmd = cmd;
        this.dispatcher = dispatcher;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse
     * .swt.events.MouseEvent)
     */
    public void mouseDoubleClick(MouseEvent e) {
        // A double click with any button fires this; the boolean result of dispatchCmd is dropped,
        // so an unknown or failing command goes unnoticed here.
        dispatcher.dispatchCmd(cmd, null);
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events
     * .MouseEvent)
     */
    public void mouseDown(MouseEvent e) {
        // 処理なし
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events
     * .MouseEvent)
     */
    public void mouseUp(MouseEvent e) {
        // 処理なし
    }

}
