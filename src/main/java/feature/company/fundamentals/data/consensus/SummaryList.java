package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The SummaryEntrys of a consensus, in the order the server sent them. */
public class SummaryList extends ArrayList<SummaryEntry> {

	private static final long serialVersionUID = 1L;
}
