/*
 * Holds the command names that GUI events carry, so views and controllers compare against one set
 * of constants instead of repeating literals. The is-methods call equals on the constant, so a
 * null command yields false rather than throwing. isComboboxChanged checks "comboBoxChanged", the
 * action command a Swing JComboBox sends by default when its selection changes.
 */
package jp.co.alnevik.common.cmd;

/**
 * GUI上で発せられるイベントの名称を定義します。このクラスを使って文字列の束縛をしないように心がけます。
 */
public final class CMD
{

	public static final String ADD = "add";

	public static final String DEL = "del";

	public static final String EDIT = "edit";

	public static final String PLAYER_MANAGE = "player_manage";

	public static final String OK = "ok";

	public static final String EXIT = "exit";

	public static final String SET_COMPLETE = "set_complete";

	public static final String ANALYZE = "analyze";

	public static final String HELP = "help";

	public static final String CANCEL = "cancel";

	public static final String NONE = "none";

	public static final String SEL_CHANGE = "sel_change";

	public static final String NEXT = "next";

	public static final String SEL1ROW = "sel1row";

	public static final String BACK = "back";

	public static final String PLAY1 = "play1";

	public static final String SEL_ACTION = "sel_action";

	public static final String SEL_PLAYER = "sel_player";

	public static final String CHANGE_PLAYER = "change_player";

	public static final String OUTPUT = "output";

	public static final String SEARCH = "search";

	public static final String OUTPUT_HTML = "output_html";

	public static final String OUTPUT_OPEN_DOCUMENT = "output_open_document";

	public static final String SUBMIT = "submit";

	public static final String SEL_CHANGE_TEAM_COMBO = "sel_change_team_combo";

	public static final String SEL_CHANGE_RANKING_TYPE = "sel_change_ranking_type";

	public static final String OUTPUT_PIEGRAPH = "output_piegraph";

	public static final String OUTPUT_HISTGRAPH = "output_histgraph";

	public static final String SEL_ALL = "sel_all";

	public static final String SEL_CLEAR = "sel_clear";

	public static final String OUTPUT_BARGRAPH = "output_bargraph";

	public static final String CONFIG = "config";

	public static final String SHORTCUT_KEY = "shortcut_key";

	/**
	 * Private constructor; the class holds only constants and static checks.
	 */
	private CMD()
	{
	};

	public static boolean isADD(final String cmd)
	{
		// Matching is case-sensitive: "Add" or "ADD" does not match.
		return ADD.equals(cmd);
	}

	public static boolean isEdit(final String cmd)
	{
		return EDIT.equals(cmd);
	}

	public static boolean isDelete(final String cmd)
	{
		return DEL.equals(cmd);
	}

	public static boolean isComboboxChanged(final String cmd)
	{
		return "comboBoxChanged".equals(cmd);
	}

	public static boolean isOk(final String cmd)
	{
		return OK.equals(cmd);
	}

}
