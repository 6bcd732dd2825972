package portfolio.model;

import java.util.Observable;
import java.util.Observer;

import jclient.AppContext;
import jclient.Order;
import jfix.FixOrderState;
import portfolio.PortfolioHost;

/** One run of a model investment; its actions decide what happens to the orders it planned. */
public final class ModelsInvestmentInstance {
	/** An order sent that has filled: the open portfolio page shows the model's holdings anew. */
	private static final Observer FILLED = new Observer() {
		public void update(Observable o, Object order) {
			if (((Order) order).getState() == FixOrderState.FILLED) {
				PortfolioHost.reloadOpen(null);
			}
		}
	};

	/**
	 * Transmit and Commit send an order, and the open portfolio page follows its fill; Hold submits
	 * it to the order list without transmitting; Cancel drops it.
	 */
	public enum ActionType {
		Transmit, Commit, Hold, Cancel;

		public void execute(Order order) {
			switch (this) {
			case Transmit:
			case Commit:
				order.addStatusObserver(FILLED);
				AppContext.getInstance().orderSession().transmit(order, false, false, true);
				break;
			case Hold:
				AppContext.getInstance().orderSession().submit(order, 0, null);
				break;
			default:
				order.dispose();
			}
		}
	}

	private ModelsInvestmentInstance() {
	}
}
