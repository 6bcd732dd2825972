package jclient;

import java.util.Collection;

/**
 * The user's accounts: those of the group of all accounts, as the server named them.
 */
public class AccountList {

    public Collection<? extends String> getAccountIds() {
        return AppContext.getInstance().getAccountGroups().getMembers(jalrotor.def.AccountSpec.ALL.getAccountId());
    }
}
