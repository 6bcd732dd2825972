package veldaren.wintab;

/** A model that tells its listeners of the changes of its state. */
public interface WintabListenerSupport {

    void addListener(WintabCallback listener);

    void removeListener(WintabCallback listener);
}
