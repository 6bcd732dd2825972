package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The EstimateValues of a consensus, in the order the server sent them. */
public class EstimateValueList extends ArrayList<EstimateValue> {

	private static final long serialVersionUID = 1L;
}
