package pelbetec.privatehk;

/**
 * A window that shows the current context (the active tab's contract) and is told when it changes.
 */
interface ContextRefreshable {
    void refreshContext();
}
