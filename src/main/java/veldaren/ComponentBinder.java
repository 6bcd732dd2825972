package veldaren;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

import obtator.trader.common.Disposable;

/**
 * Binds a panel that holds listeners to the window that shows it: once the window is disposed
 * and the panel is no longer displayable, the panel is destroyed, once.
 */
public final class ComponentBinder {

	private ComponentBinder() {
	}

	public static <T extends JComponent & Disposable> void bind(final T panel) {
		panel.addHierarchyListener(new HierarchyListener() {
			private boolean shown;

			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) == 0) {
					return;
				}
				if (panel.isDisplayable()) {
					shown = true;
				} else if (shown) {
					panel.removeHierarchyListener(this);
					panel.destroy();
				}
			}
		});
	}
}
