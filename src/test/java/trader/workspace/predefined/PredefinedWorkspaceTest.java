package trader.workspace.predefined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.WindowConfiguration;

import feature.watchlist.WatchlistManager;

import jclient.AppContext;
import jclient.TickerItem;

import trader.quotematrix.QuoteMatrixLayoutMgr;

/**
 * The predefined workspace job: the workspace that choose picks lays the main window out, and the
 * default watchlist is read from its ticker list in the settings directory (comment lines left
 * out) into a watchlist that the watchlist manager then holds first.
 */
public class PredefinedWorkspaceTest {

	@Test
	public void theChosenWorkspaceLaysTheMainWindowOutWithTheDefaultWatchlist() throws Exception {
		File dir = Files.createTempDirectory("settings").toFile();
		Files.write(new File(dir, "defaultWatchlist.txt").toPath(), "AAPL\n# tech\nMSFT\n".getBytes(Charset.forName("UTF-8")));
		System.setProperty("settings.dir", dir.getPath());

		PredefinedWorkspace chosen = PredefinedWorkspace.choose();
		assertSame(PredefinedWorkspace.STANDARD, chosen);
		assertEquals(new Rectangle(0, 0, 1024, 550), chosen.loadDefaultSettings().getWindows().get(0).getBounds());

		AppContext context = AppContext.getInstance();
		context.getFactories().getTabFrameFactory().mainWin();
		QuoteMatrixLayoutMgr layouts = new QuoteMatrixLayoutMgr();
		layouts.init(context);
		AppContext.getMainFrame().getLayoutSupport().setLayoutManager(layouts);
		context.getServiceRegistry().register("WatchlistMgr", new WatchlistManager());

		PredefinedWorkspace.loadDefaultWatchlist(new WindowConfiguration("Container Desktop", "1"));
		for (int i = 0; i < 100 && WatchlistManager.getInstance().getStore().getAt(0) == null; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
		List<String> symbols = new ArrayList<String>();
		for (TickerItem ticker : WatchlistManager.getInstance().getDefaultWatchlist().getContent().getTickers()) {
			symbols.add(ticker.getSymbol());
		}
		assertEquals("[AAPL, MSFT]", symbols.toString());
	}
}
