package feature.desktop.sidecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import feature.desktop.DesktopWindows;

import jclient.AppContext;
import jclient.Article;

import pelbetec.selection.Context;

import trader.common.factory.ClientWindowFactory;
import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixWindowContext;
import trader.tab.TabPage;

/**
 * The sidecar container job: the configuration of a sidecar container of a window, restored
 * through what the main window's factory registered for it, opens a sidecar window right of its
 * target window; one without a tab name is not restored.
 */
public class SidecarContainerFactoryTest {

	@Test
	public void aSidecarContainerOpensBesideItsTargetWindow() {
		AppContext context = AppContext.getInstance();
		context.getFactories().getTabFrameFactory().mainWin();
		context.getFactories().getTabFrameFactory().showDesktop();
		QuoteMatrixWindowContext matrix = new QuoteMatrixWindowContext(new QuoteMatrixContent(1, "Watchlist"), Context.QUOTE_MATRIX_PAGE);
		TabPage target = context.getWindowManager().openTab(null, "Quote Matrix Window", matrix.getPage(), null, null);
		target.setBounds(100, 100, 400, 300);

		WindowConfiguration config = DesktopWindows.createSidecarWindowConfig(context.getWorkspace().getFrameSlots().nextFreeSlot(),
				WindowGroup.GROUP_NONE, target, "Details", new SidecarSizer(target), matrix.getPage(), Article.DEFAULT);
		config.setTabName(null);
		assertFalse(SidecarContainerFactory.canRestore(config));
		config.setTabName("Details");
		ClientWindowFactory.getRestorer(SidecarContainerFactory.TITLE).restore(config, config.getSlot());

		List<Window> sidecars = new ArrayList<Window>();
		for (Window window : Window.getWindows()) {
			if (window instanceof SidecarWindow && window.isVisible()) {
				sidecars.add(window);
			}
		}
		assertEquals(1, sidecars.size());
		assertEquals(target.getX() + target.getWidth(), sidecars.get(0).getX());
	}
}
