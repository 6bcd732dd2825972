package belvalio;

import java.util.ArrayList;

/**
 * The contents of a window, in display order.
 */
public class ListOfContents extends ArrayList<AbstractContent> {

	private static final long serialVersionUID = 1L;
}
