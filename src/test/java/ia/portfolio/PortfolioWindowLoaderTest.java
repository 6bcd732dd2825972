package ia.portfolio;

import static org.junit.Assert.assertEquals;

import java.awt.Window;

import org.junit.Test;

import belvalio.WindowConfiguration;

import jclient.AppContext;

/**
 * The what-if portfolio window, as Account > What-If Portfolio opens it: a saved window of the
 * what-if type opens one frame for its portfolio, and opening it again brings that frame up in
 * place of a second; a window of another type opens none.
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
			if (w instanceof WhatifPortfolioFrame) {
				assertEquals("Hedge", ((WhatifPortfolioFrame) w).getTitle());
				w.dispose();
			}
		}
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
