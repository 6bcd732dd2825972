package feature.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.mainwin.TabFrameFactory;

import jclient.AppContext;

import trader.workspace.predefined.bundle.BundleConstants;
import veldaren.plaf.buttons.ActionButton;

/**
 * The desktop title panel: its message stands at its own width in the first column, the icon
 * column takes the width left over, and the install button opens the panel's desktop in a window
 * of its own.
 */
public class DesktopTitlePanelTest {

	private static ActionButton findButton(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof ActionButton) {
				return (ActionButton) child;
			}
			if (child instanceof Container) {
				ActionButton b = findButton((Container) child);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	public void theInstallButtonOpensThePanelsDesktop() throws Exception {
		// MouseEvent's class is set up before any window shows: set up first on the event thread,
		// it can deadlock with the toolkit thread that handles a pointer entering a new window.
		Class.forName(MouseEvent.class.getName());
		final TabFrameFactory factory = AppContext.getInstance().getFactories().getTabFrameFactory();
		final int[] before = new int[1];
		final DesktopTitlePanel[] panel = new DesktopTitlePanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				factory.mainWin();
				factory.showDesktop();
				before[0] = factory.windowCount();
				panel[0] = new DesktopTitlePanel(new DesktopGuiConfig(BundleConstants.MOSAIC_TAB));
				panel[0].setSize(800, 200);
				panel[0].doLayout();
			}
		});
		Component message = panel[0].getComponent(0);
		Component icon = panel[0].getComponent(1);
		assertEquals(message.getPreferredSize().width, message.getWidth());
		assertTrue(icon.getX() >= message.getWidth() + 5);
		assertTrue(icon.getWidth() > icon.getPreferredSize().width);

		final ActionButton install = findButton(panel[0]);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				MouseEvent e = new MouseEvent(install, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
				for (MouseListener l : install.getMouseListeners()) {
					l.mouseEntered(e);
					l.mousePressed(e);
					l.mouseReleased(e);
				}
			}
		});
		assertEquals(before[0] + 1, factory.windowCount());
	}
}
