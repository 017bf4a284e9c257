/*
 * Gives every subclass a fixed 300 by 200 shell by overriding both createSShell overloads, so
 * callers pass only the title.
 */
package jp.co.alnevik.common.swt;

public abstract class PBMiniSwt extends PBSwt {
	private static final int WIDTH = 300;
	private static final int HEIGHT = 200;

	@Override
	protected void createSShell(final String title, boolean modal) {
		super.createSShell(title, WIDTH, HEIGHT, modal);
	}

	@Override
	protected void createSShell(final String title) {
		super.createSShell(title, WIDTH, HEIGHT);
	}

}
