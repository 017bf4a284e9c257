/*
 * Writes plain messages to standard output and warnings, prefixed with [WARN], to standard error.
 */
package jp.co.alnevik.common.log;

/**
 * ログ出力
 */
public final class Log
{
	private Log()
	{
	}

	public static void println(final String msg)
	{
		System.out.println(msg);
	}

	public static void warn(final String msg)
	{
		System.err.println("[WARN] " + msg);
	}
}
