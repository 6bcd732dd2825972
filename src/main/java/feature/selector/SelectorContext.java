package feature.selector;

/** The context a selector popup is opened in; destroyed when the popup replaces it. */
public interface SelectorContext {

    /** Releases what the context holds. */
    void destroy();
}
