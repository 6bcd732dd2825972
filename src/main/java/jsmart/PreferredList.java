package jsmart;

import java.util.ArrayList;

/**
 * The values that smart routing prefers, in order of preference.
 */
public class PreferredList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;
}
