package feature.mainwin;

import jclient.ClientSession;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;

import feature.tabs.TabStack;

/**
 * Makes the windows of the "Container Desktop" through the tab frame factory that registered it.
 */
class ContainerDesktopFactory {

	private final TabFrameFactory factory;

	ContainerDesktopFactory(TabFrameFactory factory) {
		this.factory = factory;
	}

	ClientSession createWindow(WindowConfiguration configuration, SlotKey slotKey, TabStack stack) {
		return factory.createWindow(configuration, slotKey, stack);
	}
}
