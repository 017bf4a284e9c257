/*
 * Shows a splash screen, initializes the database while it is up, dismisses it, then runs the main
 * menu and closes the database once the menu's show call returns.
 */
package jp.co.alnevik.kaishuj;

import jp.co.alnevik.common.db.DBManager;
import jp.co.alnevik.common.swt.PBSwt;
import jp.co.alnevik.common.swt.SplashSwt;
import jp.co.alnevik.kaishuj.swt.MainMenuSwt;

public class KaishuJMain {
    public static void main(String[] args) {
        PBSwt splash = new SplashSwt();
        splash.show(false);
        DBManager.init();
        splash.cmdOk();

        new MainMenuSwt().show();
        DBManager.close();

    }
}
