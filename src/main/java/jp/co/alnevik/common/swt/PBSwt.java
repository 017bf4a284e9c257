/*
 * Abstract base for SWT windows: it builds a main shell sized from the default screen, offers
 * helpers that put labels, text boxes, combos, tables, menus and buttons on that shell or on a
 * given composite, and keeps named controls in a map. Menus, buttons, combos and tables are wired
 * to command strings, and dispatchCmd turns such a string into a reflective call of a public
 * cmdXxx method on the concrete subclass, so subclasses add behaviour by declaring those methods.
 * Bean properties are copied to and from the named controls through introspection, matching
 * property names to registration names. show runs the SWT event loop until the shell is disposed
 * and returns the command that closed it, and a table can be exported to HTML through a template
 * builder. createSShell must run before any helper that touches the shell.
 */
package jp.co.alnevik.common.swt;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.dict.DictUtil;
import jp.co.alnevik.common.log.Log;
import jp.co.alnevik.docbuild.PBDocmentBuilderFactory;
import jp.co.alnevik.docbuild.PBDocumentBuilder;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Implements PBCmdDispatch through dispatchCmd and DisposeListener through widgetDisposed;
 * concrete subclasses supply the public cmd methods that dispatch calls.
 */
public abstract class PBSwt implements PBCmdDispatch, DisposeListener {

    /** CSSファイル名 */
    private static final String CSS = "pbdoc.css";
    /** テンプレートディレクトリ */
    private static final String TEMPLATE_DIR = "template/";
    /** HTML文字コード */
    private static final String CHARSET = "Shift_JIS";

    /**
     * Default shell size is PER_WINDOW of the default screen's current display mode, computed once
     * at class load; a 1920x1080 mode gives 1536x864, and the int cast drops any fraction.
     */
    private static final int DEF_WIDTH;
    private static final int DEF_HEIGHT;
    private static final double PER_WINDOW = 0.8;

    static {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice device = ge.getDefaultScreenDevice();
        DisplayMode originalDisplayMode = device.getDisplayMode();
        DEF_WIDTH = (int) (originalDisplayMode.getWidth() * PER_WINDOW);
        DEF_HEIGHT = (int) (originalDisplayMode.getHeight() * PER_WINDOW);
    }

    /** メインウインドウ */
    protected Shell     sShell           = null;

    /**
     * Maps a registration name to either a single Control or a Control[] (radio groups); a later
     * registration under the same name replaces the earlier one, and getControl hides the
     * difference by always returning an array.
     */
    private Map         controlMap       = new HashMap();

    /**
     * Command that closed the window; it stays empty until cmdOk or cmdCancel sets it, and it is
     * what show returns.
     */
    protected String    resultCmd        = "";
    /**
     * Window icon, created in createSShell and released in widgetDisposed, since SWT images hold
     * native resources that are not freed with the shell.
     */
    private   Image     img;

    protected PBSwt() {
    }

    /**
     * メインウインドウを生成します。
     * @param title ウインドウタイトル
     */
    protected void createSShell(String title) {
        createSShell(title, DEF_WIDTH, DEF_HEIGHT);
    }

    protected void createSShell(String title, boolean modal) {
        createSShell(title, DEF_WIDTH, DEF_HEIGHT, modal);
    }

    protected void createSShell(String title, int width, int height) {
        createSShell(title, width, height, false);
    }

    protected void createSShell(String title, int width, int height, boolean modal) {
        // The modal path needs a display on the calling thread to find a parent; without one the
        // shell is created plain and is therefore not modal. PRIMARY_MODAL blocks only the parent,
        // which is whatever shell is active at the time of the call.
        if (modal && Display.getCurrent() != null) {
            this.sShell =  new Shell(Display.getCurrent().getActiveShell(),
                            SWT.CLOSE | SWT.PRIMARY_MODAL);
        } else {
            this.sShell = new Shell();
        }
        this.sShell.setText(title);
        this.sShell.setSize(new Point(width, height));
        // A one-column GridLayout is set here because the full-row helpers read the shell layout
        // back as a GridLayout and the size setters cast each control's layout data to GridData.
        setGridLayout(1);
        // The icon path is resolved relative to the process working directory, so the image file
        // must be reachable from there when the shell is built.
        ImageData imgData = new ImageData("image/icon.gif");
        img = new Image(sShell.getDisplay(), imgData);
        sShell.setImage(img);

        // Registering this window as dispose listener ties the icon's lifetime to the shell.
        sShell.addDisposeListener(this);
    }

    /**
     * Runs when the shell is disposed and frees the icon image created with it.
     */
    public void widgetDisposed(DisposeEvent e) {
        img.dispose();
        if (sShell.getShell().isDisposed()) {
            sShell.getShell().dispose();
        }
    }

    protected void setGridLayout(int col) {
        PBControlUtil.setGridLayout(sShell, col);
    }

    protected void setGridLayout_FILL(int col) {
        PBControlUtil.setGridLayout_FILL(sShell, col);
    }

    /**
     * Defaults to the modal form, which blocks until the window is closed.
     */
    public String show() {
        return show(true);
    }

