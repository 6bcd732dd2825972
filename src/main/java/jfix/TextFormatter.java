package jfix;

import java.util.Collections;
import java.util.List;

/**
 * Changes the text of a cell before it is shown, such as shortening it. A formatter that has
 * nothing to change gives back the same string.
 */
public interface TextFormatter {

	/** No formatters. */
	List<TextFormatter> NONE = Collections.emptyList();

	String format(String text);
}
