package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The SectionEntrys of a consensus, in the order the server sent them. */
public class SectionList extends ArrayList<SectionEntry> {

	private static final long serialVersionUID = 1L;
}
