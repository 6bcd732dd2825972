package scanner.defaulttickers;

import java.util.ArrayList;

import jfix.ContractFields;

/**
 * The default contracts of one kind (stocks, futures or currency pairs), in order.
 */
public class TickerSet extends ArrayList<ContractFields> {
	private static final long serialVersionUID = 1L;
}
