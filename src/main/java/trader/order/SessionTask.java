/*
 * Lets a submission run on another thread: run passes the submitter's session and gate, together
 * with the callback, to OrderSession.submit.
 */
package trader.order;

/**
 * Runs a background submission on the session's own thread.
 */
class SessionTask implements Runnable {
    final OrderSubmitter submitter;
    final SubmitCallbackListener callback;
    
    SessionTask(OrderSubmitter submitter, SubmitCallbackListener callback) {
        this.submitter = submitter;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // The session and gate are read from the submitter when run starts, not when the task is
        // built.
        OrderSession.submit(this.submitter.session, this.submitter.gate, this.callback);
    }
}
