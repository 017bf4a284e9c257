/*
 * Settings dialog with one labelled input per Config. Values come from the database when stored
 * rows exist for the group. On OK, each edited value is written back by update, or by insert if no
 * row matched. The shell (sShell), grid layout, OK/Cancel buttons and the base cmdOk come from
 * PBSwt.
 */
package jp.co.alnevik.common.swt;

import jp.co.alnevik.common.db.DBManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;

/**
 * 設定情報画面クラス
 *
 *
 */
public class PBConfigSwt extends PBSwt {

    /**
     * タイトル
     */
    private static final String TITLE = "設定";
    /**
     * 画面の幅
     */
    static final int WINDOW_WIDTH = 450;
    /**
     * 画面の高さ
     */
    static final int WINDOW_HEIGTH = 100;
    /**
     * ボタンの幅
     */
    static final int BUTTON_WIDTH = 450;
    /**
     * ボタンの高さ
     */
    static final int BUTTON_HEIGTH = 30;
    /**
     * 設定情報リスト
     */
    private Config[] configs;
    /**
     * 画面コントロールリスト
     */
    private Control[] controls;

    /**
     * マスタ情報のクラス
     */
    @SuppressWarnings("unused")
    private Class masterCls;

    /**
     * コンストラクタ
     * 
     * @param configs_local 設定情報リスト
     */
    public PBConfigSwt(Config[] configs_local) {
        this(configs_local, TITLE);
    }

    /**
     * コンストラクタ
     * 
     * @param init_configs 設定情報リスト
     * @param title タイトル
     */
    public PBConfigSwt(Config[] init_configs, String title) {
        // The given configs are defaults; they are replaced below only if the database holds rows
        // for the same group.
        this.configs = init_configs;

        // 初期値取得
        if (init_configs != null && init_configs.length > 0) {
            // Only the first entry's group id is used, and the stored rows come back ordered by
            // configId.
            Config[] configs_db =
                    (Config[]) DBManager.findBy(Config.class, "configGrpId = "
                            + init_configs[0].getConfigGrpId(), "configId");
            // Stored rows replace the defaults entirely, so the labels, control types and count
            // shown come from the database.
            if (configs_db != null && configs_db.length > 0) {
                configs = configs_db;
            }
        }

        // Height grows with the row count; for example, 3 configs give 100 + 30 * 3 = 190. A null
        // configs throws NullPointerException here.
        createSShell(title, WINDOW_WIDTH, WINDOW_HEIGTH + BUTTON_HEIGTH * configs.length, true);
        // Two columns: the label, then its control.
        setGridLayout(2);

        controls = new Control[configs.length];
        for (int i = 0; i < configs.length; i++) {
            PBControlUtil.createLabel(sShell, configs[i].getLabel(), SWT.RIGHT,
                    SWT.CENTER);
            // controls[i] pairs with configs[i], and cmdOk relies on this index match.
            controls[i] =
                    configs[i].getControlType().addControl(sShell, configs[i].getName(),
                            configs[i].getValue());
        }

        addOKCancelButton();
    }

    @Override
    public void cmdOk() {
        for (int i = 0; i < controls.length; i++) {
            // Each value is read back through the same ControlType that created its control.
            configs[i].setValue(configs[i].getControlType().getValue(controls[i]));
            // An update count of 0 means no row matched, so the config is inserted instead.
            if (DBManager.update(configs[i]) == 0) {
                DBManager.insert(configs[i]);
            }

        }
        // The base cmdOk runs only after every row has been saved.
        super.cmdOk();

    }

}
