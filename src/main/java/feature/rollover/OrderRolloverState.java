package feature.rollover;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;
import jclient.Order;

/**
 * A working order on a future, held while the future it is on is rolled over.
 */
public class OrderRolloverState implements RolloverState {

	private final Order order;
	private int state = UNSET;

	public OrderRolloverState(Order order) {
		this.order = order;
	}

	/** The held states of the active orders on futures among the given ones. */
	public static List<RolloverState> of(List<Order> orders) {
		List<RolloverState> states = new ArrayList<RolloverState>();
		for (Order order : orders) {
			Article future = order.getContract();
			if (order.isActive() && future != null && Article.isFuture(future.getSecType())) {
				states.add(new OrderRolloverState(order));
			}
		}
		return states;
	}

	@Override
	public Article getFuture() {
		return order.getContract();
	}

	@Override
	public int onFinished() {
		return state;
	}

	@Override
	public boolean isReady() {
		return state == DONE || state == FAILED;
	}

	@Override
	public void setState(int state) {
		this.state = state;
	}
}
