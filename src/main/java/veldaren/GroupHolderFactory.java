package veldaren;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.ContractSearchConfiguration;
import belvalio.WindowGroup;

import trader.common.WindowGroupHolder;

/**
 * Creates the window group selectors of a toolbar. A selector made for a contract search
 * configuration starts on the group saved there and saves each group chosen back to it.
 */
public final class GroupHolderFactory {

	private GroupHolderFactory() {
	}

	public static WindowGroupHolder create(Component owner, final ContractSearchConfiguration configuration, boolean primary) {
		// The primary selector belongs to the window itself; both kinds look the same.
		WindowGroup group = configuration == null ? null : configuration.getSearchComponentGroup();
		if (group == null) {
			group = WindowGroup.GROUP_NONE;
		}
		final WindowGroupHolder holder = new WindowGroupHolder(owner, group, null);
		if (configuration != null) {
			holder.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					configuration.setSearchComponentGroup(holder.getWindowGroup());
				}
			});
		}
		return holder;
	}
}
