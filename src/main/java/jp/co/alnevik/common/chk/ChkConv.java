/*
 * Formats java.util.Date values into fixed text patterns using static SimpleDateFormat instances
 * that all callers share. A null date gives an empty string, so the result can be printed or
 * embedded directly. DBUtil uses the slash form for display cells and the hyphen form inside SQL
 * date literals.
 */
package jp.co.alnevik.common.chk;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 簡単整合性チェック処理。
 * <ul>
 * <li>日付形式の文字列化</li>
 * </ul>
 */
public final class ChkConv
{

	/**
	 * Month and day are not zero-padded: 9 June 2008 becomes 2008/6/9 instead of 2008/06/09.
	 */
	private static final SimpleDateFormat SL_NOZERO_DATE_FORMAT = new SimpleDateFormat(
			"yyyy/M/d");

	/** 日付形式の文字列化 */
	private static final SimpleDateFormat SL_DATE_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd");

	/** 日付形式の文字列化 */
	private static final SimpleDateFormat SLDT_DATE_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");

	// 日付形式の文字列化
	private static final SimpleDateFormat HFUN_DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * 日付形式の文字列化
	 * @param date
	 * @return ex: 2008/06/11
	 */
	public static String toString(final Date date)
	{
		if (date == null)
		{
			return "";
		}
		return SL_DATE_FORMAT.format(date);
	}

	public static String toStringNoZero(final Date date)
	{
		if (date == null)
		{
			return "";
		}
		return SL_NOZERO_DATE_FORMAT.format(date);
	}

	/**
	 * SQLで使うyyyy-MM-dd形式のDATE文字列。
	 * @param date
	 * @return
	 */
	public static String toStringHFun(final Date date)
	{
		if (date == null)
		{
			return "";
		}
		return HFUN_DATE_FORMAT.format(date);
	}

	/**
	 * 時刻付きの書式変換です。
	 * @param date
	 * @return
	 */
	public static String toStringDT(final Date date)
	{
		// 24-hour clock with seconds, e.g. 2008/06/11 14:05:09.
		if (date == null)
		{
			return "";
		}
		return SLDT_DATE_FORMAT.format(date);
	}

}
