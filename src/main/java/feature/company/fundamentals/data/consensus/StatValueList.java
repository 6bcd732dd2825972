package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The StatValues of a consensus, in the order the server sent them. */
public class StatValueList extends ArrayList<StatValue> {

	private static final long serialVersionUID = 1L;
}
