package app;

/**
 * Runs onBatchQueryDone on the given query task.
 */
class BatchDoneNotifier implements Runnable {

    final ContractQueryTask listener;

    BatchDoneNotifier(final ContractQueryTask l) {
        this.listener = l;
    }

    @Override
    public void run() {
        listener.onBatchQueryDone();
    }
}
