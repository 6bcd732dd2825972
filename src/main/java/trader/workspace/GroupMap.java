package trader.workspace;

import java.util.LinkedHashMap;

import belvalio.WindowGroup;

import trader.configuration.data.QuoteElement;

/** The contract last selected in each window group, as it is saved with the workspace. */
public class GroupMap extends LinkedHashMap<WindowGroup, QuoteElement> {

	private static final long serialVersionUID = 1L;
}
