package feature.probabilitylab;

import static jfix.StandInLogin.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

import org.junit.Test;

import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.positions.ProbabilityPositionsSidecar;
import feature.probabilitylab.positions.ProbabilityPositionsView;

import jalrotor.AccountRecord;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.TableRow;
import jclient.order.OcoScope;

import jfix.StandInLogin;

import jibtypes.OrderType;

import trader.order.OrderHandler;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarType;

/**
 * The lab's Positions button against the stand-in server: after the user's other account buys IBM
 * and the session's account IBM and MSFT, the positions sidecar of a lab on IBM lists the session
 * account's IBM position and leaves the others out.
 */
public class ProbabilityLabPositionsTest {

	@Test
	public void positionsSidecarListsThePositionsInTheLabsUnderlying() throws Exception {
		AppContext context = StandInLogin.login();
		final Article ibm = StandInLogin.stock("IBM");
		Article msft = StandInLogin.stock("MSFT");
		String own = context.getTradingSession().getDefaultAccountId();
		// IBM held in the other accounts must not show, so the sidecar has to filter by account as
		// well as by underlying.
		for (AccountRecord record : context.accountData().getAccounts().current().toArray()) {
			if (!record.getAccount().getAccountId().equals(own)) {
				buy(context, ibm, 2, record.getAccount().getAccountId());
			}
		}
		buy(context, ibm, 5, own);
		// MSFT is held in the session's account too, so the expected list also shows positions
		// outside the lab's underlying are left out.
		buy(context, msft, 3, own);
		final ProbabilityLabHost host = onEdt(new Callable<ProbabilityLabHost>() {
			public ProbabilityLabHost call() {
				ProbabilityLabUtils.open(ibm);
				return (ProbabilityLabHost) ProbabilityLabUtils.findOpenFrame().getTabContent();
			}
		});
		final ProbabilityLabModel model = ProbabilityLabHost.presenterOf(host).model();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ibm.equals(model.underlying());
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				find(host.panel(), AbstractButton.class, "Positions").doClick();
				return null;
			}
		});
		final List<String> symbols = new ArrayList<String>();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				SidecarController sidecar = host.getSidecar(SidecarType.PROB_LAB_POSITIONS);
				// Cleared on each poll so rows from earlier reads don't pile up; polling ends once
				// any row is present.
				symbols.clear();
				if (sidecar != null && sidecar.getDialog() instanceof ProbabilityPositionsSidecar) {
					ProbabilityPositionsView view = find(sidecar.getDialog(), ProbabilityPositionsView.class, null);
					for (TableRow row : view.getPositionRows()) {
						// Each entry pairs symbol and account, so the assertion checks both for
						// the single expected row.
						symbols.add(row.getContract().getSymbol() + " " + row.getAccountSpec().getAccountId());
					}
				}
				return !symbols.isEmpty();
			}
		});
		assertEquals("[IBM " + own + "]", symbols.toString());
	}

	/**
	 * Returns once the portfolio holds a position for this account and conid; waitUntil throws
	 * after 30 seconds otherwise.
	 */
	private static void buy(AppContext context, final Article stock, int quantity, final String account) throws Exception {
		Order order = new Order(null, false, stock);
		order.setSide('1');
		order.setQuantity(quantity);
		order.setOrderType(OrderType.MARKET);
		order.setAccountSpec(new AccountSpec(account));
		context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PortfolioType.IB.portfolio().getPosition(account, stock.getConid()) != null;
			}
		});
	}

	/**
	 * Depth-first, returning the first match; a non-null text casts the match to AbstractButton to
	 * compare labels, so text is only given with button types.
	 */
	private static <T> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Checks every 200 ms for 30 seconds, then fails the test with an AssertionError.
	 */
	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (onEdt(condition)) {
				return;
			}
			Thread.sleep(200);
		}
		throw new AssertionError("timed out");
	}
}
