package feature.activitymonitor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.AccountPosition;

import feature.activitymonitor.ActivityContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ContentTypeEvent;

import jalrotor.AccountComboItem;
import jalrotor.AccountNode;
import jalrotor.PortfolioType;

import jattrib.attribs.history.CompletedEventType;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;
import jclient.page.CompletedEventFilterPanel;

import jfix.StandInLogin;

import jibtypes.OrderType;

import org.junit.BeforeClass;
import org.junit.Test;

import trader.order.OrderHandler;
import trader.tab.Tab;
import trader.tab.TabPage;

/**
 * The jobs of the activity tab against the stand-in server: the tab opened from the View menu's
 * action switches among the orders, trades, trades summary and portfolio views, which fill from
 * the server's messages; the account summary and the total value of the positions; the account
 * selector narrows the views to an account.
 */
public class ActivityMonitorJobsTest {

	private static AppContext context;
	private static Article msft;
	private static TabPage page;

	@BeforeClass
	public static void logInAndBuy() throws Exception {
		// a position in pounds: EUR.GBP's value is in its contract's currency; an IBM call bought before the login
		System.setProperty("tradingserver.positions", "EUR.GBP:10000,IBM C:2");
		context = StandInLogin.login();
		msft = StandInLogin.stock("MSFT");
		// Configure > Grid lines is on while the tab's views are made
		jtable.basic.GridLineManager.setGridVisible(true);
		onEdt(() -> context.getWindowManager().getActivityMonitors().openOrdersMonitor());
		page = onEdt(() -> content(null).getWindow());
		Order bought = order('1', 10, OrderType.MARKET, 0);
		context.getOrderSession().transmit(bought, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		waitUntil(() -> bought.getStatus() == '2' && position() != null);
	}

	@Test
	public void theTabSwitchesAmongItsViewsAndEachFillsFromTheServer() throws Exception {
		// A buy far below the market works: the orders view (live orders) shows it.
		Order working = order('1', 3, OrderType.LIMIT, 1);
		context.getOrderSession().transmit(working, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		waitUntil(() -> working.getStatus() == '0');
		waitUntil(() -> cells(ActivityMonitorContentType.ORDERS).contains("3|MSFT"));
		// The filled buy is no live order: the view of the live ones leaves it out.
		assertTrue(!cells(ActivityMonitorContentType.ORDERS).contains("10|MSFT"));

		for (ActivityMonitorContentType type : new ActivityMonitorContentType[] { ActivityMonitorContentType.TRADES,
				ActivityMonitorContentType.TRADES_SUMMARY, ActivityMonitorContentType.PORTFOLIO }) {
			onEdt(() -> {
				content(null).contentTypeSelected(new ContentTypeEvent(type));
				return null;
			});
			assertEquals(type, onEdt(() -> ((ActivityContent) page.getSelectedTab()).getContentData().getSelection().getType()));
		}
		waitUntil(() -> cells(ActivityMonitorContentType.TRADES).contains("BOT|10|MSFT"));
		waitUntil(() -> cells(ActivityMonitorContentType.TRADES_SUMMARY).contains("MSFT|BOT|10.0"));
		waitUntil(() -> cells(ActivityMonitorContentType.PORTFOLIO).contains("MSFT|" + position().getQuantity()));

		// Choosing a type the page has brings its tab back rather than opening another.
		int tabs = onEdt(() -> page.getTabs().size());
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.ORDERS));
			return null;
		});
		assertEquals(tabs, (int) onEdt(() -> page.getTabs().size()));
		assertEquals(ActivityMonitorContentType.ORDERS, onEdt(() -> ((ActivityContent) page.getSelectedTab()).getContentData().getSelection().getType()));
	}

	@Test
	public void aViewMadeWhileGridLinesAreOnShowsThem() throws Exception {
		assertTrue(onEdt(() -> content(ActivityMonitorContentType.ORDERS).getView().getContent(ActivityMonitorContentType.ORDERS).getTable().getShowHorizontalLines()));
	}

	@Test
	public void theOrdersViewShowsEachOrdersQuantityType() throws Exception {
		// The Quantity Type column, last, shows an order of its own unit as its contract's currency.
		Order working = order('1', 2, OrderType.LIMIT, 1);
		context.getOrderSession().transmit(working, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		waitUntil(() -> cells(ActivityMonitorContentType.ORDERS).contains("|2|MSFT|"));
		String cells = cells(ActivityMonitorContentType.ORDERS);
		assertTrue(cells, cells.matches("(?s)(.*\\n)?[^\\n]*\\|2\\|MSFT\\|[^\\n]*\\|USD\\n.*"));
		// A stock's order takes a quantity type: Cash chosen in the cell's editor shows in its row.
		onEdt(() -> {
			JTable table = content(ActivityMonitorContentType.ORDERS).getView().getContent(ActivityMonitorContentType.ORDERS).getTable();
			// the order's row, found here on the event thread: the view's rows may be rebuilt meanwhile
			int row = -1;
			for (int r = 0; r < table.getRowCount() && row < 0; r++) {
				List<String> values = new ArrayList<String>();
				for (int col = 0; col < table.getModel().getColumnCount(); col++) {
					values.add(table.getModel().getValueAt(r, col) == null ? "" : String.valueOf(table.getModel().getValueAt(r, col)));
				}
				row = String.join("|", values).contains("|2|MSFT|") ? r : -1;
			}
			// opened while debugging is on, the editor still changes no account's value
			obtator.jutils.DebugFlags.enabled = true;
			assertTrue(table.editCellAt(row, table.convertColumnIndexToView(table.getModel().getColumnCount() - 1)));
			obtator.jutils.DebugFlags.enabled = false;
			((JComboBox<?>) table.getEditorComponent()).setSelectedItem(jcolumn.quantity.QuantityType.CASH);
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
			return null;
		});
		jcolumn.quantity.AccountValueCalculator quarter = new jcolumn.quantity.AccountValueCalculator(null, null, new talrenex.QuantitySource() {
			public double getValue(String account) { return 0.25; }
			public int count(jfa.groups.ListOfAccts accounts) { return 1; }
		});
		quarter.setNlv(100000);
		assertEquals(25000, quarter.valueOf("DU1"), 0);
		String cash = ji18n.Language.get("Cash_txt");
		waitUntil(() -> cells(ActivityMonitorContentType.ORDERS).matches("(?s)(.*\\n)?[^\\n]*\\|2\\|MSFT\\|[^\\n]*\\|" + cash + "\\n.*"));
	}

	@Test
	public void theAccountSummaryShowsTheValuesTheServerSent() throws Exception {
		AccountSummaryModel summary = MainControl.INSTANCE.getQuoteContext().getSelection();
		waitUntil(() -> summary.getNetLiquidation() != Double.MAX_VALUE);
		String account = context.getAccountManager().getDefaultAccount().getAccountId();
		for (jalrotor.AccountRecord record : context.accountData().getAccounts().current().toArray()) {
			if ("NetLiquidation".equals(record.getKey()) && account.equals(record.getAccount().getAccountId())) {
				assertEquals(Double.parseDouble(record.getValue()), summary.getNetLiquidation(), 0.001);
				return;
			}
		}
		throw new AssertionError("no net liquidation of " + account);
	}

	@Test
	public void theAccountChosenNarrowsTheOrdersTheSummaryAndThePortfolioValue() throws Exception {
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.ORDERS));
			return null;
		});
		Order working = order('1', 4, OrderType.LIMIT, 1);
		context.getOrderSession().transmit(working, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		waitUntil(() -> cells(ActivityMonitorContentType.ORDERS).contains("|4|MSFT|"));
		String traded = position().getAccountCode();
		AccountSummaryModel summary = MainControl.INSTANCE.getQuoteContext().getSelection();
		ItemTest other = item -> item.getValue() instanceof AccountNode && !traded.equals(((AccountNode) item.getValue()).getAccount().getId());
		try {
			// Another account of the user: none of the orders, its own net liquidation, no positions.
			select(ActivityMonitorContentType.ORDERS, other);
			waitUntil(() -> !cells(ActivityMonitorContentType.ORDERS).contains("|4|MSFT|"));
			waitUntil(() -> summary.getNetLiquidation() == netLiquidation(context.getAccountFilter()));
			assertEquals(0, total(), 0);
			// The view chosen next reads its own type and that account; All chosen there holds in the Orders view.
			chooseView(ActivityMonitorContentType.PORTFOLIO);
			assertEquals("Portfolio|" + context.getAccountFilter(), boxes(ActivityMonitorContentType.PORTFOLIO));
			// The portfolio's rows follow the box: All lists the MSFT position, the other account none.
			select(ActivityMonitorContentType.PORTFOLIO, item -> !(item.getValue() instanceof AccountNode));
			waitUntil(() -> cells(ActivityMonitorContentType.PORTFOLIO).contains("|MSFT|"));
			select(ActivityMonitorContentType.PORTFOLIO, other);
			waitUntil(() -> !cells(ActivityMonitorContentType.PORTFOLIO).contains("|MSFT|"));
			select(ActivityMonitorContentType.PORTFOLIO, item -> !(item.getValue() instanceof AccountNode));
			chooseView(ActivityMonitorContentType.ORDERS);
			assertEquals("Orders|All", boxes(ActivityMonitorContentType.ORDERS));
		} finally {
			select(ActivityMonitorContentType.ORDERS, item -> !(item.getValue() instanceof AccountNode));
		}
		// All: the orders again, and the value of every account's positions, in the base currency
		// (one of another currency without a known rate is left out).
		waitUntil(() -> cells(ActivityMonitorContentType.ORDERS).contains("|4|MSFT|"));
		double expected = 0;
		for (AccountPosition p : PortfolioType.IB.portfolio().getPositions()) {
			double value = AccountPosition.isSet(p.getMarketValue()) ? context.accountService().convert(p.getMarketValue(), p.getContract().getCurrency()) : 0;
			expected += Double.isNaN(value) ? 0 : value;
		}
		assertTrue(expected > 0);
		assertEquals(expected, total(), Math.abs(expected) * 0.05);
	}

	/** Chooses the type in the view box of the tab shown. */
	private static void chooseView(ActivityMonitorContentType type) throws Exception {
		onEdt(() -> {
			find(find(content(null).getComponent(), ContentTypeSelector.class), JComboBox.class).setSelectedItem(type);
			return null;
		});
	}

	/** What the view box and the account box of the tab of the type read. */
	private static String boxes(ActivityMonitorContentType type) throws Exception {
		return onEdt(() -> find(find(content(type).getComponent(), ContentTypeSelector.class), JComboBox.class).getSelectedItem()
				+ "|" + find(content(type).getComponent(), AccountSpecComboBox.class).getAccountSpec().getId());
	}

	private static double total() {
		return new PortfolioValueCalculator().computeTotal((spec, position, calc) -> position.getMarketValue());
	}

	private static double netLiquidation(String account) {
		for (jalrotor.AccountRecord record : context.accountData().getAccounts().current().toArray()) {
			if ("NetLiquidation".equals(record.getKey()) && account.equals(record.getAccount().getAccountId())) {
				return Double.parseDouble(record.getValue());
			}
		}
		throw new AssertionError("no net liquidation of " + account);
	}

	@Test
	public void theAccountSelectorNarrowsTheTradesToTheAccountChosen() throws Exception {
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.TRADES));
			return null;
		});
		waitUntil(() -> cells(ActivityMonitorContentType.TRADES).contains("MSFT"));
		String traded = position().getAccountCode();
		// Another account of the user has no trades; "All" shows them again.
		select(ActivityMonitorContentType.TRADES, item -> item.getValue() instanceof AccountNode
				&& !traded.equals(((AccountNode) item.getValue()).getAccount().getId()));
		waitUntil(() -> !cells(ActivityMonitorContentType.TRADES).contains("MSFT"));
		select(ActivityMonitorContentType.TRADES, item -> !(item.getValue() instanceof AccountNode));
		assertEquals("All", context.getAccountFilter());
		waitUntil(() -> cells(ActivityMonitorContentType.TRADES).contains("MSFT"));
	}

	@Test
	public void aResizeAfterAColumnWasDraggedStoresEachWidthInItsOwnColumn() throws Exception {
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.TRADES));
			return null;
		});
		onEdt(() -> {
			TradesActivityTable table = (TradesActivityTable) content(ActivityMonitorContentType.TRADES).getView()
					.getContent(ActivityMonitorContentType.TRADES).getTable();
			// the user drags the first column to second place, then widens it
			table.moveColumn(0, 1);
			table.getColumnModel().getColumn(1).setWidth(123);
			table.onColumnResized(jtable.basic.ColumnResizeSource.USER);
			assertEquals(123, TradesActivityView.getReportModel(table.owner).getColumnSet().getColumnInfo(0).getWidth());
			table.moveColumn(1, 0);
			return null;
		});
	}

	@Test
	public void theTradesViewListsTheExecutionsOfTheDayBeforeTheLoginOnce() throws Exception {
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.TRADES));
			return null;
		});
		waitUntil(() -> cells(ActivityMonitorContentType.TRADES).contains("|BOT|2|IBM"));
		// the Trade Window asks for the day's executions again: the call is still listed once
		AtomicBoolean repeated = new AtomicBoolean();
		context.getTradeRegistry().addListener((execution, isNew) -> repeated.compareAndSet(false, !isNew && "IBM".equals(execution.getSymbol())));
		onEdt(() -> talrenex.TradeWindow.open());
		waitUntil(repeated::get);
		assertEquals(1, cells(ActivityMonitorContentType.TRADES).split("\\|BOT\\|2\\|IBM", -1).length - 1);
	}

	@Test
	public void aComboFillIsNamedByItsLegs() throws Exception {
		jcomb.ActivityMonitorWidget legs = new jcomb.ActivityMonitorWidget("MSFT", "SMART");
		for (Article contract : new Article[] { msft, StandInLogin.stock("AAPL") }) {
			jcomb.ComboLeg leg = new jcomb.ComboLeg(1, contract == msft ? '1' : '2', contract.getSymbol());
			leg.setContract(contract);
			legs.add(leg);
		}
		Order spread = new Order(null, false, Article.combo("MSFT", legs));
		spread.setSide('1');
		spread.setQuantity(1);
		spread.setOrderType(OrderType.MARKET);
		context.getOrderSession().transmit(spread, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.TRADES));
			return null;
		});
		waitUntil(() -> cells(ActivityMonitorContentType.TRADES).contains("+1 MSFT STK / -1 AAPL STK"));
	}

	@Test
	public void theTradesSummaryAndThePortfolioNameACombosRowByItsLegs() throws Exception {
		jcomb.ActivityMonitorWidget legs = new jcomb.ActivityMonitorWidget("AAPL", "SMART");
		for (Article contract : new Article[] { StandInLogin.stock("AAPL"), msft }) {
			jcomb.ComboLeg leg = new jcomb.ComboLeg(1, '1', contract.getSymbol());
			leg.setContract(contract);
			legs.add(leg);
		}
		Order spread = new Order(null, false, Article.combo("AAPL", legs));
		spread.setSide('1');
		spread.setQuantity(2);
		spread.setOrderType(OrderType.MARKET);
		context.getOrderSession().transmit(spread, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		for (ActivityMonitorContentType type : new ActivityMonitorContentType[] { ActivityMonitorContentType.TRADES_SUMMARY, ActivityMonitorContentType.PORTFOLIO }) {
			onEdt(() -> {
				content(null).contentTypeSelected(new ContentTypeEvent(type));
				return null;
			});
		}
		waitUntil(() -> cells(ActivityMonitorContentType.TRADES_SUMMARY).contains("+1 AAPL STK / +1 MSFT STK|BOT|2.0"));
		waitUntil(() -> cells(ActivityMonitorContentType.PORTFOLIO).contains("|+1 AAPL STK / +1 MSFT STK|2.0|"));
	}

	@Test
	public void thePortfolioCountsTheMultiplierInAnOptionsUnrealizedPnl() throws Exception {
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.PORTFOLIO));
			return null;
		});
		// (Mark Price - Avg Price) x Position x 100, the IBM call's multiplier, as in Market Value
		AtomicReference<double[]> row = new AtomicReference<double[]>();
		waitUntil(() -> {
			for (String line : cells(ActivityMonitorContentType.PORTFOLIO).split("\n")) {
				String[] c = line.split("\\|", -1);
				if (c.length > 6 && c[1].equals("IBM") && !c[4].isEmpty() && !c[6].isEmpty()) {
					row.set(new double[] { Double.parseDouble(c[2]), Double.parseDouble(c[3]), Double.parseDouble(c[4]), Double.parseDouble(c[6]) });
				}
			}
			return row.get() != null && Math.abs(row.get()[2] - row.get()[1]) >= 0.05;
		});
		double[] r = row.get();
		assertEquals((r[2] - r[1]) * r[0] * 100, r[3], Math.abs(r[0]) * 100 * 0.01);
	}

	@Test
	public void theAllFilterShowsTheEndedOrdersOfTheTypesCheckedInTheRowPopup() throws Exception {
		onEdt(() -> {
			content(null).contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.ORDERS));
			return null;
		});
		OrdersActivityView view = onEdt(() -> find(content(ActivityMonitorContentType.ORDERS).getComponent(), OrdersActivityView.class));
		try {
			onEdt(() -> {
				find(content(ActivityMonitorContentType.ORDERS).getComponent(), OrdersFilterPanel.class).setSelectedFilter(OrdersFilterType.ALL);
				return null;
			});
			waitUntil(() -> cells(ActivityMonitorContentType.ORDERS).contains("10|MSFT"));
			// Filled unchecked in the popup's list: the filled buy leaves once the popup closes.
			checkAndClose(view, EnumSet.of(CompletedEventType.CANCELLED));
			waitUntil(() -> !cells(ActivityMonitorContentType.ORDERS).contains("10|MSFT"));
		} finally {
			checkAndClose(view, EnumSet.allOf(CompletedEventType.class));
			onEdt(() -> {
				find(content(ActivityMonitorContentType.ORDERS).getComponent(), OrdersFilterPanel.class).setSelectedFilter(OrdersFilterType.LIVE);
				return null;
			});
		}
	}

	// ---- helpers

	/** Checks the types in the completed-event list of the orders view's popup, then shows and closes it. */
	private static void checkAndClose(OrdersActivityView view, Set<CompletedEventType> types) throws Exception {
		onEdt(() -> {
			JPopupMenu popup = OrdersActivityView.selectionTrackerOf(view);
			find(popup, CompletedEventFilterPanel.class).setSelectedTypes(types);
			popup.setVisible(true);
			popup.setVisible(false);
			return null;
		});
	}

	private interface ItemTest {
		boolean matches(AccountComboItem item);
	}

	/** Chooses the first entry of the account selector of the tab of the type that the test matches. */
	private static void select(ActivityMonitorContentType type, ItemTest test) throws Exception {
		onEdt(() -> {
			JComboBox<?> combo = find(content(type).getComponent(), AccountSpecComboBox.class);
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (test.matches((AccountComboItem) combo.getItemAt(i))) {
					combo.setSelectedIndex(i);
					return null;
				}
			}
			throw new AssertionError("no such account entry");
		});
	}

	/** The tab of the page of the type (the selected one for null). */
	private static ActivityContent content(ActivityMonitorContentType type) {
		TabPage p = page != null ? page : findPage();
		if (type == null) {
			return (ActivityContent) p.getSelectedTab();
		}
		for (Tab tab : p.getTabs()) {
			if (((ActivityContent) tab).getContentData().getSelection().getType() == type) {
				return (ActivityContent) tab;
			}
		}
		return null;
	}

	private static TabPage findPage() {
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof TabPage && w.isVisible() && ((TabPage) w).getSelectedTab() instanceof ActivityContent) {
				return (TabPage) w;
			}
		}
		return null;
	}

	/** The cells of the view of the type, a row a line, separated by bars. */
	private static String cells(ActivityMonitorContentType type) throws Exception {
		return onEdt(() -> {
			ActivityContent c = content(type);
			JTable table = c == null || c.getView().getContent(type) == null ? null : c.getView().getContent(type).getTable();
			StringBuilder b = new StringBuilder();
			for (int r = 0; table != null && r < table.getRowCount(); r++) {
				List<String> row = new ArrayList<String>();
				for (int col = 0; col < table.getModel().getColumnCount(); col++) {
					Object value = table.getModel().getValueAt(r, col);
					row.add(value == null ? "" : String.valueOf(value));
				}
				b.append(String.join("|", row)).append('\n');
			}
			return b.toString();
		});
	}

	private static AccountPosition position() {
		return PortfolioType.IB.portfolio().getPosition(msft.getConid());
	}

	private static Order order(char side, int quantity, OrderType type, double price) {
		Order order = new Order(null, false, msft);
		order.setSide(side);
		order.setQuantity(quantity);
		order.setOrderType(type);
		order.setLimitPrice(price);
		return order;
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	private interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits (30 s at most) for the condition. */
	private static void waitUntil(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}
}
