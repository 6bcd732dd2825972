package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The groups of accounts: the group "All" has every account that the server named in its account
 * data (AccountData), in the order they came.
 */
public class AccountGroups {
    private final List<String> membersItems = new ArrayList<>();
    private final Set<Object> membersKeys = new HashSet<>();

    public synchronized Collection<? extends String> getMembers(String accountId) {
        return membersKeys.contains(accountId) ? new ArrayList<String>(membersItems) : new ArrayList<String>();
    }

    public synchronized boolean hasMembers(String accountId) {
        return membersKeys.contains(accountId);
    }

    /** The server named the account: it is a member of the group of all accounts. */
    public synchronized void addAccount(String accountId) {
        if (accountId != null && !membersItems.contains(accountId)) {
            membersItems.add(accountId);
            membersKeys.add(jalrotor.def.AccountSpec.ALL.getAccountId());
        }
    }
}
