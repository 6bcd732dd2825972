package feature.volatilitylab.base;

import belvalio.WindowGroup;

import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupUpdate;

/**
 * Hands the selections of a window group to a volatility lab view. With no group it hears every
 * selection.
 */
class GroupChangeListener implements GroupListener {

	final VolatilityLabView owner;

	final WindowGroup group;

	GroupChangeListener(VolatilityLabView owner, WindowGroup group) {
		this.owner = owner;
		this.group = group;
	}

	@Override
	public WindowGroup getWindowGroup() {
		return group;
	}

	@Override
	public void onGroupChanged(GroupEvent event) {
		owner.onGroupChanged(new GroupUpdate(event));
	}
}
