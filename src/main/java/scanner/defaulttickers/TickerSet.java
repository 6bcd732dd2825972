package scanner.defaulttickers;

import java.util.ArrayList;

import jfix.Contract2;

/**
 * The default contracts of one kind (stocks, futures or currency pairs), in order.
 */
public class TickerSet extends ArrayList<Contract2> {
	private static final long serialVersionUID = 1L;
}
