/*
 * When articles finish loading, each complete one is matched against every quote element in the
 * group settings' group map. Each match writes the article into the manager's group-to-article map
 * under that entry's key. This refills the groups that WindowGroupManager.restoreGroups cleared
 * before it started the contract load with this handler.
 */
package feature.group;

import java.util.Iterator;
import java.util.Map;

import jclient.Article;

import jcomb.ConidExchangeComboKey;

import jutils.ChartUtils;

import trader.common.data.AccountsLoadedListener;
import trader.configuration.data.QuoteElement;
import trader.workspace.GroupMgrSettings;

/** Maps the loaded articles back to the window groups stored in the group settings. */
class QuoteUpdateHandler implements AccountsLoadedListener {
    final GroupMgrSettings settings;
    final WindowGroupManager manager;

    QuoteUpdateHandler(WindowGroupManager mgr, GroupMgrSettings settings) {
        manager = mgr;
        this.settings = settings;
    }

    @Override public void onAccountsLoaded(Article[] accounts) {
        for (Article account : accounts) {
            // A combo article whose combo is not complete is skipped; an article with no combo
            // always goes on to matching.
            if (account.getCombo() != null && !account.getCombo().isComplete()) {
                continue;
            }

            // Only combo articles get a key for the secondary match; for the others it stays null,
            // so the else branch can never match them.
            ConidExchangeComboKey id = account.getCombo() != null ? new ConidExchangeComboKey(account) : null;

            Iterator iterator = settings.getGroupMap().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                QuoteElement el = (QuoteElement) entry.getValue();

                // primary match by conid and security type, secondary by combo key
                if (!el.isDeleted()
                        && el.getConid() == account.getConid()
                        && ChartUtils.isEqual(account.getSecType(), el.getSecType())) {
                    // The put replaces the value, so when two loaded articles match one entry, the
                    // later one in the array wins.
                    WindowGroupManager.getGroupAccountsOf(manager).put(entry.getKey(), account);
                } else if (id != null && id.equals(el.getComboKey())) {
                    WindowGroupManager.getGroupAccountsOf(manager).put(entry.getKey(), account);
                }
            }
        }
    }
}
