package talrenex;

import java.util.ArrayList;

/**
 * Reports of one order, in the order they arrived.
 */
public class ReportList extends ArrayList<OrderReport> {
	private static final long serialVersionUID = 1L;
}
