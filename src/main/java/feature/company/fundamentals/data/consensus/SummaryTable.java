package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The SummaryRows of a consensus, in the order the server sent them. */
public class SummaryTable extends ArrayList<SummaryRow> {

	private static final long serialVersionUID = 1L;
}
