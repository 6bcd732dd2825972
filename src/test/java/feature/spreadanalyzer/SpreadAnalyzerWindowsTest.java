package feature.spreadanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import org.junit.Test;

import feature.spreadanalyzer.gui.SpreadAnalyzerView;

import jclient.AppContext;
import jclient.Article;
import elrelin.SecDef;

import jfix.SecType;

import trader.common.tag.ChainTags;
import trader.tab.TabPage;

/**
 * The spread analyzer window job (Tools > Spread Analyzer and Dual-Expiry Spread Analyzer): the
 * content made for the typed stock loads its analyzer's chart view into the window.
 */
public class SpreadAnalyzerWindowsTest {

	private static Article stock(int conid, String symbol) {
		SecDef def = new SecDef();
		def.setConid(conid);
		def.setSymbol(symbol);
		def.setSecType(SecType.STK);
		return new Article(null, def, null);
	}

	private static SpreadAnalyzerView<?> viewIn(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof SpreadAnalyzerView) {
				return (SpreadAnalyzerView<?>) c;
			}
			SpreadAnalyzerView<?> found = c instanceof Container ? viewIn((Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void bothAnalyzerKindsLoadTheirChartForTheStockIntoTheWindow() {
		Article msft = stock(226499771, "MSFT");
		SpreadAnalyzerDualExpiryContent dual = SpreadAnalyzerWindows.dualExpiryContent(msft);
		// a stock has no expiry of its own: the dual-expiry analyzer values it from today
		assertEquals(0, dual.getFirstExpiry().compareYYYYMMDD(SpreadAnalyzerUtil.getDefaultExpiry()));
		// an option is valued at its own expiry
		SecDef def = new SecDef();
		def.setSecType(SecType.OPT);
		def.setExpiry("20271217");
		SpreadAnalyzerDualExpiryContent ofOption = new SpreadAnalyzerDualExpiryContent();
		ofOption.addContract(new Article(null, def, null), Color.WHITE, 1, true);
		ofOption.initialize();
		assertEquals("20271217", ofOption.getFirstExpiry().toString());
		SpreadAnalyzerContentMulti multi = SpreadAnalyzerWindows.multiContent(stock(367613787, "IBM"));

		for (SpreadAnalyzerContent content : new SpreadAnalyzerContent[] { dual, multi }) {
			TabPage page = new TabPage(AppContext.getInstance(), content.getTitle(), ChainTags.SPREAD_ANALYZER.getKey());
			content.load(page);
			SpreadAnalyzerView<?> view = viewIn(page);
			assertNotNull("no analyzer view in the window of " + content.getTitle(), view);
			assertTrue(content.isLoaded());
			page.dispose();
		}
	}
}
