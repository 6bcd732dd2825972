package trader.order;

/**
 * Finishes a submission on the Swing event thread: the submitter hands the order to its handler.
 */
class CallbackRunnable implements Runnable {
    final SubmitCallback callback;
    
    CallbackRunnable(SubmitCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        this.callback.submitter.handle();
    }
}
