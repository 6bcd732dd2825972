package feature.group;

/** Interface implemented by windows that wish to listen for events about grouped windows. */
public interface GroupEventListener {
    /**
     * Handle an event about the state of grouped windows.
     */
    void onWindowGroupEvent();
}
