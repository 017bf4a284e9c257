/*
 * Selection adapter that forwards each widgetSelected event to a dispatcher as a named command,
 * optionally with a fixed argument array captured at construction.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * 指定コマンドを呼び出すSelectionListener。
 * 
 *
 */
public class CmdSelectionAdapter extends SelectionAdapter {

    private String cmd;
    private PBCmdDispatch dispacher;
    /**
     * Stays null unless the three-argument constructor is used, so the dispatcher gets a
     * no-argument call.
     */
    private Object[] args;

    public CmdSelectionAdapter(PBCmdDispatch dispacher, String cmd) {
        this.cmd = cmd;
        this.dispacher = dispacher;
    }
    
    /**
     * Accepts a PBComposite, which implements PBCmdDispatch.
     */
    public CmdSelectionAdapter(PBComposite dispacher, String cmd, Object[] args) {
        this.cmd = cmd;
        this.dispacher = dispacher;
        this.args = args;
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
     * .swt.events.SelectionEvent)
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        // The same args array is passed on every selection.
        dispacher.dispatchCmd(cmd, args);
    }
}
