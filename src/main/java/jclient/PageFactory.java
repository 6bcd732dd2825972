package jclient;

/**
 * Makes the pages of the client's windows; a page holder lends the pages of its factory.
 */
public class PageFactory {

    /** A new page of the context. */
    public Page create(AppContext app) {
        return new Page();
    }
}
