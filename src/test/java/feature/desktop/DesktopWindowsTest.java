package feature.desktop;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import feature.mainwin.TabFrameFactory;
import feature.mainwin.WindowVisitor;

import jclient.AppContext;
import jclient.ClientSession;

import pelbetec.selection.SelectionEvent;

import trader.workspace.predefined.bundle.BundleConstants;

/**
 * The container desktop job: a desktop opened from a tab bundle comes up as a window of its own,
 * of the bundle's main window kind, 20 pixels right of and below the main window; fitting to the
 * screen moves a window back onto the screen, or cuts it to the screen when it is larger.
 */
public class DesktopWindowsTest {

	@Test
	public void aNewDesktopOpensInAWindowOfItsOwnBesideTheMainWindow() throws Exception {
		final TabFrameFactory factory = AppContext.getInstance().getFactories().getTabFrameFactory();
		// windows are made on the Swing thread, as the program makes them
		javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				factory.mainWin();
				factory.showDesktop();
				DesktopWindows.openDesktop(BundleConstants.MOSAIC_TAB, SelectionEvent.NONE);
			}
		});
		assertEquals(2, factory.windowCount());
		final List<ClientSession> desktops = new ArrayList<ClientSession>();
		factory.forEachWindow(new WindowVisitor() {
			public void visit(ClientSession window) {
				if (window.isMosaic()) {
					desktops.add(window);
				}
			}
		});
		assertEquals(1, desktops.size());
		Point main = AppContext.getMainFrame().getLocation();
		assertEquals(new Point(main.x + 20, main.y + 20), desktops.get(0).getLocation());
	}

	@Test
	public void fitToScreenMovesAWindowBackOrCutsItToTheScreen() {
		Rectangle screen = new Rectangle(0, 0, 1000, 800);
		assertEquals(new Rectangle(50, 100, 950, 600), DesktopWindows.clipRectangle(new Rectangle(100, 100, 950, 600), screen));
		assertEquals(new Rectangle(0, 0, 1000, 800), DesktopWindows.clipRectangle(new Rectangle(30, -20, 1200, 900), screen));
		Rectangle inside = new Rectangle(10, 10, 200, 100);
		assertEquals(inside, DesktopWindows.clipRectangle(inside, screen));
	}
}
