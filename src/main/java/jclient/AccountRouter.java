/*
 * Keeps a map from each account spec to the set of listeners registered for it. Updates and
 * removals are not run inline: each is wrapped in a task together with this router and passed to
 * AppContext.execute. routeEvent files a listener under each account it names and creates sets on
 * first use. removeAccounts drops the sets for a group's accounts and notifies each removed set.
 * The static dispatchEvent and dispatchRemoval methods let other classes in the package reach
 * these two private methods.
 */
package jclient;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;
import jfix.AccountGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountRouter
{
    /**
     * Holds one listener set per account spec; entries are created on first use in routeEvent and
     * taken out again in removeAccounts.
     */
    private final Map<AccountSpec, AccountListenerSet> accountStates = new HashMap<AccountSpec, AccountListenerSet>();

    public AccountRouter()
    {
    }

    private static AppContext context()
    {
        return AppContext.instance();
    }

    public void updateAccounts(final List<AccountSpec> accNames, final ResultCallback<Boolean> callback)
    {
        context().execute(new AccountUpdateTask(this, accNames, callback));
    }

    public void scheduleRemoval(final AccountGroup accountGroup)
    {
        context().execute(new AccountRemovalTask(this, accountGroup));
    }

    private void routeEvent(PendingAccountsListener changeEvent)
    {
        int flag = AppContext.flag;
        // Example: a listener naming accounts A and B is added to both sets, and a later listener
        // for A joins the existing A set instead of replacing it.
        for(AccountSpec accName : PendingAccountsListener.accountsOf(changeEvent))
        {
            AccountListenerSet listenerSet = accountStates.get(accName);
            if(flag == 0 && listenerSet == null)
            {
                listenerSet = new AccountListenerSet(accName);
                accountStates.put(accName, listenerSet);
            }
            listenerSet.addListener(changeEvent);
            if(flag != 0)
                break;
        }
    }

    /**
     * Returning early on an empty map means the group's accounts are not walked when nothing is
     * registered.
     */
    private void removeAccounts(AccountGroup accountGroup)
    {
        int flag = AppContext.flag;
        if(accountStates.isEmpty())
            return;
        for(AccountSpec accName : accountGroup.accounts())
        {
            // remove hands back the set, so its listeners are notified once and the account no
            // longer routes afterwards; accounts without a set are passed over.
            AccountListenerSet objectSet = accountStates.remove(accName);
            if(flag != 0 || objectSet != null)
                objectSet.notifyAccountChanged(accName);
            if(flag != 0)
                break;
        }
    }

    static void dispatchEvent(AccountRouter router, PendingAccountsListener changeEvent)
    {
        router.routeEvent(changeEvent);
    }

    static void dispatchRemoval(AccountRouter router, AccountGroup accountGroup)
    {
        router.removeAccounts(accountGroup);
    }

    static AppContext sharedContext()
    {
        return context();
    }
}
