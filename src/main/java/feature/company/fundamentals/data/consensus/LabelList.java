package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The Labels of a consensus, in the order the server sent them. */
public class LabelList extends ArrayList<Label> {

	private static final long serialVersionUID = 1L;
}
