/*
 * Lists the main menu's entries, each a WindowInfo pairing a title with a window class: the URL
 * master editor (given JavadocUrl as its model argument), the Javadoc crawler window, and the
 * class navigator. The array is handed to PBMainMenuSwt.
 */
package jp.co.alnevik.kaishuj.swt;

import jp.co.alnevik.common.swt.PBMainMenuSwt;
import jp.co.alnevik.common.swt.PBMasterMgrSwt;
import jp.co.alnevik.common.swt.WindowInfo;
import jp.co.alnevik.kaishuj.models.JavadocUrl;
import jp.co.alnevik.kaishuj.msg.Msg;

/**
 * メインメニュー
 * 
 * 
 */
public class MainMenuSwt extends PBMainMenuSwt {

	private static final WindowInfo[] WINDOW_INFOS = {
			new WindowInfo(Msg.getTitleUrlMaster(), PBMasterMgrSwt.class,
					new Object[] { JavadocUrl.class }),
			new WindowInfo(Msg.getTitleRoundWeb(), RoundJavaDocSwt.class),
			new WindowInfo(Msg.getTitleClassNavi(), ClassNaviSwt.class),
	};

	public MainMenuSwt() {
		super(WINDOW_INFOS);
	}
}
