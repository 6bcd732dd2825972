package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The StatRows of a consensus, in the order the server sent them. */
public class StatRowList extends ArrayList<StatRow> {

	private static final long serialVersionUID = 1L;
}
