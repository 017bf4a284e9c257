/*
 * Creates an i-by-j string grid with every cell set to the empty string instead of null.
 */
package jp.co.alnevik.common.string;

public final class StringArrayFactory {
	private StringArrayFactory() {}

	public static String[][] createEmptyString(int i, int j) {
		String[][] strs = new String[i][j];
		for (int k = 0; k < strs.length; k++) {
			for (int index = 0; index < strs[k].length; index++) {
				strs[k][index] = "";
			}
		}
		return strs;
	}
}
