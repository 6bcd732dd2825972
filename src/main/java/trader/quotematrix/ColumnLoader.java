package trader.quotematrix;

import jclient.page.PageSettings;

/** Loads the meta columns of a quote matrix's content into its page, with the window's page settings. */
public interface ColumnLoader {

	void load(ArMetaColumnContent columns, PageSettings settings);
}
