package veldaren.spinner;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.SpinnerNumberModel;

import jclient.Order;

import jmarketrules.MarketRule;

/**
 * The quantity spinner of an order: it steps by the order's minimum quantity (1 when its contract
 * has no market rule), and offers the values from a number on in a drop-down list.
 */
public class ValueSpinnerModel extends SpinnerNumberModel {
	/** How many values the drop-down list offers. */
	private static final int LIST_SIZE = 10;

	private final Order order;

	public ValueSpinnerModel(Order order) {
		super(Integer.valueOf(Math.max(0, order.getQuantity())), Integer.valueOf(0), null, Integer.valueOf(step(order)));
		this.order = order;
	}

	private static int step(Order order) {
		MarketRule rule = order.getArticle() == null ? null : order.getArticle().getMarketRule();
		return rule == null || rule.getMinQuantity() <= 0 ? 1 : rule.getMinQuantity();
	}

	public Order getOrder() {
		return order;
	}

	/** The values of the list, from next on, a step apart, as text. */
	public List<String> getValues(Number next) {
		int step = step(order);
		long first = next == null ? 0 : next.longValue();
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < LIST_SIZE; i++) {
			values.add(String.valueOf(first + (long) i * step));
		}
		return values;
	}

	/** The number of the text; lenient ignores what follows the number (a unit, say). */
	public Number parse(String text, boolean lenient) throws ParseException {
		String trimmed = text == null ? "" : text.trim();
		ParsePosition pos = new ParsePosition(0);
		Number value = NumberFormat.getNumberInstance(Locale.US).parse(trimmed, pos);
		if (value == null || (!lenient && pos.getIndex() != trimmed.length())) {
			throw new ParseException("Not a number: " + text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		}
		return value;
	}
}
