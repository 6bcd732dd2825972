package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The SummaryCells of a consensus, in the order the server sent them. */
public class SummaryCellList extends ArrayList<SummaryCell> {

	private static final long serialVersionUID = 1L;
}
