/*
 * Tests the option selector by opening it for a stock through open(symbol). That method logs in
 * and looks up the stock's definition, shows a frame holding the anchor button, and waits for that
 * frame to be active. It then opens an OptionSelectorTab from a SelectMenu whose ticker listener
 * is chosen. It returns the table panel of the showing sidecar dialog tied to chosen, once that
 * table has rows. Tests then drive the table, pull-down, volatility model and settings page on the
 * event thread, and read what reaches chosen or the selector's models. The anchor also serves as
 * the owner of the settings dialog.
 */
package feature.optionselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import feature.configure.plugins.generic.ConfigKeys;
import feature.configure.plugins.generic.ConfigPages;
import feature.derivatives.OptionKey;
import feature.optionselector.strikepulldown.MenuItemModel;
import feature.optionselector.strikepulldown.SelectionModel;
import feature.optionselector.strikepulldown.StrikesPullDownModel.StrikesActionTypes;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractRequest;
import jclient.ParentWindowSource;
import jclient.RequestSource;
import jclient.selectmenu.SelectMenu;

import jfix.ParamEntry;
import jfix.SecType;
import jfix.StandInLogin;

import jutils.ClientCalendar;
import jutils.Dispatcher;

import trader.common.tag.ChainTags;
import trader.option.data.OptionRow;

/**
 * The option selector against the stand-in server, opened for a stock from a select menu as the
 * Tools menu opens it: the stock's expiries are its tabs and the chain of the selected one its
 * table; a double click hands an option to the menu's listener; the strike pull-down narrows the
 * chain; the volatility model gives the expiry's standard deviation; the settings page changes the
 * strike shading.
 */
public class OptionSelectorTest {

	/** Keeps the tickers it is handed. */
	static final class Tickers implements TickerInputListener {
		/**
		 * Room for four unread lists; add throws IllegalStateException on a fifth.
		 */
		final BlockingQueue<TickerList> lists = new ArrayBlockingQueue<TickerList>(4);

		/**
		 * No owner window is given for the lists handed here.
		 */
		public Window getOwnerWindow() {
			return null;
		}

		/**
		 * Keeps only the list; the window and request sources are not used.
		 */
		public void apply(ParentWindowSource source, TickerList tickers, RequestSource requestSource) {
			lists.add(tickers);
		}
	}

	/**
	 * Each test method runs on a new instance under JUnit 4, so each test gets its own chosen.
	 */
	private final Tickers chosen = new Tickers();
	private JButton anchor;

