package pelbetec.selection;

import java.util.ArrayList;

/**
 * The selected entries, in selection order.
 */
public class SelectionList extends ArrayList<SelectionEntry> {

	private static final long serialVersionUID = 1L;
}
