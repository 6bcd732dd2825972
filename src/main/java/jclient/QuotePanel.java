package jclient;

import jclient.page.PageSettings;

/**
 * A panel of quote rows whose rows can be expanded, with the settings of its page.
 */
public interface QuotePanel {

    /** Expands the selected row, or collapses it when expanded. */
    void toggleExpansion();

    PageSettings getPageSettings();
}
