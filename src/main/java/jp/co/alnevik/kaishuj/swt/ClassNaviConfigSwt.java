/*
 * Declares the settings dialog for the class navigator, which holds one text setting in the
 * BROWSER group: the browser executable path. Its label, default value and key all come from Msg,
 * and the constructor hands only this list to PBConfigSwt.
 */
package jp.co.alnevik.kaishuj.swt;

import jp.co.alnevik.common.swt.Config;
import jp.co.alnevik.common.swt.ControlType;
import jp.co.alnevik.common.swt.PBConfigSwt;
import jp.co.alnevik.kaishuj.msg.Msg;

import org.eclipse.swt.widgets.Shell;

public class ClassNaviConfigSwt extends PBConfigSwt {
	private static final int GRP_ID = ClassNaviConfigType.BROWSER.ordinal();
	private static final Config[] CONFIG_INIT = {

	// ブラウザの実行ファイルパス設定
			new Config(0, GRP_ID, Msg.getConfigBrowserPathLbl(), Msg
					.getConfigBrowserPathDefault(), Msg
					.getConfigBrowserPathName(), ControlType.TEXT)

	};

	public ClassNaviConfigSwt(Shell parent, Class masterCls) {
		super(CONFIG_INIT);
	}
}
