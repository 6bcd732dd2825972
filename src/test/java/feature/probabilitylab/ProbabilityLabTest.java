package feature.probabilitylab;

import static jfix.StandInLogin.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;


import org.jfree.chart.ChartPanel;
import org.junit.Test;

import com.ib.chart.probabilitylab.gui.ProbabilityFormats;

import feature.probabilitylab.calc.CurvePoint;
import feature.probabilitylab.calc.PointVisitor;
import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.model.ProbabilityModel;

import jalrotor.AccountRecord;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.StandInLogin;

import jibtypes.OrderType;

import trader.common.ComponentFactory;
import trader.order.OrderHandler;

/**
 * Tools → Probability Lab against the stand-in server: the lab opens on the stock, loads its
 * options and shows the distribution their prices imply, then the one the user predicts; an
 * option as the strategy leaves the position's P&L axis in dollars; an unknown symbol is
 * reported, and another stock drops the strategy; its Position curve is the session account's
 * holding, though another account bought the stock first; the box's no-strategy entry drops it too.
 */
public class ProbabilityLabTest {

	@Test
	public void labShowsImpliedAndOwnDistributionOfTheStock() throws Exception {
		System.setProperty("tradingserver.positions", "IBM:20");
		StandInLogin.login();
		final Article stock = StandInLogin.stock("IBM");
		final ProbabilityLabHost host = onEdt(new Callable<ProbabilityLabHost>() {
			public ProbabilityLabHost call() {
				ProbabilityLabUtils.open(stock);
				return (ProbabilityLabHost) ProbabilityLabUtils.findOpenFrame().getTabContent();
			}
		});
		final ProbabilityLabModel model = ProbabilityLabHost.presenterOf(host).model();
		ProbabilityModel values = await(model);
		double spot = stock.getMarketRecord().getLast();
		assertEquals(stock, model.underlying());
		assertNull(values.prediction());
		assertEquals(spot, values.implied().mean(), spot * 0.1);
		// the 20 shares the account holds make the Position curve: 20 more for each dollar
		long held = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < held && values.position().baseValue(new CurvePoint(spot)) == 0) {
			Thread.sleep(200);
			values = model.probabilityModel();
		}
		assertEquals(200, values.position().baseValue(new CurvePoint(spot + 10)) - values.position().baseValue(new CurvePoint(spot)), 1e-6);
		// new prices or a prediction leave the strategy box its list (a new one closes the list the user opened)
		ComboBoxModel<?> strategies = ((JComboBox<?>) host.panel().header().getComponent(5)).getModel();

		onEdt(new Callable<Object>() {
			public Object call() {
				model.setPrediction(spot * 1.2, 30);
				return null;
			}
		});
		values = await(model);
		assertNotNull(values.prediction());
		assertEquals(spot * 1.2, values.prediction().mean(), spot * 0.05);
		assertSame(strategies, ((JComboBox<?>) host.panel().header().getComponent(5)).getModel());

		onEdt(new Callable<Object>() {
			public Object call() {
				model.setArticle(model.options().get(0));
				return null;
			}
		});
		long chosen = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < chosen && ((values = model.probabilityModel()) == null || values.getStrategyInfo().getStrategies().length == 0)) {
			Thread.sleep(200);
		}
		double tenDollars = values.position().baseValue(new CurvePoint(spot + 10)) - values.position().baseValue(new CurvePoint(spot));
		assertEquals(ProbabilityFormats.VALUE_FORMAT.format(200), ((org.jfree.chart.axis.NumberAxis) ComponentFactory.findDescendant(host.panel(), ChartPanel.class)
			.getChart().getXYPlot().getRangeAxis()).getNumberFormatOverride().format(tenDollars));

		onEdt(new Callable<Object>() {
			public Object call() {
				model.lookUp("NOSUCHX");
				return null;
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !model.status().startsWith("No contract")) {
			Thread.sleep(100);
		}
		assertEquals("No contract NOSUCHX", model.status());
		assertEquals(stock, model.underlying());

		// MSFT bought by the user's other account first, then 3 by the session's: the curve is the session account's
		Article msft = StandInLogin.stock("MSFT");
		String own = AppContext.getInstance().getTradingSession().getDefaultAccountId();
		String other = null;
		for (AccountRecord record : AppContext.getInstance().accountData().getAccounts().current().toArray()) {
			if (!record.getAccount().getAccountId().equals(own)) {
				other = record.getAccount().getAccountId();
			}
		}
		buy(msft, 7, other);
		buy(msft, 3, own);
		onEdt(new Callable<Object>() {
			public Object call() {
				model.lookUp("MSFT");
				return null;
			}
		});
		end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !"MSFT".equals(model.underlying().getSymbol())) {
			Thread.sleep(100);
		}
		assertTrue(Article.isNull(model.strategy()));
		values = await(model);
		double price = msft.getMarketRecord().getLast();
		assertEquals(30, values.position().baseValue(new CurvePoint(price + 10)) - values.position().baseValue(new CurvePoint(price)), 1e-6);
		// the strategy box's first entry, no strategy, drops the strategy from the model
		onEdt(new Callable<Object>() {
			public Object call() {
				model.setArticle(model.options().get(0));
				((JComboBox<?>) host.panel().header().getComponent(5)).setSelectedIndex(0);
				return null;
			}
		});
		assertTrue(Article.isNull(model.strategy()));
	}

	/** Buys the stock at the market for the account and waits for the account's position. */
	private static void buy(Article stock, int quantity, String account) throws Exception {
		Order order = new Order(null, false, stock);
		order.setSide('1');
		order.setQuantity(quantity);
		order.setOrderType(OrderType.MARKET);
		order.setAccountSpec(new AccountSpec(account));
		AppContext.getInstance().getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && PortfolioType.IB.portfolio().getPosition(account, stock.getConid()) == null) {
			Thread.sleep(100);
		}
	}

	/**
	 * The distributions once every call of the expiry has its price (the first ones come from the
	 * four calls priced first): the implied one has a point at each strike but the outer two.
	 */
	private static ProbabilityModel await(final ProbabilityLabModel model) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			ProbabilityModel values = onEdt(new Callable<ProbabilityModel>() {
				public ProbabilityModel call() {
					ProbabilityModel values = model.probabilityModel();
					Set<Double> strikes = new HashSet<Double>();
					for (Article option : model.options()) {
						strikes.add(Double.valueOf(option.getStrike()));
					}
					final int[] points = new int[1];
					if (values != null) {
						values.implied().visit(new PointVisitor() {
							public void visit(CurvePoint curve) {
								points[0]++;
							}
						});
					}
					return values != null && points[0] == strikes.size() - 2 ? values : null;
				}
			});
			if (values != null) {
				return values;
			}
			Thread.sleep(200);
		}
		throw new AssertionError("no distribution of all the calls: " + model.status());
	}
}
