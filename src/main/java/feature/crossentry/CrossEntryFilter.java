/*
 * Tab matcher that accepts a target only when it is a tab page whose cross entry window belongs to
 * a plugin, and that plugin's selection model contains the stored order and contract id. While
 * CrossEntryHost.flag is set, any tab page is accepted.
 */
package feature.crossentry;

import jclient.Order;
import jclient.Target;

import trader.common.TabMatcher;
import trader.tab.TabPage;

class CrossEntryFilter implements TabMatcher {

	final Order group;
	final long contractId;
	final RegistryAccessTag owner;

    CrossEntryFilter(RegistryAccessTag w, Order group, long contractId) {
        super();
        this.owner = w;
        this.group = group;
        this.contractId = contractId;
    }

    @Override
    public boolean accept(Target setting) {
		boolean result = false;
		boolean isTab = setting instanceof TabPage;

        if (CrossEntryHost.flag) {
            return isTab;
        }

        if (isTab) {
			CrossEntryWindow p =
					RegistryAccessTag.windowOf((TabPage) setting);

            // A tab page with no cross entry window is rejected.
            if (p != null) {
                CrossEntryPlugin _pi =
						(CrossEntryPlugin) p.getOwner();
				CrossEntryState model = _pi.getSelectionModel();
				if (model.contains(group, contractId)) {
                    result = true;
                }
            }
        }

		return result;
	}



}
