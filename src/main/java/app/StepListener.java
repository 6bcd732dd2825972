package app;

/** Notified when a step is done */
public interface StepListener {
    
    /**
     * Called when a step is done.
     */
    void onStepDone();
}
