/*
 * Untitled, non-modal 300 by 200 window that shows a single "now loading..." label in a one-column
 * layout.
 */
package jp.co.alnevik.common.swt;

public class SplashSwt extends PBSwt {
	private static final String TITLE = "";
	
	static final int WINDOW_WIDTH = 300;
	static final int WINDOW_HEIGTH = 200;

	public SplashSwt() {
		initialize();
	}
	
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, false);
		setGridLayout_FILL(1);
		addLabel_hvcenter_FILL("now loading...");
		

	}

}
