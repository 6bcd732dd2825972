package feature.activitymonitor.ui;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import pelbetec.HotkeyMgr;

/**
 * What the views reach of the main window: its hotkeys and the account it shows.
 */
final class MainControl {

    static final MainControl INSTANCE = new MainControl();

    private MainControl() {
    }

    HotkeyMgr hotkeyMgr() {
        return AppContext.getInstance().getHotkeyMgr();
    }

    AccountSpec selectedAccount() {
        return AppContext.getInstance().getAccountManager().getDefaultAccount();
    }
}
