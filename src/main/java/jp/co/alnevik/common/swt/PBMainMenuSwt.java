/*
 * Main menu window with one button for each WindowInfo, each button opening that window; the shell
 * grows by one button height per entry.
 */
package jp.co.alnevik.common.swt;

public abstract class PBMainMenuSwt extends PBSwt {

	private static final String TITLE = "メインメニュー";
	static final int WINDOW_WIDTH = 450;
	static final int WINDOW_HEIGTH = 40;

	static final int BUTTON_WIDTH = 450;
	static final int BUTTON_HEIGTH = 40;

	/**
	 * Uses the default title.
	 */
	public PBMainMenuSwt(final WindowInfo[] window_infos) {
		this(window_infos, TITLE);

	}

	/**
	 * The shell height is 40 plus 40 per button. For example, 4 windows give 40 + 160 = 200.
	 */
	public PBMainMenuSwt(final WindowInfo[] window_infos,
			final String title) {
		createSShell(title, WINDOW_WIDTH, WINDOW_HEIGTH
				+ (BUTTON_HEIGTH * window_infos.length));

		// Buttons are added in array order, top to bottom.
		for (int i = 0; i < window_infos.length; i++) {
			addShowWindowButton(window_infos[i]);

		}
	}


}
