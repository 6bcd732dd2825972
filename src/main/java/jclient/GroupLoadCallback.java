/*
 * Each member reaches shareAccounts as an AccountSpec, whatever type the set held it as.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

/**
 * Takes the accounts of an account group as the accounts shared with the group's spec, then loads
 * them.
 */
class GroupLoadCallback implements Callback<Set<Object>> {
    final AccountSharesWindow owner;
    final String group;
    final AccountSpec account;

    GroupLoadCallback(AccountSharesWindow owner, String group, AccountSpec account) {
        this.owner = owner;
        this.group = group;
        this.account = account;
    }

    @Override
    public void execute(Set<Object> accounts) {
        List<AccountSpec> members = new ArrayList<AccountSpec>();
        for (Object member : accounts) {
            // An AccountSpec is kept as is; any other member is wrapped by its String.valueOf
            // text, so a null member becomes the text "null".
            members.add(member instanceof AccountSpec ? (AccountSpec) member : new AccountSpec(String.valueOf(member)));
        }
        // The members are shared first, then loading runs for the spec; both steps go through the
        // window's static helpers.
        AccountSharesWindow.shareAccounts(owner, members);
        AccountSharesWindow.loadSharedAccounts(owner, account);
    }
}
