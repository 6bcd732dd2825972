package trader.workspace;

import java.util.ArrayList;
import java.util.List;

import trader.configuration.data.QuoteElement;

/**
 * The window group settings of a workspace: the contract last selected in each group.
 */
public class GroupMgrSettings {

	private GroupMap groupMap = new GroupMap();

	public GroupMap getGroupMap() {
		return groupMap;
	}

	public void setGroupMap(GroupMap groupMap) {
		this.groupMap = groupMap;
	}

	/** The contracts of the groups, in the order of the groups. */
	public List<QuoteElement> getQuotes() {
		return new ArrayList<QuoteElement>(groupMap.values());
	}
}
