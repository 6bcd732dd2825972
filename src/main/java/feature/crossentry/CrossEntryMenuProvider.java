/*
 * Supplies the plugin's contract menu: its wintab bar, a menu flavour chosen from the
 * application's option chain mode preference, and the contract selector taken from the plugin's
 * entry panel content.
 */
package feature.crossentry;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractSelector;
import veldaren.wintab.ContractMenuProvider;
import veldaren.wintab.WintabBar;

class CrossEntryMenuProvider implements ContractMenuProvider {

	final CrossEntryPlugin plugin;

	CrossEntryMenuProvider(CrossEntryPlugin w) {
		this.plugin = w;
	}

	@Override
	public WintabBar getBar() {
        return CrossEntryPlugin.getWintabBarOf(plugin);
    }

	@Override
	public ContractMenuFlavour getMenuFlavour() {
		ContractMenuFlavour result = null;
        // With option chain mode on, the flavour is CROSS_OPTION_CHAIN; otherwise it is
        // CROSS_ENTRY.
        if (CrossEntryPlugin.getAppInstance().getPreferences()
                .isOptionChainMode()) {
			result = ContractMenuFlavour.CROSS_OPTION_CHAIN;
		} else {
			result = ContractMenuFlavour.CROSS_ENTRY;
		}
		return result;
	}

	@Override
	public JComponent getSelectorComponent() {
		// Both selector getters return the same selector, read fresh from the content panel on
		// each call.
		return getContractSelector();
	}

	@Override
	public ContractSelector getSelector() {
		return getContractSelector();
	}

    @Override
	public boolean isDetachable() {
		return false;
	}

	private ContractSelector getContractSelector() {
		// The content panel is cast to CrossEntryPanel, so any other content panel type
		// throws ClassCastException.
		return ((CrossEntryPanel) CrossEntryPlugin.getEntryPanelOf(plugin)
				.getContentPanel()).selector();
	}

}
