package jclient;

import jalrotor.def.AccountSpec;

import java.util.List;

/**
 * The accounts whose positions windows share. Giving them back lets the next request ask the
 * server for their data afresh.
 */
public class ShareRegistry {

    public void release(List<AccountSpec> list) {
        for (AccountSpec account : list) {
            AppContext.getInstance().getPositionService().getProvider(account).release();
        }
    }
}