	/** The selector of the stock, once its table shows the chain of the selected expiry. */
	private OptionSelectorPanel open(String symbol) throws Exception {
		AppContext app = StandInLogin.login();
		Tickers stocks = new Tickers();
		// The stock's definition comes back asynchronously into stocks; poll returns null after 20
		// seconds without it.
		app.requestDerivatives(null, new ContractRequest(symbol, null, SecType.STK, 0), stocks, null);
		TickerList found = stocks.lists.poll(20, TimeUnit.SECONDS);
		// Builds the underlying from the first definition found.
		Article underlying = app.getArticles().fromSecDef(found.get(0));
		anchor = new JButton(symbol);
		// One-element array so the Runnable can hand the frame back.
		final JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0] = new JFrame();
				frame[0].add(anchor);
				frame[0].pack();
				frame[0].setVisible(true);
			}
		});
		// A user's click activates a window before its menu opens the selector, and the sidecar closes
		// for good when another window is activated: the selector opens once the anchor's frame is
		// active (on a loaded machine the frame's activation came after the sidecar and closed it).
		for (long end = System.currentTimeMillis() + 30000; !frame[0].isActive() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		// The select menu's ticker listener is chosen, which is how the sidecar found below is
		// told apart and where picked options arrive.
		new OptionSelectorTab(underlying, OptionKey.intern(0, symbol, SecType.STK, ""), new ParamEntry(symbol))
				.openFromSelectMenu(new SelectMenu(anchor, anchor, chosen, null));
		// Looks for the sidecar for up to 45 seconds.
		long end = System.currentTimeMillis() + 45000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// Only a showing sidecar whose menu hands its tickers to chosen counts.
				if (w instanceof OptionSelectorSidecarDialog && w.isShowing()
						&& OptionSelectorSidecarDialog.tabOf((OptionSelectorSidecarDialog) w).getSelectedMenu().getTickerListener() == chosen) {
					OptionSelectorPanel panel = OptionSelectorView.getTable(OptionSelectorSidecarDialog.viewOf((OptionSelectorSidecarDialog) w));
					// Returns only once the table shows the chain of the selected expiry.
					if (OptionSelectorPanel.getOptionTableModel(panel).getRowCount() > 0) {
						return panel;
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no option selector with a chain");
	}

	/**
	 * invokeAndWait blocks until the Runnable finishes, and wraps its exception in
	 * InvocationTargetException.
	 */
	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void choosesAnOptionOfTheSelectedExpiry() throws Exception {
		OptionSelectorPanel panel = open("IBM");
		OptionSelectorController controller = OptionSelectorPanel.getChainModel(panel);
		// the expiry list's titles come after the first rows of the table
		for (long end = System.currentTimeMillis() + 30000; "".equals(controller.getOptionList().getTitle(0)) && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		SelectorRow expiry = OptionSelectorController.selectedOptionOf(controller);
		// The selected expiry is the first row of the expiry list.
		assertEquals(controller.getOptionList().getRows().get(0), expiry);
		assertEquals(controller.getOptionList().getTitle(0), expiry.getExpiryKey());
		final OptionSelectorViewTable table = OptionSelectorPanel.getTable(panel);
		OptionSelectorTableModel model = OptionSelectorPanel.getOptionTableModel(panel);
		double strike = ((OptionRow) model.getRowObject(0, 1)).getSpec().getStrike();
		// Columns 1 and 4 of a row hold options of the same strike.
		assertEquals(strike, ((OptionRow) model.getRowObject(0, 4)).getSpec().getStrike(), 0);

		onEdt(new Runnable() {
			public void run() {
				// Pressing the row 0, column 1 cell hands its option to chosen; the checks below
				// show it is the call.
				table.onCellPressed(0, 1, 2);
			}
		});
		TickerList list = chosen.lists.poll(30, TimeUnit.SECONDS);
		assertNotNull(list);
		assertEquals("IBM", list.get(0).getSymbol());
		assertEquals(expiry.getExpiryKey(), list.get(0).getExpiry());
		assertEquals('C', list.get(0).getRight());
		assertEquals(strike, list.get(0).getStrike(), 1e-9);
		Window sidecar = SwingUtilities.getWindowAncestor(panel);
		// Handing an option over closes the sidecar; the test waits up to 30 seconds for that.
		for (long end = System.currentTimeMillis() + 30000; sidecar.isShowing() && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		assertFalse(sidecar.isShowing());
	}

	@Test
	public void pullDownShowsTheRowsAroundThePrice() throws Exception {
		OptionSelectorPanel panel = open("MSFT");
		OptionSelectorController controller = OptionSelectorPanel.getChainModel(panel);
		final SelectionModel<StrikesActionTypes> pullDown = controller.getStrikePullDown();
		MenuItemModel<StrikesActionTypes> four = null;
		// Finds the ROWS item with value "4"; the last match is kept, and rows stays null if there
		// is none.
		for (MenuItemModel<StrikesActionTypes> item : pullDown.getItems()) {
			if (item.getType() == StrikesActionTypes.ROWS && "4".equals(item.getValue())) {
				four = item;
			}
		}
		final MenuItemModel<StrikesActionTypes> rows = four;
		onEdt(new Runnable() {
			public void run() {
				pullDown.select(rows);
			}
		});
		OptionSelectorTableModel model = OptionSelectorPanel.getOptionTableModel(panel);
		long end = System.currentTimeMillis() + 30000;
		// The table narrows asynchronously after the selection.
		while (model.getRowCount() != 4 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(4, model.getRowCount());
		double price = controller.getQuotePrice();
		int below = 0;
		for (int i = 0; i < 4; i++) {
			below += ((OptionRow) model.getRowObject(i, 1)).getSpec().getStrike() < price ? 1 : 0;
		}
		// Of the four rows, two strikes are below the quote price and two are at or above it.
		assertEquals(2, below);
	}

	@Test
	public void deviationGrowsWithTheRootOfTheDaysToExpiry() throws Exception {
		OptionSelectorPanel panel = open("IBM");
		OptionSelectorController controller = OptionSelectorPanel.getChainModel(panel);
		VolatilityModel volatility = controller.getVolModel();
		long end = System.currentTimeMillis() + 30000;
		// Waits until the model has a nonzero deviation.
		while (volatility.getStandardDeviation() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		SelectorRow expiry = OptionSelectorController.getSelectedExpiry(controller);
		Article option = ((OptionRow) OptionSelectorPanel.getOptionTableModel(panel).getRowObject(0, 1)).getArticle();
		// The implied volatility is a percentage, so dividing by 100 gives a fraction.
		double impliedVolatility = option.getRecord().getTop().getImpliedVol() / 100;
		// Days to expiry, at 86400000 ms per day, counted from now to the expiry time.
		double days = (ClientCalendar.fromExpiry(expiry.getExpiryKey()).toExpiryTime().getTimeInMillis() - System.currentTimeMillis())
				/ 86400000.0;
		// The deviation is the implied volatility times the root of days/365. An implied
		// volatility of 0.25 with 91.25 days left gives 0.25 × 0.5 = 0.125.
		assertEquals(impliedVolatility * Math.sqrt(days / 365), volatility.getStandardDeviation(), 1e-4);
	}

	@Test
	public void headerShowsTheStandardDeviation() throws Exception {
		OptionSelectorPanel panel = open("IBM");
		final VolatilityModel volatility = OptionSelectorPanel.getChainModel(panel).getVolModel();
		final Window sidecar = SwingUtilities.getWindowAncestor(panel);
		final List<String> texts = new ArrayList<String>();
		onEdt(new Runnable() {
			public void run() {
				// The expected text and the labels are read in the same event-thread call, so both
				// reflect this update.
				volatility.updateFromPrice(25);
				texts.add(ChainTags.STDDEV_PREFIX.getText() + ": " + Dispatcher.formatDecimal(volatility.getStandardDeviation()));
				List<JLabel> labels = new ArrayList<JLabel>();
				collect(sidecar, JLabel.class, labels);
				for (JLabel label : labels) {
					texts.add(label.getText());
				}
			}
		});
		// The first entry is the expected text, and any label after it may match.
		assertTrue(texts.toString(), texts.subList(1, texts.size()).contains(texts.get(0)));
	}

	@Test
	public void settingsPageChangesTheStrikeShading() throws Exception {
		final OptionSelectorPanel panel = open("IBM");
		final OptionSelectorConfig config = AppContext.getInstance().getConfiguration().getTraderSettings()
				.getOptionSelectorConfig();
		final List<JDialog> dialogs = new ArrayList<JDialog>();
		onEdt(new Runnable() {
			public void run() {
				// Opens the selector's settings page with the anchor as owner.
				JDialog dialog = AppContext.getInstance().getConfigureManager().open(ConfigKeys.OPTION_SELECTOR,
						ConfigPages.OPTION_SELECTOR, anchor);
				List<JComboBox> boxes = new ArrayList<JComboBox>();
				collect(dialog.getContentPane(), JComboBox.class, boxes);
				// The first combo box sets the shading scheme and the second sets its step.
				boxes.get(0).setSelectedItem(OptionSelectorSectionView.ColorStrikeScheme.FALL);
				boxes.get(1).setSelectedItem(OptionSelectorSectionView.ColorStrikeStdStep.HALF_STD);
				List<JButton> buttons = new ArrayList<JButton>();
				collect(dialog.getContentPane(), JButton.class, buttons);
				for (JButton b : buttons) {
					if ("OK".equals(b.getText())) {
						// Clicking OK applies the choices to the configuration and closes the
						// dialog.
						b.doClick();
					}
				}
				dialogs.add(dialog);
			}
		});
		assertSame(OptionSelectorSectionView.ColorStrikeScheme.FALL, config.getColorStrikeScheme());
		assertSame(OptionSelectorSectionView.ColorStrikeStdStep.HALF_STD, config.getColorStrikeStdStep());
		assertFalse(dialogs.get(0).isShowing());
		final List<Color> strikeShades = new ArrayList<Color>();
		onEdt(new Runnable() {
			public void run() {
				OptionSelectorViewTable table = OptionSelectorPanel.getTable(panel);
				// Renders the strike cell of row 0 to read its background after the settings
				// change.
				strikeShades.add(table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2).getBackground());
			}
		});
		// With the FALL scheme, the strike shade has more red than blue.
		assertTrue(strikeShades.get(0).getRed() > strikeShades.get(0).getBlue());
	}

	/** The components of the type in the container, in order. */
	static <T> void collect(Container container, Class<T> type, List<T> found) {
		// Depth-first and in component order; a matching component is not searched into.
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			} else if (c instanceof Container) {
				collect((Container) c, type, found);
			}
		}
	}
}
