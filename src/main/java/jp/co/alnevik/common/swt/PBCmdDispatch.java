package jp.co.alnevik.common.swt;

/**
 * PBCompositeをCmdSelectionListener/ CmdSingleClickMouseListener /
 * CmdDoubleClickMouseListenerなどのListener内部にセットして、cmd処理を委譲インタフェース。
 * ＃Composite継承ではなく実装にすることで汎用性を向上する（例：PBCompositeクラスをExtendするClassが他のClassにメソッド（cmdXxx）を動的に委譲可能に)
 * 
 */
public interface PBCmdDispatch {

    /**
     * 委譲メソッド。内部は指定されたcmdメソッドをargsで動的に呼び出す。
     * 
     * @param cmd コマンド名
     * @param args 引数
     * @return true: 処理成功; false: 処理失敗
     */
    public boolean dispatchCmd(String cmd, Object[] args);

}
