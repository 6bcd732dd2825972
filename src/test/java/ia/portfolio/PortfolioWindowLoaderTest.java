package ia.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.WindowConfiguration;

import jclient.AppContext;

/**
 * The what-if portfolio window, as Account > What-If Portfolio opens it: a saved window of the
 * what-if type opens one frame for its portfolio, and opening it again brings that frame up in
 * place of a second; a window of another type opens none. The risk navigator's analysis frame
 * shows the positions of a saved portfolio; a file that cannot be read is said so, with no frame.
 */
public class PortfolioWindowLoaderTest {

	@Test
	public void opensOneFramePerPortfolio() {
		PortfolioWindowLoader loader = new PortfolioWindowLoader(AppContext.getInstance().getModules().getPortfolioUtil(), null);
		WindowConfiguration other = new WindowConfiguration("Quote Matrix", "Other");
		other.setContent(new IAPortfolioContent(false, null, "Other"));
		loader.restore(other, null);
		assertEquals(0, whatifFrames());

		WindowConfiguration whatif = new WindowConfiguration("Whatif IA Portfolio Frame", "Hedge");
		whatif.setTitle("Hedge");
		whatif.setContent(new IAPortfolioContent(false, null, "Hedge"));
		loader.restore(whatif, null);
		assertEquals(1, whatifFrames());
		loader.restore(whatif, null);
		assertEquals(1, whatifFrames());
		for (Window w : Window.getWindows()) {
			if (w instanceof WhatifPortfolioFrame && w.isDisplayable()) {
				assertEquals("Hedge", ((WhatifPortfolioFrame) w).getTitle());
				w.dispose();
			}
		}
	}

	@Test
	public void showsThePositionsOfTheSavedPortfolioOrSaysItCannotBeRead() throws Exception {
		File file = new File("Hedge2.pf");
		Files.write(file.toPath(), "Hedge2\n1001,100.0,15050.0\n".getBytes("UTF-8"));
		try {
			open("Hedge2.pf");
		} finally {
			file.delete();
		}
		WhatifPortfolioFrame frame = null;
		for (Window w : Window.getWindows()) {
			frame = w instanceof WhatifPortfolioFrame && w.isDisplayable() ? (WhatifPortfolioFrame) w : frame;
		}
		JTable table = (JTable) ((JScrollPane) frame.getAnalysisFrame().getFrameDefinition().getContent()).getViewport().getView();
		assertEquals(1, table.getRowCount());
		assertEquals(100.0, table.getValueAt(0, 1));
		assertEquals(15050.0, table.getValueAt(0, 2));
		frame.dispose();

		new Thread(() -> open("nosuch.pf")).start();
		JDialog message = null;
		for (long end = System.currentTimeMillis() + 30000; message == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains("nosuch")) {
					message = (JDialog) w;
				}
			}
		}
		assertNotNull("no message", message);
		final JDialog shown = message;
		SwingUtilities.invokeAndWait(() -> shown.dispose());
		assertEquals(0, whatifFrames());
	}

	/** Opens the what-if window of the saved portfolio, as Account > What-If Portfolio does. */
	private static void open(String fileName) {
		String name = fileName.substring(0, fileName.length() - 3);
		WindowConfiguration whatif = new WindowConfiguration("Whatif IA Portfolio Frame", name);
		whatif.setTitle(name);
		whatif.setContent(new IAPortfolioContent(false, fileName, name));
		new PortfolioWindowLoader(AppContext.getInstance().getModules().getPortfolioUtil(), null).restore(whatif, null);
	}

	private static int whatifFrames() {
		int n = 0;
		for (Window w : Window.getWindows()) {
			if (w instanceof WhatifPortfolioFrame && w.isDisplayable()) {
				n++;
			}
		}
		return n;
	}
}
