package feature.mainwin;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import org.junit.Test;

import jclient.AppContext;
import jclient.ClientSession;

/**
 * The main window shell job: the main window that the start opens has no saved bounds, so it
 * takes those of the predefined workspace's main window, and it is titled with the text of its
 * main window kind.
 */
public class TabFrameFactoryTest {

	@Test
	public void theMainWindowOpensAsThePredefinedMainWindowUnderItsKindsTitle() {
		TabFrameFactory factory = AppContext.getInstance().getFactories().getTabFrameFactory();
		factory.mainWin();
		factory.showDesktop();
		ClientSession window = (ClientSession) factory.mainWin();
		MainWinType type = AppContext.getInstance().getSession().getPermissions().allowsTradingAction() ? MainWinType.AOM
				: MainWinType.VIEW_ONLY;
		assertEquals(new Rectangle(0, 0, 1024, 550), window.getBounds());
		assertEquals(type == MainWinType.AOM ? "Trading Workstation" : "Trading Workstation (view only)", window.getTitle());
		assertEquals(1, factory.windowCount());
		window.dispose();
	}
}
