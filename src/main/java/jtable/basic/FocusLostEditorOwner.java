package jtable.basic;

/**
 * A table whose cell editor goes when the focus leaves it: the check runs a moment later.
 */
public interface FocusLostEditorOwner {

    void removeEditorOnFocusLost();

    void scheduleDeferredCheck();
}
