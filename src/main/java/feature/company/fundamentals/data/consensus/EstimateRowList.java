package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The EstimateRows of a consensus, in the order the server sent them. */
public class EstimateRowList extends ArrayList<EstimateRow> {

	private static final long serialVersionUID = 1L;
}
