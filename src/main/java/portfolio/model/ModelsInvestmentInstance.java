package portfolio.model;

import jclient.AppContext;
import jclient.Order;

/** One run of a model investment; its actions decide what happens to the orders it planned. */
public final class ModelsInvestmentInstance {

	/**
	 * Transmit and Commit send an order; Hold submits it to the order list without transmitting;
	 * Cancel drops it.
	 */
	public enum ActionType {
		Transmit, Commit, Hold, Cancel;

		public void execute(Order order) {
			switch (this) {
			case Transmit:
			case Commit:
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
