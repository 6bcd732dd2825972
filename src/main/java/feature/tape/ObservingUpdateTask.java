package feature.tape;

/** Sets whether the model is live, on the event thread. */
class ObservingUpdateTask implements Runnable {

    final TimeSalesTapeModel model;
    final boolean observing;

    ObservingUpdateTask(TimeSalesTapeModel model, boolean observing) {
        this.model = model;
        this.observing = observing;
    }

    @Override
    public void run() {
        TimeSalesTapeModel.applyObserving(model, observing);
    }
}
