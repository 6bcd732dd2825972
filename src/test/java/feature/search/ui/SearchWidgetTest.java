/*
 * Opens a mosaic desktop, types a text into the text field inside its SearchWidget and fires the
 * field's action. It then polls the open windows for a visible SearchPopup belonging to that
 * desktop and reads its list entries as strings. The generic find helper walks the component tree
 * to the field and to the popup's list.
 */
package feature.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.desktop.DesktopWindows;
import feature.mainwin.TabFrameFactory;
import feature.mainwin.WindowVisitor;

import jclient.AppContext;
import jclient.ClientSession;

import jfix.StandInLogin;

import pelbetec.selection.SelectionEvent;

import trader.workspace.predefined.bundle.BundleConstants;

/**
 * The product search job: the search field in the toolbar strip of a desktop window (View → New
 * Desktop) lists, on Enter, the server's products that match the text under the field.
 */
public class SearchWidgetTest {

	@Test
	public void theSearchFieldOfANewDesktopListsTheProductsOfTheText() throws Exception {
		StandInLogin.login();
		final TabFrameFactory factory = AppContext.getInstance().getFactories().getTabFrameFactory();
		final List<ClientSession> desktops = new ArrayList<ClientSession>();
		// Retries every 200 ms for up to 30 seconds. Each try waits for the main frame to be
		// showing, opens a desktop and collects the mosaic windows found.
		for (long end = System.currentTimeMillis() + 30000; desktops.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200)) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					if (AppContext.getMainFrame() != null && AppContext.getMainFrame().isShowing()) {
						DesktopWindows.openDesktop(BundleConstants.MOSAIC_TAB, SelectionEvent.NONE);
						factory.forEachWindow(new WindowVisitor() {
							public void visit(ClientSession window) {
								if (window.isMosaic()) {
									desktops.add(window);
								}
							}
						});
					}
				}
			});
		}
		final ClientSession desktop = desktops.get(0);
		final JTextField field = find(desktop, SearchWidget.class, JTextField.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText("IBM");
				// postActionEvent notifies the field's action listeners the same way pressing
				// Enter does.
				field.postActionEvent();
			}
		});
		List<String> listed = new ArrayList<String>();
		// Polls every 200 ms for up to 30 seconds until some entry has been read. Every visible
		// popup must have this desktop as its parent frame.
		for (long end = System.currentTimeMillis() + 30000; listed.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200)) {
			for (Window window : Window.getWindows()) {
				if (window instanceof SearchPopup && window.isVisible()) {
					assertEquals(desktop, ((SearchPopup) window).getParentFrame());
					JList<?> list = find((SearchPopup) window, JList.class, JList.class);
					for (int i = 0; i < list.getModel().getSize(); i++) {
						listed.add(list.getModel().getElementAt(i).toString());
					}
				}
			}
		}
		assertTrue(listed.toString(), listed.contains("IBM (IBM STK)"));
	}

	/** The first component of the type inside the first component of the outer type in the container. */
	private static <T> T find(Container in, Class<?> outer, Class<T> type) {
		for (Component c : in.getComponents()) {
			// When the outer type is met, the search goes down into that component only, now
			// looking for the target type itself. Its result, null included, is returned, so the
			// siblings that follow are not searched. The cast assumes the outer type is a
			// Container.
			if (outer.isInstance(c) && outer != type) {
				return find((Container) c, type, type);
			}
			// This branch only applies once outer equals type, so a target outside the outer
			// component is never returned.
			if (type.isInstance(c) && outer == type) {
				return type.cast(c);
			}
			// Otherwise the search descends with the same arguments and stops at the first hit.
			// For example, find(desktop, SearchWidget.class, JTextField.class) walks down to the
			// SearchWidget, then returns the first JTextField inside it.
			if (c instanceof Container) {
				T found = find((Container) c, outer, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
