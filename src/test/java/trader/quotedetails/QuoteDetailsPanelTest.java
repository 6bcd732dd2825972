package trader.quotedetails;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.Article;

import jfix.StandInLogin;

/**
 * The quote details job: details refreshed before they have a contract (a double click) show the
 * Configure button, and the table again once a contract comes.
 */
public class QuoteDetailsPanelTest {

	@Test
	public void detailsRefreshedWithoutAContractShowTheTableOnceOneComes() throws Exception {
		StandInLogin.login();
		final QuoteDetailsWindow details = StandInLogin.onEdt(new Callable<QuoteDetailsWindow>() {
			public QuoteDetailsWindow call() {
				QuoteDetailsWindow made = new QuoteDetailsWindow(new QuoteDetailsContent(false));
				new QuoteDetailsRefresher((QuoteDetailsPanel) made.getComponent()).run();
				return made;
			}
		});
		final QuoteDetailsPanel panel = (QuoteDetailsPanel) details.getComponent();
		final Article ge = StandInLogin.stock("GE");
		StandInLogin.onEdt(new Callable<Void>() {
			public Void call() {
				details.getAccountInfo().setArticle(ge);
				return null;
			}
		});
		// the refresh that the contract asks for runs before this
		boolean shown = StandInLogin.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return SwingUtilities.isDescendingFrom(panel.getTable(), panel);
			}
		});
		assertTrue("the table stays out of the quote details", shown);
		details.destroy();
	}
}
