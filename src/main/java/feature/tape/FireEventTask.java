package feature.tape;

/** Tells the model's listeners of an event, on the event thread. */
class FireEventTask implements Runnable {

    final TimeSalesTapeModel model;
    final TapeEvent.Type type;

    FireEventTask(TimeSalesTapeModel model, TapeEvent.Type type) {
        this.model = model;
        this.type = type;
    }

    @Override
    public void run() {
        TimeSalesTapeModel.notifyListeners(model, type);
    }
}
