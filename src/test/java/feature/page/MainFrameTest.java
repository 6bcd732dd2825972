package feature.page;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.MainWindow;

import trader.tab.TabPage;

/**
 * The main window routing job: with no main window open the frame opens one on the main window
 * tabs; asked again, it routes to that window instead of opening a second one.
 */
public class MainFrameTest {

	@Test
	public void theDefaultTabOpensAMainWindowOnceAndThenRoutesToIt() {
		MainFrame frame = new MainFrame();
		TabPage first = frame.selectDefaultTab();
		assertNotNull(first);
		assertTrue(first instanceof MainWindow);
		assertTrue(first.isVisible());
		assertTrue(frame.matches(first));
		assertSame(first, frame.selectDefaultTab());
		MainFrame.hideMainWindow((MainWindow) first);
		first.dispose();
	}

	@Test
	public void amongMainWindowsOfEqualPriorityTheEarliestIsChosen() {
		MainFrame frame = new MainFrame();
		TabPage first = frame.selectDefaultTab();
		MainWindow second = new MainWindow(null, null);
		second.pack();
		assertTrue(frame.matches(second));
		assertSame(first, frame.selectDefaultTab());
		assertSame(first, frame.selectAnyTab());
		second.dispose();
		first.dispose();
	}
}
