/*
 * Unchecked exception for SWT-side failures that carries a message, a cause, or both, so callers
 * need not declare it.
 */
package jp.co.alnevik.common.swt;

/**
 * SWT用RuntimeException
 * 
 *
 */
public class ChkConvSwtRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 3696915339029655173L;

    /**
     * コンストラクタ
     * 
     * @param msg メッセージ
     */
    public ChkConvSwtRuntimeException(String msg) {
        super(msg);
    }

    /**
     * コンストラクタ
     * 
     * @param e 例外
     */
    public ChkConvSwtRuntimeException(Throwable e) {
        super(e);
    }

    public ChkConvSwtRuntimeException(Exception e, String string) {
        // The cause comes first in this constructor's parameters but is passed second to super,
        // behind the message.
        super(string, e);
    }

}
