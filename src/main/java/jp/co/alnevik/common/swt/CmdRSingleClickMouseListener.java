package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

/**
 * 右クリックで指定コマンドを呼び出すMouseListener。
 * 
 *
 */
public class CmdRSingleClickMouseListener implements MouseListener {

    private String cmd;
    private PBCmdDispatch dispacher;

    public CmdRSingleClickMouseListener(PBCmdDispatch dispacher, String cmd) {
        this.cmd = cmd;
        this.dispacher = dispacher;
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse
     * .swt.events.MouseEvent)
     */
    public void mouseDoubleClick(MouseEvent e) {
        // 処理なし
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events
     * .MouseEvent)
     */
    public void mouseDown(MouseEvent e) {
        // Fires on mouse down of the right button (3) only. The result is discarded.
        if (e.button == 3) {
            dispacher.dispatchCmd(cmd, null);
        }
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
