package trader.quotematrix;

import feature.watchlist.Watchlist;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;

import trader.tab.Tab;
import trader.tab.TabPage;
import trader.tab.TabReference;

/**
 * Finds the quote matrix tabs of the open pages.
 */
public final class QuoteMatrixTabs {

	private QuoteMatrixTabs() {
	}

	/** The quote matrix tabs of the open pages that show the watchlist, each with its page. */
	public static List<TabReference> findTabs(Watchlist watchlist) {
		List<TabReference> found = new ArrayList<TabReference>();
		for (Frame frame : Frame.getFrames()) {
			if (!(frame instanceof TabPage) || !frame.isDisplayable()) {
				continue;
			}
			TabPage page = (TabPage) frame;
			for (Tab tab : page.getTabs()) {
				if (tab instanceof QuoteMatrixPage && shows((QuoteMatrixPage) tab, watchlist)) {
					found.add(new TabReference(page, (QuoteMatrixPage) tab));
				}
			}
		}
		return found;
	}

	/** Whether the page shows the watchlist: its content, or a content of the same name. */
	private static boolean shows(QuoteMatrixPage page, Watchlist watchlist) {
		Object content = page.getContent();
		return content == watchlist.getContent() || content instanceof QuoteMatrixContent
				&& ChartUtils.equal(((QuoteMatrixContent) content).getName(), watchlist.getName());
	}
}
