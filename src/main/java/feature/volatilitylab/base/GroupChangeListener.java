package feature.volatilitylab.base;

import belvalio.WindowGroup;

import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupUpdate;

/**
 * Hands the selections of a window group to a volatility lab view. With no group given it follows
 * the group of the view's window; a view in a window opened without a configuration hears every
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
		return group != null ? group : owner.getWindowGroup();
	}

	@Override
	public void onGroupChanged(GroupEvent event) {
		owner.onGroupChanged(new GroupUpdate(event));
	}
}
