package feature.mainwin;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;
import trader.common.factory.WindowRestorer;

import feature.tabs.TabStack;

/**
 * Opens the windows of the "Container Desktop" again through the tab frame factory that
 * registered it, each with a tab stack of its own.
 */
class ContainerDesktopFactory implements WindowRestorer {

	private final TabFrameFactory factory;

	ContainerDesktopFactory(TabFrameFactory factory) {
		this.factory = factory;
	}

	@Override
	public void restore(WindowConfiguration configuration, SlotKey slotKey) {
		factory.createWindow(configuration, slotKey, new TabStack());
	}
}
