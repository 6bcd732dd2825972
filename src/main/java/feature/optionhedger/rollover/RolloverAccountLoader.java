/*
 * Takes a list of account names and rebuilds the panel's account list from them, each paired with
 * the base account, while holding a lock on that list. It then asks the account service to update
 * with a read-only view of the list and a write task. The write task holds a set copy of the same
 * accounts and a RolloverWriteCallback. Once the lock is released, a RolloverAccountsTask for this
 * loader is scheduled with runOnEdt.
 */
package feature.optionhedger.rollover;

import feature.optionhedger.write.WriteTask;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import jutils.ChartUtils;

class RolloverAccountLoader implements ResultHandler<ArrayList<String>> {

    @Override
    public void execute(ArrayList<String> result) {
        synchronized (RolloverPanel.getAccounts(panel)) {
            RolloverPanel.resetAccounts(panel);
            for (String account : result) {
                RolloverPanel.getAccounts(panel).add(new AccountSpec(account, m_baseAccount));
            }

            // The set copy is taken while the lock is still held, so the write task gets a
            // snapshot and not the live list.
            WriteTask writeCallback = new WriteTask(new HashSet<AccountSpec>(RolloverPanel.getAccounts(panel)), new RolloverWriteCallback(this));
            RolloverPanel.getServices().getAccountService().update(Collections.unmodifiableList(RolloverPanel.getAccounts(panel)), writeCallback);
        }
        ChartUtils.runOnEdt(new RolloverAccountsTask(this));
    }

    final RolloverPanel panel; // initialize in constructor
    final String m_baseAccount; // initialize in constructor
    /**
     * Not read here; RolloverWriteCallback passes it to the panel when the write completes.
     */
    final boolean reload; // initialize in constructor


    RolloverAccountLoader(RolloverPanel panel, String baseAccount, boolean reload) {
        super();
        this.panel = panel;
        this.m_baseAccount = baseAccount;
        this.reload = reload;
    }
}
