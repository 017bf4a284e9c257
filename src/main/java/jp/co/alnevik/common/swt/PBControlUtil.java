/*
 * Static helpers that build SWT widgets and attach GridData to them, so that a widget placed in a
 * GridLayout composite sizes and spans as intended. Most methods create one control, set its text
 * or style, fill in a GridData and return the control for the caller to keep using. The table
 * helpers also add columns from two parallel arrays of header texts and widths. setSpan and
 * setStyleBottom change GridData already set on a control, so they must run after a helper like
 * createBrowser has set it.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class PBControlUtil {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private PBControlUtil() {
		// nop
	}

	public static Table createSimpleTable(final Composite composit,
			final String[] cols, final int[] wids, final int colspan) {
		// Height 0 means createSimpleTable sets no minimum height.
		return createSimpleTable(composit, cols, wids, colspan, 0);

	}

	public static Table createSimpleTable(final Composite composit,
			final String[] cols, final int[] wids, final int colspan,
			final int height) {
		// cols and wids are parallel arrays, column i gets header cols[i] and width wids[i]; the
		// check rejects arrays of different lengths before any widget is created.
		ChkConvSwt.assertEquals(cols.length, wids.length);
		// The style flags are separate bits, so adding them gives the same value as OR-ing them.
		Table table = new Table(composit, SWT.MULTI + SWT.BORDER + SWT.FULL_SELECTION);
		GridData tableGrid = new GridData(GridData.FILL_BOTH);
		tableGrid.horizontalSpan = colspan;
		tableGrid.horizontalAlignment = GridData.FILL;
		tableGrid.grabExcessHorizontalSpace = true;
		// A minimum height is applied only for a positive height; zero or negative leaves the
		// layout's default.
		if (height > 0) {
			tableGrid.minimumHeight = height;
		}
		table.setLayoutData(tableGrid);

		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		for (int i = 0; i < cols.length; i++) {
			TableColumn col = new TableColumn(table, SWT.LEFT);
			col.setText(cols[i]);
			col.setWidth(wids[i]);
		}
		return table;
	}

	public static TableTree createTreeTable(final Composite composit, final String[] cols,
			final int[] wids, final int colspan) {
		ChkConvSwt.assertEquals(cols.length, wids.length);
		// TableTree wraps an inner Table, so header, grid lines and columns below go to
		// table.getTable() and not to the wrapper.
		TableTree table = new TableTree(composit, SWT.MULTI + SWT.BORDER + SWT.FULL_SELECTION);
		GridData tableGrid = new GridData();
		tableGrid.horizontalSpan = colspan;
		tableGrid.horizontalAlignment = GridData.FILL;
		tableGrid.verticalAlignment = GridData.FILL;
		tableGrid.grabExcessHorizontalSpace = true;
		tableGrid.grabExcessVerticalSpace = true;
		// Unlike createSimpleTable, the tree table always gets a fixed minimum height of 200 and
		// grabs vertical space.
		tableGrid.minimumHeight = 200;
		table.setLayoutData(tableGrid);

		table.getTable().setLinesVisible(true);
		table.getTable().setHeaderVisible(true);
		for (int i = 0; i < cols.length; i++) {
			TableColumn col = new TableColumn(table.getTable(), SWT.LEFT);
			col.setText(cols[i]);
			col.setWidth(wids[i]);
		}

		return table;
	}

	public static Button createSimpleButton(final PBComposite composit,
			final String label, final String cmd) {
		return createSimpleButton(composit, label,  cmd, null);
	}

	public static Button createSimpleButton(final PBComposite composit,
			final String label, final String cmd, Object[] args) {
		GridData gridData = new GridData();

		// The GridData is attached before its fields are set; this works because the button keeps
		// the same object, and the layout reads its fields when it runs.
		Button button = new Button(composit, SWT.NONE);
		button.setText(label);
		button.setLayoutData(gridData);

		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		// The listener is built from the composite, cmd and args; the overload without args passes
		// null.
		button.addSelectionListener(new CmdSelectionAdapter(composit, cmd, args));

		return button;
	}

	public static Button createCheckBox(Composite composit,
			final String label) {
		GridData gridData = new GridData();

		Button button = new Button(composit, SWT.CHECK);
		button.setText(label);
		button.setLayoutData(gridData);

		return button;
	}


	public static void addRow(final Table table, final String[] data) {
		TableItem item = new TableItem(table, SWT.NONE);
		// setText(String[]) fills columns in order, so data[0] goes in the first column.
		item.setText(data);
	}
	public static void insertRowTop(final Table table, final String[] data) {
		insertRow(table, data, 0);
	}

	public static void insertRow(final Table table, final String[] data, final int index) {
		// The new row goes at index, shifting later rows down; SWT rejects an index below 0 or
		// above the current row count.
		TableItem item = new TableItem(table, SWT.NONE, index);
		item.setText(data);
	}

	public static Label createLabel_forceCenter(final Composite composit, final String label) {
		Label l = new Label(composit, SWT.CENTER);
		l.setText(label);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.CENTER;
		gridData.verticalAlignment = SWT.CENTER;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		l.setLayoutData(gridData);

		return l;
	}

	public static Label createLabel_forceCenter_FILL(final Composite composit, final String label) {
		Label l = new Label(composit, SWT.CENTER);
		l.setText(label);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = SWT.END;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// The height hint is half the composite's height at call time, e.g. 200 gives 100; later
		// resizes do not change it.
		gridData.heightHint = composit.getSize().y / 2;
		l.setLayoutData(gridData);

		return l;
	}

	public static Label createLabel(final Composite composit, final String label,
			final int hstyle, final int vstyle, final int colspan) {
		Label l = new Label(composit, hstyle | vstyle);
		l.setText(label);

		// When both styles are SWT.NONE, no GridData is set and colspan is ignored, so setSpan or
		// setStyleBottom on that label would fail.
		if (hstyle != SWT.NONE || vstyle != SWT.NONE) {

			GridData gridData = new GridData();
			gridData.horizontalAlignment = hstyle;
			gridData.verticalAlignment = vstyle;
			gridData.horizontalSpan = colspan;
			l.setLayoutData(gridData);
		}


		return l;
	}
	public static Label createLabel(final Composite composit, final String label,
			final int hstyle, final int vstyle) {
		return createLabel(composit, label, hstyle, vstyle, 1);
	}

	public static Label createLabel(final Composite composit, final String label,
			final int hstyle) {
		// Passes 1 as the vertical style, which is not SWT.NONE, so createLabel always sets
		// GridData here, with span 1.
		return createLabel(composit, label, hstyle, 1);
	}

	public static Label createLabel_hvcenter(final Composite composit,
			final String label) {
		return createLabel(composit, label, SWT.CENTER, SWT.CENTER);
	}
	public static Label createLabel_left(final Composite composit,
			final String label) {
		return createLabel(composit, label, SWT.LEFT);
	}
	public static Label createLabel_right(final Composite composit,
			final String label) {
		return createLabel(composit, label, SWT.RIGHT);
	}

	public static void addSeparator(Menu menu) {
		new MenuItem(menu, SWT.SEPARATOR);

	}

	public static Composite createNRow1ColComposit(Shell shell) {
		// createNRow1ColComposit, createNRow2ColComposit and createNRow3ColComposit differ only in
		// the column count of the GridLayout; each composite fills and grabs all the space its
		// parent gives it.
		Composite comp = new Composite(shell, SWT.NO_FOCUS);
		comp.setLayout(new GridLayout(1, true));

		GridData compGrid = new GridData();
		compGrid.horizontalAlignment = GridData.FILL;
		compGrid.verticalAlignment = GridData.FILL;
		compGrid.grabExcessHorizontalSpace = true;
		compGrid.grabExcessVerticalSpace = true;
		comp.setLayoutData(compGrid);
		return comp;
	}

	public static Composite createNRow2ColComposit(Shell shell) {
		Composite comp = new Composite(shell, SWT.NO_FOCUS);
		comp.setLayout(new GridLayout(2, true));

		GridData compGrid = new GridData();
		compGrid.horizontalAlignment = GridData.FILL;
		compGrid.verticalAlignment = GridData.FILL;
		compGrid.grabExcessHorizontalSpace = true;
		compGrid.grabExcessVerticalSpace = true;
		comp.setLayoutData(compGrid);
		return comp;
	}

	public static Composite createNRow3ColComposit(Shell shell) {
		Composite comp = new Composite(shell, SWT.NO_FOCUS);
		comp.setLayout(new GridLayout(3, true));

		GridData compGrid = new GridData();
		compGrid.horizontalAlignment = GridData.FILL;
		compGrid.verticalAlignment = GridData.FILL;
		compGrid.grabExcessHorizontalSpace = true;
		compGrid.grabExcessVerticalSpace = true;
		comp.setLayoutData(compGrid);
		return comp;
	}
	public static Text addTextBox(final Composite composite, final int style,
			final int colspan, final int height) {
		// SWT.BORDER is always added to the caller's style.
		Text text = new Text(composite, style | SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.horizontalSpan = colspan;
		gridData.grabExcessHorizontalSpace = true;
		// heightHint is set only for a positive height; otherwise the text box keeps its default
		// height.
		if (height > 0) {
			gridData.heightHint = height;
		}
		text.setLayoutData(gridData);
		return text;
	}


	public static Button addSimpleButton(final Composite comp, final String label) {

		GridData gridData = new GridData();

		Button button = new Button(comp, SWT.NONE);
		button.setText(label);
		button.setLayoutData(gridData);

		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.grabExcessHorizontalSpace = true;

		return button;
	}

	public static Button[] addRadioButtons(final Composite comp, final String[] labels,
			final int[] vals) {

		// One radio button is made per label; vals must be at least as long as labels, or indexing
		// vals[i] throws.
		Button[] bnts = new Button[labels.length];
		for (int i = 0; i < bnts.length; i++) {
			GridData gridData = new GridData();

			Button button = new Button(comp, SWT.RADIO);
			button.setText(labels[i]);
			button.setLayoutData(gridData);

			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;

			// The value is stored as a string, e.g. 3 becomes "3", so readers of getData get a
			// String and not an Integer.
			button.setData(vals[i] + "");

			bnts[i] = button;
		}
		return bnts;
	}

	public static Combo createComboBox(final Composite comp, final int style, final int width) {
		return createComboBox(comp, style, 1, width);
	}

	public static Combo createComboBox(final Composite composit, final int style, final int colspan, final int width) {
		Combo combo = new Combo(composit, style | 0x81);
		GridData gridData = new GridData();
		// A width of 0 or less leaves widthHint unset, so the combo takes its default width.
		if (width > 0) {
			gridData.widthHint = width;
		}
		gridData.horizontalSpan = colspan;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.horizontalAlignment = GridData.BEGINNING;
		combo.setLayoutData(gridData);
		return combo;
	}

	public static void setGridLayout(final Composite composit, final int col) {
		// The constructor already sets the column count and equal widths; the next two lines set
		// the count again and then turn equal widths off.
		GridLayout layout = new GridLayout(col, true);
		layout.numColumns = col;
		layout.makeColumnsEqualWidth = false;
		composit.setLayout(layout);
	}

	public static void setGridLayout_FILL(final Composite composit, final int col) {
		// Builds the same layout as setGridLayout.
		GridLayout layout = new GridLayout(col, true);
		layout.numColumns = col;
		layout.makeColumnsEqualWidth = false;
		composit.setLayout(layout);
	}

	public static Group createGroupShadowEtchedOut(final Composite composit, final String label,
			int col, int horAlign) {
		// Defaults to columns of equal width.
		return createGroupShadowEtchedOut(composit, label,
				col, horAlign, true);
	}

	public static Group createGroupShadowEtchedOut(final Composite composit, final String label,
			int col, int horAlign,
			final boolean equal_width) {
		Group g = new Group(composit, SWT.SHADOW_ETCHED_OUT | SWT.CENTER);
		g.setText(label);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = horAlign;
		gridData.grabExcessHorizontalSpace = true;
		g.setLayoutData(gridData);
		// The group gets its own GridLayout with col columns, so children added to the group lay
		// out in that grid.
		GridLayout layout = new GridLayout(col, true);
		layout.makeColumnsEqualWidth = equal_width;
		g.setLayout(layout);
		return g;
	}
	public static Group createGroupShadowEtchedOut_BEGIN(final Composite composit, final String label,
			int col, final boolean equal_width) {
		return createGroupShadowEtchedOut(composit, label,
				col, GridData.BEGINNING, equal_width);
	}
	public static Group createGroupShadowEtchedOut_FILL(final Composite composit, final String label,
			int col, final boolean equal_width) {
		return createGroupShadowEtchedOut(composit, label,
				col, GridData.FILL, equal_width);
	}

	public static Browser createBrowser(final Composite comp, final int colspan) {
		Browser browser = new Browser(comp, SWT.BORDER);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		// The browser gets a fixed height hint of 300 and fills the width.
		gridData.heightHint = 300;
		browser.setLayoutData(gridData);

		// Must follow setLayoutData, since setSpan reads the GridData from the control; rows span
		// 1.
		setSpan(browser, colspan, 1);
		return browser;
	}

	public static void setSpan(Control c, int colspan, int rowspan) {
		// Precondition: the control already has GridData as layout data; with none, the field
		// access throws NullPointerException, and another layout data type fails the cast.
		GridData grid = (GridData) c.getLayoutData();
		grid.horizontalSpan = colspan;
		grid.verticalSpan = rowspan;
	}

	public static void setStyleBottom(Control c) {
		// Same precondition as setSpan: the control must already carry GridData.
		GridData grid = (GridData) c.getLayoutData();
		grid.verticalAlignment = SWT.END;
		grid.grabExcessVerticalSpace = true;
	}


}
