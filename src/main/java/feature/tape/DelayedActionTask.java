package feature.tape;

/** Ends the wait for data of the model: its subscription is refreshed. */
class DelayedActionTask implements Runnable {

    final TimeSalesTapeModel model;

    DelayedActionTask(TimeSalesTapeModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        TimeSalesTapeModel.setWaitingForData(model, false);
        TimeSalesTapeModel.refreshSubscription(model);
    }
}
