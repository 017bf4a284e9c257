package jp.co.alnevik.common.browser;

import java.io.IOException;

/**
 * URLをデスクトップ既定のブラウザで開きます。
 */
public final class BareBonesBrowserLaunch
{
	private BareBonesBrowserLaunch()
	{
	}

	/**
	 * Hands the URL to the system's opener: xdg-open on Linux and other Unix desktops. A failure
	 * to launch is only printed.
	 */
	public static void openURL(final String url)
	{
		String os = System.getProperty("os.name").toLowerCase();
		String[] cmd;
		if (os.startsWith("windows"))
		{
			cmd = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
		} else if (os.startsWith("mac"))
		{
			cmd = new String[] { "open", url };
		} else
		{
			cmd = new String[] { "xdg-open", url };
		}
		try
		{
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
