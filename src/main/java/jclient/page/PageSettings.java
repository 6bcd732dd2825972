package jclient.page;

/** The settings of a page of quotes. */
public class PageSettings {

    private boolean quoteMatrix;

    /** Whether the page is a quote matrix. */
    public boolean isQuoteMatrix() {
        return quoteMatrix;
    }

}
