package jp.co.alnevik.common.string;

/**
 * HTML文字列ユーティリティ
 */
public final class HtmlUtil {
	private HtmlUtil() {}

	/**
	 * Drops every complete tag, so "<B>foo</B>(int)" gives "foo(int)".
	 */
	public static String removeTag(String line) {
		return line.replaceAll("<[^>]*>", "");
	}

	public static String removeTagTrim(String line) {
		return removeTag(line).trim();
	}
}
