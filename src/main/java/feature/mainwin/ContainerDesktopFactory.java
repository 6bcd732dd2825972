package feature.mainwin;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;
import trader.common.factory.WindowRestorer;

import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopWindows;
import feature.tabs.TabStack;

/**
 * Opens the windows of the "Container Desktop" again through the tab frame factory that
 * registered it, each with a tab stack of its own. A desktop opened from a tab bundle (a group
 * window) holds its main window kind only as the type of its desktop, and takes the kind of that
 * desktop type.
 */
class ContainerDesktopFactory implements WindowRestorer {

	private final TabFrameFactory factory;

	ContainerDesktopFactory(TabFrameFactory factory) {
		this.factory = factory;
	}

	@Override
	public void restore(WindowConfiguration configuration, SlotKey slotKey) {
		DesktopConfiguration desktop = DesktopWindows.getDesktopConfiguration(configuration);
		if (MainWinHelper.getMainWinConfiguration(configuration) == null && desktop != null) {
			for (MainWinType type : MainWinType.VALUES) {
				if (type.getDesktop() == desktop.getDesktopType()) {
					MainWinHelper.applyConfiguration(configuration, new MainWinConfiguration(type));
					break;
				}
			}
		}
		if (MainWinHelper.getMainWinConfiguration(configuration) == null) {
			// No main window type fits the desktop (a lab's group window): its windows open alone.
			return;
		}
		factory.createWindow(configuration, slotKey, new TabStack());
	}
}
