package feature.watchlist;

import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixPage;

/**
 * The Class PendingEntry.
 */
class PendingEntry {

    /** The source. */
    private final QuoteMatrixPage source;

    /** The content. */
    private final QuoteMatrixContent content;

    /**
     * Gets the source.
     *
     * @return the source
     */
    private QuoteMatrixPage getSource() {
        return source;
    }

    /**
     * Gets the content.
     *
     * @return the content
     */
    private QuoteMatrixContent getContent() {
        return content;
    }

    /**
     * Instantiates a new pending entry.
     *
     * @param pSource the source
     * @param pContent the content
     */
    PendingEntry(QuoteMatrixPage pSource, QuoteMatrixContent pContent) {
        // An immutable pair; queued entries are grouped by the identity of their source page.
        source = pSource;
        content = pContent;
    }

    /**
     * Gets the source.
     *
     * @param entry the entry
     * @return the source
     */
    static QuoteMatrixPage getSource(PendingEntry entry) {
        // Gives other classes in the package read access to the private getters.
        return entry.getSource();
    }

    /**
     * Gets the content.
     *
     * @param entry the entry
     * @return the content
     */
    static QuoteMatrixContent getContent(PendingEntry entry) {
        return entry.getContent();
    }

}