    /**
     * 表示イベントをイベントキューに投函して
     * ウインドウイベントを順次実行します。
     * @param modal モーダル終了するかどうか
     */
    public String show(boolean modal) {
        // With modal true this pumps the default display's events until the shell is disposed,
        // usually by cmdOk or cmdCancel closing it, and sleeps whenever the queue is empty; with
        // false it returns at once, so the result is normally still the empty string.
        Display display = Display.getDefault();
        sShell.open();
        if (modal) {
            while (!sShell.isDisposed())
            {
                if (!display.isDisposed() && !display.readAndDispatch())
                {
                    display.sleep();
                }
            }
        }
        return resultCmd;
    }

    /**
     * コマンドを発行します。
     * 渡されたコマンドに合わせてガワクラスのメソッド
     * を呼び出します。
     * @see jp.co.alnevik.common.swt.PBCmdDispatch#dispatchCmd(java.lang.String, java.lang.Object[])
     */
    public boolean dispatchCmd(String cmd, Object[] args) {

        // Commands shorter than two characters, null included, are rejected without any call, so
        // the empty command string always yields false here.
        if (cmd != null && cmd.length() > 1) {

            // The wait cursor is always replaced by the arrow in the finally block, even when the
            // handler fails. System cursors are shared by the display, so none is disposed here.
            setCursorWait();
            // コマンドの最初の文字を大文字に変換する
            // "cmd" + 先頭を大文字にしたコマンド名の
            // メソッドが定義されていること
            String subname = cmd.substring(0, 1).toUpperCase() + cmd.substring(1);
            try {
                // Three ways to pick the target: explicit args, whose runtime classes become the
                // parameter types (an Integer argument needs an Integer parameter, not int); a
                // comma list such as "edit,3,x" with args null, which calls cmdEdit(String,
                // String) with "3" and "x"; or neither, where types stays null and getMethod looks
                // up a no-argument method.
                Class[] types = null;
                if (args != null) {
                    types = new Class[args.length];
                    for (int i = 0; i < args.length; i++) {
                        // A null element in args throws here; like a missing method or a failing
                        // handler, it is caught below, printed and reported as false.
                        types[i] = args[i].getClass();
                    }
                } else if (cmd.indexOf(",") != -1) {
                    String[] cmd_part = cmd.split(",");
                    subname = cmd_part[0].substring(0, 1).toUpperCase() + cmd_part[0].substring(1);
                    types = new Class[cmd_part.length - 1];
                    for (int i = 0; i < types.length; i++) {
                        types[i] = String.class;
                    }
                    args = new String[types.length];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = cmd_part[i+1];
                    }
                }
                // getMethod finds only public methods, inherited ones included, which is why cmdOk
                // and cmdCancel are declared public.
                Method method = this.getClass().getMethod("cmd" + subname, types);
                method.invoke(this, args);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                setCursorArror();
            }

            // true means the handler ran without throwing; the cursor has already been restored by
            // the finally block.
            return true;
        }
        return false;
    }

    protected void setCursorWait() {
        setCursor(SWT.CURSOR_WAIT);
    }

    protected void setCursorArror() {
        setCursor(SWT.CURSOR_ARROW);
    }

    protected void setCursor(int cursor) {
        // Guarded so that a handler which closes the window does not fail when the finally block
        // in dispatchCmd resets the cursor.
        if (sShell != null && !sShell.isDisposed()) {
            sShell.setCursor(sShell.getDisplay().getSystemCursor(cursor));
        }
    }

    protected void create1LayerMenu(String[] labels, String[] cmds) {
        create1LayerMenu(labels, cmds, null);
    }

    protected void create1LayerMenu(String[] labels, String[] cmds, char[] menu_acc) {
        // labels and cmds must pair one to one; menu_acc may be null or shorter, and items past
        // its end get no accelerator. For menu_acc[i] = 'S' the item fires on Ctrl+S and its text
        // gets "  Ctrl+S" appended.
        ChkConvSwt.assertEquals(labels.length, cmds.length);
        Menu menu = new Menu(sShell, SWT.BAR);
        sShell.setMenuBar(menu);
        for (int i = 0; i < labels.length; i++) {
            MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
            menuItem.addSelectionListener(new CmdSelectionAdapter(this, cmds[i]));
            if (menu_acc != null && i < menu_acc.length) {
                menuItem.setAccelerator(SWT.CTRL | menu_acc[i]);
                menuItem.setText(labels[i] + "  Ctrl+" + menu_acc[i]);
            } else {
                menuItem.setText(labels[i]);
            }
        }
    }

    protected void create2LayerMenu(String[] labels1, String[][] labels2, String[][] cmds) {
        create2LayerMenu(labels1, labels2, cmds, null);
    }

    protected void create2LayerMenu(String[] labels1, String[][] labels2, String[][] cmds, int[][] acc) {
        // Top-level labels, item labels and commands must have matching outer lengths; each
        // labels2[i] is also used to index cmds[i] and, when given, acc[i], so those rows must be
        // at least as long.
        ChkConvSwt.assertEquals(labels1.length, labels2.length);
        ChkConvSwt.assertEquals(labels2.length, cmds.length);
        Menu menu = new Menu(sShell, SWT.BAR);
        sShell.setMenuBar(menu);
        for (int i = 0; i < labels1.length; i++) {
            MenuItem menuItem = new MenuItem(menu, SWT.CASCADE);
            menuItem.setText(labels1[i]);
            Menu pmenu = new Menu(menuItem);
            menuItem.setMenu(pmenu);
            for (int j = 0; j < labels2[i].length; j++) {
                MenuItem subItem = new MenuItem(pmenu, SWT.PUSH);
                subItem.setText(labels2[i][j]);
                subItem.addSelectionListener(new CmdSelectionAdapter(this, cmds[i][j]));
                // acc values are complete SWT accelerators with modifier bits included, unlike the
                // char form in create1LayerMenu; zero or a negative value leaves the item without
                // one.
                if (acc != null && acc[i][j] > 0) {
                    subItem.setAccelerator(acc[i][j]);
                }
            }
        }
    }

    protected void setCmdToTableOnDoubleClick(Table table, String cmd) {
        table.addMouseListener(new CmdDoubleClickMouseListener(this, cmd));
    }

    protected void setCmdToTableOnSingleClick(Table table, String cmd) {
        table.addMouseListener(new CmdSingleClickMouseListener(this, cmd));
    }

    protected void setCmdToTableOnSelectChange(Table table, String cmd) {
        table.addSelectionListener(new CmdSelectionListener(this, cmd));
    }

    protected void setCmdToButtonOnChange(Button button, String cmd) {
        button.addSelectionListener(new CmdSelectionListener(this, cmd));
    }

    protected void setKeyListenerShortCut(String cmd) {
        sShell.addKeyListener(new ShortCutKeyListener(this, cmd));
    }

    protected Composite createNRow1ColComposit() {
        return PBControlUtil.createNRow1ColComposit(sShell);
    }

    protected Composite createNRow2ColComposit() {
        return PBControlUtil.createNRow2ColComposit(sShell);
    }

    protected Composite createNRow3ColComposit() {
        return PBControlUtil.createNRow3ColComposit(sShell);
    }

    /**
     * テキストボックスを１列全て占有するサイズで生成します。
     * @param name 登録キー
     * @return テキストボックス
     */
    protected Text addTextBox(String name) {
        // Single-line box spanning one grid column, registered under name so the bean copy methods
        // can find it.
        Text text = PBControlUtil.addTextBox(sShell, SWT.SINGLE, 1, 0);
        registControl(name, text);
        return text;
    }

    protected Text addTextBox(Composite comp, String name) {
        Text text = PBControlUtil.addTextBox(comp, SWT.SINGLE, 1, 0);
        registControl(name, text);
        return text;
    }

    protected Text addTextBoxReadOnly(String name, int colspan) {
        Text text = PBControlUtil.addTextBox(sShell, SWT.READ_ONLY | SWT.SINGLE, colspan, 0);
        registControl(name, text);
        return text;
    }

    protected Text addTextBoxMultiReadOnly(String name, int colspan, int height) {
        return addTextBoxMultiReadOnly(sShell, name, colspan, height);
    }

    protected Text addTextBoxMultiReadOnly(Composite comp, String name, int colspan, int height) {
        Text text = PBControlUtil.addTextBox(comp,
                SWT.READ_ONLY | SWT.MULTI,
                colspan, height);
        registControl(name, text);
        return text;
    }

    protected Text addTextBoxMulti(String name, int colspan, int height) {
        Text text = PBControlUtil.addTextBox(sShell, SWT.MULTI, colspan, height);
        registControl(name, text);
        return text;
    }

    protected Label addLabel(String label) {
        return addLabel(label, SWT.RIGHT);
    }

    protected Label addLabel() {
        return addLabel("");
    }

    protected Label addLabel(String label, int hstyle) {
        return PBControlUtil.createLabel(sShell, label, hstyle);
    }

    protected Label addLabel_left(String label) {
        return addLabel(label, SWT.LEFT);
    }

    protected Label addLabel_left(Composite composite, String label) {
        return PBControlUtil.createLabel(composite, label, SWT.LEFT);
    }

    protected Label addLabel_right(String label) {
        return addLabel(label, SWT.RIGHT);
    }

    protected Label addLabel_right(Composite composite, String label) {
        return PBControlUtil.createLabel(composite, label, SWT.RIGHT);
    }

    protected Label addLabel_hvcenter(String label) {
        return PBControlUtil.createLabel_forceCenter(sShell, label);
    }

    protected Label addLabel_hvcenter_FILL(String label) {
        return PBControlUtil.createLabel_forceCenter_FILL(sShell, label);
    }

    protected void addLabelWithColspan(String label, int colspan) {
        PBControlUtil.createLabel(sShell, label, SWT.LEFT, 1, colspan);
    }

    protected void addLabel(Composite comp, String label) {
        PBControlUtil.createLabel(comp, label, 1, 1);
    }

    protected Button addSimpleButton(String label, String cmd) {
        return addSimpleButton(sShell, label, cmd);
    }

    protected Button addSimpleButton(Composite comp, String label, String cmd) {
        Button button = PBControlUtil.addSimpleButton(comp, label);
        // The adapter receives this window, which implements PBCmdDispatch, together with the
        // command string.
        button.addSelectionListener(new CmdSelectionAdapter(this, cmd));
        return button;
    }

    protected Button addSimpleButton(String label) {
        return addSimpleButton(label, "");
    }

    protected Button addSimpleButton_Left(String label, String cmd) {
        return addSimpleButton(label, cmd);
    }

    protected Button addSimpleButton_Center(String label) {
        // The cast assumes the button already carries GridData layout data, as the other size
        // setters do.
        Button button = addSimpleButton(label);
        ((GridData) button.getLayoutData()).horizontalAlignment = GridData.CENTER;
        return button;
    }
    protected Button addOKButton() {
        // The commands "ok" and "cancel" resolve to cmdOk and cmdCancel under the dispatchCmd
        // naming rule; the & marks the mnemonic letter.
        return addSimpleButton("OK(&O)", "ok");
    }

    protected Button addCancelButton() {
        return addSimpleButton("Cancel(&C)", "cancel");
    }

    protected void addOKCancelButton() {
        setStyleBottom(addOKButton());
        setStyleBottom(addCancelButton());
    }

    private void setStyleBottom(Button button) {
        PBControlUtil.setStyleBottom(button);
    }

    /**
     * The result is recorded before closing because show returns resultCmd once the close has
     * disposed the shell and ended its loop.
     */
    public void cmdOk() {
        resultCmd = "ok";
        sShell.close();
    }

    public void cmdCancel() {
        resultCmd = "cancel";
        sShell.close();
    }

    /**
     * ラジオボタンを指定された名称数(labels.length)生成します。
     * @param name ラジオボタングループ名称
     * @param labels ラジオボタン表示名称
     * @param vals ラジオボタン値
     * @return ラジオボタン配列
     */
    protected Button[] addRadioButtons(String name, String[] labels, int[] vals) {
        // The whole group is stored as one array under a single name, so getControl returns every
        // button of the group.
        Button[] bnts = PBControlUtil.addRadioButtons(sShell, labels, vals);
        registControl(name, bnts);
        return bnts;
    }

    /**
     * Null models are ignored. Each readable, non-null bean property is copied only if the
     * concrete subclass itself declares a field of the same name; the control registered under
     * that name then gets the value as text. For example a property status with value 5 and a
     * subclass field status sets the text of the control named status to "5".
     */
    protected void copyModelToControl(Object obj) {

        if (obj == null) {
            return;
        }

        // The try wraps the whole loop, so the first reflection error is printed and the remaining
        // properties are skipped.
        try {
            Class c = obj.getClass();
            BeanInfo info = Introspector.getBeanInfo(c);
            PropertyDescriptor[] properties = info.getPropertyDescriptors();
            for (int i = 0; i < properties.length; i++) {
                PropertyDescriptor p = properties[i];
                String name = p.getName();
                if (!"class".equals(name)){
                    if (p.getReadMethod() != null) {
                        Method r_method = p.getReadMethod();
                        Object val = r_method.invoke(obj, new Object[0]);
                        if (val != null) {
                            String valstr = formatString(val);
                            Field to_field = getFieldSafe(name);

                            if (to_field != null) {
                                ControlData cd = ControlDataFactory.createInstance(getControl(name));
                                cd.setText(valstr);
                            }
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IntrospectionException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private String formatString(Object val) {
        // Dates become yyyy/MM/dd, the same pattern assignCommonValue uses; everything else falls
        // back to toString.
        if (val instanceof Date) {
            return new SimpleDateFormat("yyyy/MM/dd").format(val);
        }
        return val.toString();
    }

    /**
     * Looks only at fields declared by the runtime class of this window, not its superclasses; an
     * absent field yields null, which callers treat as not bound.
     */
    private Field getFieldSafe(String name) {
        try {
            return this.getClass().getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            // ここが発動するのは無視する
        }
        return null;
    }

    /**
     * Creates the bean with its no-argument constructor and, for each writable property that has a
     * same-named field on this subclass, reads that control's text and sets it through BeanUtils,
     * which converts strings to the property type. Date properties are parsed by
     * ChkConvSwt.getDate first, and a null text leaves the property at its default.
     */
    protected Object copyControlToMode(Class c) {
        Object obj = null;
        try {
            BeanInfo info = Introspector.getBeanInfo(c);
            PropertyDescriptor[] properties = info.getPropertyDescriptors();
            obj = c.newInstance();
            for (int i = 0; i < properties.length; i++) {
                PropertyDescriptor p = properties[i];
                String name = p.getName();
                try {
                    if ("class".equals(name)) {
                        continue;
                    }
                    if (p.getWriteMethod() != null) {
                        Field to_field = getFieldSafe(name);
                        if (to_field != null) {
                            ControlData cd = ControlDataFactory.createInstance(getControl(name));
                            Object val = cd.getText();
                            if (val != null) {
                                if (p.getPropertyType() == java.util.Date.class) {
                                    val = ChkConvSwt.getDate(val.toString());
                                }
                                BeanUtils.setProperty(obj, name, val);
                            }
                        }
                    }
                } catch (ChkConvSwtRuntimeException e) {
                    // A conversion failure moves focus to the first control of the offending name
                    // and rethrows to the caller, so the user is placed on the wrong input.
                    getControl(name)[0].setFocus();
                    throw e;
                }
            }
            return obj;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IntrospectionException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Reached only after a printed reflection error: the result is null if construction
        // failed, otherwise a bean filled up to the failing property.
        return obj;
    }

    private void registControl(String name, Control ctrl) {
        // Null or empty names are not registered, so such controls stay invisible to the bean copy
        // methods; this is how combos created with a null name stay out of the map.
        if (name != null && name.length() > 0) {
            controlMap.put(name, ctrl);
        }
    }

    private void registControl(String name, Control[] ctrl) {
        if (name != null && name.length() > 0) {
            controlMap.put(name, ctrl);
        }
    }

    /**
     * Unknown names log a warning and return null to the caller; a single control is wrapped into
     * a one-element array.
     */
    private Control[] getControl(String name) {
        Object obj = controlMap.get(name);
        if (obj == null) {
            Log.warn("getControl(" + name + ") is null. ");
            return null;
        }
        if (obj.getClass().isArray()) {
            return (Control[]) obj;
        }
        return new Control[] {(Control) obj};
    }

    private Combo createReadOnlyComboBox() {
        return createComboBox(SWT.READ_ONLY, 1, 0);
    }
    private Combo createReadOnlyComboBox(Composite composite) {
        return createComboBox(composite, SWT.READ_ONLY, 1, 0);
    }

    private Combo createEditableComboBox(int colspan, int width) {
        return createComboBox(SWT.NONE, colspan, width);
    }

    private Combo createComboBox(int style, int colspan, int width) {
        return PBControlUtil.createComboBox(sShell, style, colspan, width);
    }

    private Combo createComboBox(Composite composite, int style, int colspan, int width) {
        return PBControlUtil.createComboBox(composite, style, colspan, width);
    }

    /**
     * モデルベースのコンボボックスを生成します。
     * @param col 表示する値
     * @param cmd コマンド
     */
    protected Combo addComboBoxByModel(Class model_cls, String col, String cmd) {
        // The null is cast to String to choose the String-name overload over the Composite one,
        // since both accept a null first argument; the combo lands on the shell and is not
        // registered.
        return addComboBoxByModel((String) null, model_cls, col, cmd);
    }

    /**
     * モデルベースのコンボボックスを生成します。
     * @param col 表示する値
     * @param cmd コマンド
     */
    protected Combo addComboBoxByModel(Composite comp, Class model_cls, String col, String cmd) {
        return addComboBoxByModel(comp, null, model_cls, col, cmd);
    }

    /**
     * モデルベースのコンボボックスを生成します。
     * @param name コントロール名
     * @param col 表示する値
     * @param cmd コマンド
     */
    protected Combo addComboBoxByModel(String name, Class model_cls, String col, String cmd) {
        return addComboBoxByModel(sShell, name, model_cls, col, cmd);
    }

    /**
     * モデルベースのコンボボックスを生成します。
     * @param name コントロール名
     * @param col 表示する値
     * @param cmd コマンド
     */
    protected Combo addComboBoxByModel(Composite comp, String name, Class model_cls, String col, String cmd) {
        // Read-only combo filled by DBManager from the given model class and display column;
        // selection changes are bound to cmd, and the combo is registered only for a non-empty
        // name.
        Combo combo = createReadOnlyComboBox(comp);
        DBManager.findByAllToSwtComboBox(combo, model_cls, col);
        combo.addSelectionListener(new CmdSelectionAdapter(this, cmd));

        registControl(name, combo);
        return combo;
    }

    /**
     * モデルベースのコンボボックスを生成します。
     * @param col 表示する値
     * @param cmd コマンド
     */
    protected Combo addLabelComboByModelOrgRow(String label, String name, Class model_cls, String col, String cmd) {
        // Label and combo sit in a two-column, equal-width composite that spans every column of
        // the shell's grid, so the pair occupies a whole row regardless of the shell's column
        // count; the shell layout must be a GridLayout for the cast.
        Composite comp = new Composite(sShell, SWT.NO_FOCUS);
        GridLayout layout = (GridLayout) sShell.getLayout();
        int colspan = layout.numColumns;
        comp.setLayout(new GridLayout(2, true));
        GridData compGrid = new GridData();
        compGrid.horizontalAlignment = GridData.FILL;
        compGrid.grabExcessHorizontalSpace = true;
        compGrid.horizontalSpan = colspan;
        comp.setLayoutData(compGrid);

        addLabel(comp, label);
        Combo combo = createReadOnlyComboBox(comp);
        DBManager.findByAllToSwtComboBox(combo, model_cls, col);
        combo.addSelectionListener(new CmdSelectionAdapter(this, cmd));

        registControl(name, combo);
        return combo;
    }

    /**
     * ラベル付テキストボックスを生成します。
     * @param name テキストボックス登録名称
     * @return テキストボックス
     */
    protected Text addLabelTextOrgRow(String label, String name) {

        // Same full-row construction as addLabelComboByModelOrgRow, here with a right-aligned
        // label and a text box inside the composite.
        Composite comp = new Composite(sShell, SWT.NO_FOCUS);
        GridLayout layout = (GridLayout) sShell.getLayout();
        int colspan = layout.numColumns;
        comp.setLayout(new GridLayout(2, true));
        GridData compGrid = new GridData();
        compGrid.horizontalAlignment = GridData.FILL;
        compGrid.grabExcessHorizontalSpace = true;
        compGrid.horizontalSpan = colspan;
        comp.setLayoutData(compGrid);

        addLabel_right(comp, label);
        Text text = addTextBox(comp, name);
        registControl(name, text);
        return text;
    }
    /**
     * コンボボックスを生成します。
     * @param name コンボボックス登録名称
     * @param labels コンボボックス表示名称
     * @return コンボボックス
     */
    protected Combo addComboBox(String name, String[] labels) {
        // Items are added in array order, so combo index i matches labels[i]; nothing is selected
        // until selectTop or setComboValue picks an index.
        Combo combo = createReadOnlyComboBox();
        for (int i = 0; i < labels.length; i++) {
            combo.add(labels[i]);
        }
        registControl(name, combo);
        return combo;
    }

    /**
     * リストボックスを編集可能な設定で生成します。
     * @param name 登録キー
     * @param labels リストボックス表値
     * @param colspan 列占有数
     * @param width リストボックス幅
     * @return リストボックス
     */
    protected Combo addComboBoxEditable(String name, String[] labels, int colspan, int width) {
        // SWT.NONE leaves the combo editable, so its text may differ from every label in the list.
        Combo combo = createEditableComboBox(colspan, width);
        for (int i = 0; i < labels.length; i++) {
            combo.add(labels[i]);
        }
        registControl(name, combo);
        return combo;
    }

    /**
     * コンボボックスの１行目を選択した状態にします。
     * @param combo コンボボックス
     */
    protected void selectTop(Combo combo) {
        // A null or empty combo is left as it is.
        if (combo != null && combo.getItemCount() > 0) {
            combo.select(0);
        }
    }

    protected void selectItem(Button button) {
        button.setSelection(true);
    }

    protected Table addSimpleTable(Composite comp, String[] cols, int[] wids) {
        return addSimpleTable(comp, cols, wids, 1);
    }

    protected Table addSimpleTable(String[] cols, int[] wids) {
        return addSimpleTable(cols, wids, 1);
    }

    protected Table addSimpleTable(String[] cols, int[] wids, int colspan) {
        return PBControlUtil.createSimpleTable(sShell, cols, wids, colspan);
    }

    protected Table addSimpleTable(String[] cols, int[] wids, int colspan, int height) {
        return PBControlUtil.createSimpleTable(sShell, cols, wids, colspan, height);
    }

    protected Table addSimpleTable(Composite comp, String[] cols, int[] wids, int colspan) {
        return PBControlUtil.createSimpleTable(comp, cols, wids, colspan);
    }

    protected Table addSimpleTable(Composite comp, String[] cols, int[] wids, int colspan, int height) {
        return PBControlUtil.createSimpleTable(comp, cols, wids, colspan, height);
    }

    protected TableTree addTreeTable(String[] cols, int[] wids, int colspan) {
        return PBControlUtil.createTreeTable(sShell, cols, wids, colspan);
    }

    protected Table addMiniTable(String[] cols, int[] wids) {
        Table table = PBControlUtil.createSimpleTable(sShell, cols, wids, 1);
        // A 100-pixel minimum height keeps the table from collapsing when the grid has little
        // room.
        setMinimumHeight(table, 100);
        return table;
    }

    /**
     * This and the following size setters assume the control already carries GridData; other
     * layout data makes the cast fail, and none at all gives a NullPointerException.
     */
    protected void setHorizontalSpan(Control c, int colspan) {
        GridData grid = (GridData)c.getLayoutData();
        grid.horizontalSpan = colspan;
    }

    protected void setVerticalSpan(Control c, int colspan) {
        GridData grid = (GridData)c.getLayoutData();
        grid.verticalSpan = colspan;
    }

    protected void setSpan(Control c, int colspan, int rowspan) {
        PBControlUtil.setSpan(c, colspan, rowspan);
    }

    protected void setWidth(Control c, int width) {
        GridData grid = (GridData)c.getLayoutData();
        grid.widthHint = width;
    }

    protected void setHeight(Control c, int heigth) {
        GridData grid = (GridData)c.getLayoutData();
        grid.heightHint = heigth;
    }

    protected void setMinimumWidth(Control c, int width) {
        GridData grid = (GridData)c.getLayoutData();
        grid.minimumWidth = width;
    }

    protected void setMinimumHeight(Control c, int heigth) {
        GridData grid = (GridData)c.getLayoutData();
        grid.minimumHeight = heigth;
        c.setLayoutData(grid);
    }

    protected void addTableRow(Table table, String[] data) {
        PBControlUtil.addRow(table, data);
    }

    protected void insertTableRowTop(Table table, String[] data) {
        PBControlUtil.insertRowTop(table, data);
    }

    public String getResultCmd() {
        return resultCmd;
    }

    /**
     * Fills num grid cells with empty left-aligned labels, each given the same width hint, to pad
     * or size columns.
     */
    protected void addLabels(int num, int col_width) {
        for (int i = 0; i < num; i++) {
            setWidth(addLabel_left(""), col_width);
        }
    }

    protected void addLabels(int num) {
        for (int i = 0; i < num; i++) {
            addLabel();
        }
    }

    protected void output1TableToHtml(String template, String title, Table table) {
        // The builder is prepared before the dialog, so a cancelled dialog (null path) returns
        // without writing anything. After writing, the file is handed to the external explorer
        // command; a launch failure is only printed.
        PBDocumentBuilder builder = createDocBuilder(template, CHARSET);
        FileDialog saveDialog = new FileDialog(sShell, SWT.SAVE);
        saveDialog.setFilterExtensions(new String[] {"*.html"});
        String output_path = saveDialog.open();
        if (output_path == null) return;
        // タイトル設定
        builder.assign("title", title);
        // 画面の内容をテーブルHTML文字列に変換
        builder.assign("table", createHtmlTable(table));
        builder.output(output_path);

        try {
            Runtime.getRuntime().exec(new String[] {"explorer", output_path});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the template from the template directory, so "list.html" becomes "template/list.html",
     * includes the stylesheet and binds the values every page shares.
     */
    private static PBDocumentBuilder createDocBuilder(String template, String charset) {
        PBDocumentBuilder builder = PBDocmentBuilderFactory.create(0,
                                                      TEMPLATE_DIR + template, charset);
        // CSSファイルを貼り付ける
        builder.addIncludeFile(CSS);
        assignCommonValue(builder);
        return builder;
    }

    // テーブルをHTML文字列に変換します。
    // 行が全て空の場合は、その行以下は出力しません。
    private static String createHtmlTable(Table table) {
        StringBuffer buf = new StringBuffer();

        buf.append("<table>");
        buf.append("<tr>");
        // ヘッタ行を指定
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn c = table.getColumn(i);
            buf.append("<th>" + c.getText() + "</th>");
        }
        buf.append("</tr>");
        // テーブル行を指定
        for (int i = 0; i < table.getItemCount(); i++) {
            TableItem item = table.getItem(i);

            // とりあえず列が全て空なら出力しないことにします。
            boolean exist = false;
            // Scanning stops at the first non-empty cell. With rows ["a",""], ["",""], ["b","c"]
            // only the first is written; a table with no columns writes no body rows, since its
            // first row already counts as empty.
            for (int col = 0; col < table.getColumnCount() && !exist; col++) {
                if (item.getText(col).length() > 0)
                    exist = true;
            }
            if (!exist) break;

            // 列が存在する場合のみ出力する
            buf.append("<tr>");
            for (int j = 0; j < table.getColumnCount(); j++) {
                buf.append("<td>" + item.getText(j) +"</td>");
            }
            buf.append("</tr>");
        }
        buf.append("</table>");
        return buf.toString();
    }
    // 共通データバインド
    private static void assignCommonValue(PBDocumentBuilder builder) {
        // Every document gets today's date as yyyy/MM/dd, a fixed footer and the charset name, so
        // templates can reference date, footer and charset.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        builder.assign("date", df.format(new java.util.Date()));
        builder.assign("footer", "<span align=center>published by 2006 Example Author <A href='http://author.example/'>(Example space)</A></span>");
        builder.assign("charset", CHARSET);
    }



    /**
     * ウインドウ表示ボタンを追加します。
     * @param window_info ウインドウ情報
     */
    protected void addShowWindowButton(WindowInfo window_info) {
        // The button label also becomes the title of master windows opened from it.
        Button button = addSimpleButton(window_info.getShowButtonLabel());
        button.addSelectionListener(new MenuSelectAdapter(window_info));
    }

    /**
     * Non-static inner class, so each adapter belongs to its enclosing window. A click builds the
     * configured window and shows it modally, blocking in a nested event loop until that window is
     * disposed.
     */
    public class MenuSelectAdapter extends SelectionAdapter {

        private WindowInfo windowInfo;

        public MenuSelectAdapter(WindowInfo windowInfo) {
            this.windowInfo = windowInfo;
        }

        public void widgetSelected(SelectionEvent e) {
            try {
                Class swt_class = windowInfo.getSwtClass();
                PBSwt swt;

                // The master-window test comes first, so a class matching both tests takes the
                // constructor that receives a Class, with getConstParams as its arguments, and
                // gets the button label as title; other PBSwt classes need a no-argument
                // constructor.
                if (PBMasterMgrSwt.class.isAssignableFrom(swt_class)) {
                    swt = (PBSwt) swt_class.getConstructor(new Class[]{Class.class}).newInstance(windowInfo.getConstParams());
                    swt.setTitle(windowInfo.getShowButtonLabel());
                } else if (PBSwt.class.isAssignableFrom(swt_class)) { 
                    swt = (PBSwt) swt_class.newInstance();
                } else {
                    // This RuntimeException is not among the caught types, so it propagates out of
                    // the listener.
                    throw new RuntimeException("invalid swt class on " + windowInfo.getShowButtonLabel());
                }
                swt.show(true);
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (SecurityException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void setTitle(String text) {
        sShell.setText(text);
    }

    /**
     * Like copyControlToMode, but a property is bound when its name is a key in controlMap instead
     * of a declared field, and values come from ControlData.getBeanValue rather than getText.
     */
    protected Object copyControlMapToModel(Class c) {
        Object obj = null;
        try {
            BeanInfo info = Introspector.getBeanInfo(c);
            PropertyDescriptor[] properties = info.getPropertyDescriptors();
            obj = c.newInstance();
            for (int i = 0; i < properties.length; i++) {
                PropertyDescriptor p = properties[i];
                String name = p.getName();
                try {
                    if ("class".equals(name))
                        continue;
                    if (!(p.getWriteMethod() != null && controlMap.containsKey(name))) {
                        continue;
                    }
                    ControlData cd = ControlDataFactory.createInstance(getControl(name));
                    Object val = cd.getBeanValue();
                    if (val != null) {
                        if (p.getPropertyType() == java.util.Date.class) {
                            val = ChkConvSwt.getDate(val.toString());
                        } else if (p.getPropertyType() == boolean.class) {
                            // 「1」の場合はボタンを選択していない状態にする
                            // 「false」相当が選択されるので
                            if (val instanceof Integer) {
                                // For boolean properties an Integer value 2 becomes "true", while
                                // 1 and every other integer become "false"; non-Integer values go
                                // to BeanUtils unchanged.
                                int intval = ((Integer) val).intValue();
                                val = intval == 1 ? "false" : (intval == 2 ? "true" : "false");
                            }
                        }
                        BeanUtils.setProperty(obj, name, val);
                    }
                } catch (ChkConvSwtRuntimeException e) {
                    getControl(name)[0].setFocus();
                    throw e;
                }
            }
            return obj;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IntrospectionException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * obj must not be null, since getClass runs before any check. Only properties with a setter
     * and a registered control are copied, the value being read as a string by BeanUtils; combo
     * controls get a selection index through setComboValue, all others get the text.
     */
    protected void copyModelToControlMap(Object obj) {
        Class c = obj.getClass();
        try {
            BeanInfo info = Introspector.getBeanInfo(c);
            PropertyDescriptor[] properties = info.getPropertyDescriptors();
            for (int i = 0; i < properties.length; i++) {
                PropertyDescriptor p = properties[i];
                String name = p.getName();
                try {
                    if ("class".equals(name))
                        continue;
                    if (!(p.getWriteMethod() != null && controlMap.containsKey(name))) {
                        continue;
                    }
                    // データを設定
                    ControlData cd = ControlDataFactory.createInstance(getControl(name));
                    String val = BeanUtils.getProperty(obj, name);
                    if (val != null) {
                        if (cd instanceof PBComboControlData){
                            setComboValue(c, p, name, cd, val);
                        } else {
                            cd.setText(val);
                        }
                    }
                } catch (ChkConvSwtRuntimeException e) {
                    getControl(name)[0].setFocus();
                    throw e;
                } catch (NoSuchMethodException e) {
                    // A missing getter skips only this property; the reflection errors caught
                    // below abort the rest of the loop.
                    e.printStackTrace();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IntrospectionException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }
    // コンボボックスの場合は選択インデックスで値を設定する
    private void setComboValue(Class c, PropertyDescriptor p, String name, ControlData cd, String val) {
        PBComboControlData contdata = (PBComboControlData)cd;
        Combo combo = (Combo)contdata.getControl()[0];
        
        // "TRUE" also matches because the comparison lower-cases; "0", "false" or anything else
        // selects index 0. For foreign-key properties the value is a 1-based index, so "3" selects
        // item 2, and a non-numeric value throws NumberFormatException to the caller; other
        // property types leave the combo untouched.
        if (p.getPropertyType() == boolean.class) {
            // 1 or true の場合１のインデックスを選択状態にする（つまり true）
            int ind = ("1".equals(val) || "true".equals(val.toLowerCase())) ? 1 : 0;
            combo.select(ind);
        } else if (DictUtil.hasFKey(c, name)) {
            // コンボスタイルの場合、選択肢インデックスが渡されるので
            combo.select(Integer.parseInt(val)-1);
        }
    }

    /**
     * Picks the input by the declared type of the field on cls: boolean gives a read-only combo of
     * the dictionary labels, an int with a foreign key gives a model combo with no command, and
     * anything else, including a field that cannot be found, gives a single-line text box. Every
     * branch registers the control under name.
     */
    protected Control addControlByType(Class cls, String name) {
        // boolean型の場合はコンボボックスがおすすめ
        // 結合している場合もコンボボックス
        Class type = null;
        try {
            // getDeclaredField sees only fields declared directly on cls, not inherited ones; a
            // miss is printed and falls back to a text box.
            type = cls.getDeclaredField(name).getType();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        
        if (type == null) {
            return addTextBox(name);
        }
        if (type == boolean.class) {
            return addComboBox(name, DictUtil.getBooleanLabels(cls, name));
        } else if (type == int.class && DictUtil.hasFKey(cls, name)) {
            return addComboBoxByModel(name, DictUtil.getJoinClass(cls, name), 
                                            DictUtil.getJoinColumn(cls, name), null);
        } else {
            return addTextBox(name);
        }
    }

    protected Button addCheckBox(String label) {
        return addCheckBox(sShell, label);
    }

    protected Button addCheckBox(Composite comp, String label) {
        return PBControlUtil.createCheckBox(comp, label);
    }
    /**
     * テーブルにデータを追加する際に、存在チェックをします。
     * @param table テーブル
     * @param col チェックする列値
     * @param val 列の格納値
     * @return 存在チェック結果
     */
    protected boolean tableExist(Table table, int col, String val) {
        // A null table or value or a negative column gives false. Otherwise the first row whose
        // cell in col equals val returns true: with "A" and "B" in column 0, tableExist(t, 0, "B")
        // is true and "C" is false.
        if (table == null || col < 0 || val == null) {
            return false;
        }
        for (int i = 0; i < table.getItemCount(); i++) {
            if (val.equals(table.getItem(i).getText(col))) {
                return true;
            }
        }
        return false;
    }

    protected Group createGroupShadowEtchedOut_FILL(String label, int span, boolean equal_width) {
        return PBControlUtil.createGroupShadowEtchedOut_FILL(sShell, label, span, equal_width);
    }
    protected Group createGroupShadowEtchedOut_BEGIN(String label, int span, boolean equal_width) {
        return PBControlUtil.createGroupShadowEtchedOut_BEGIN(sShell, label, span, equal_width);
    }

    protected Browser createBrowser(int colspan) {
        return PBControlUtil.createBrowser(sShell, colspan);
    }
    protected Browser createBrowser(Composite comp, int colspan) {
        return PBControlUtil.createBrowser(comp, colspan);
    }

    protected void setShortCutForFocus(Control control, int code) {
        setShortCutForFocus(sShell, control, code);
    }

    /**
     * The key listener sits on comp, the shell in the two-argument form, and is handed the control
     * to focus and the key code.
     */
    protected void setShortCutForFocus(Composite comp, Control control, int code) {
        comp.addKeyListener(new FocusKeyListener(control, code));
    }
}
