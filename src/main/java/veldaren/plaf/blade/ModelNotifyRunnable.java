/*
 * Calls modelChanged on each listener of the model, reading the live list when run rather than a
 * copy taken when scheduled.
 */
package veldaren.plaf.blade;

class ModelNotifyRunnable implements Runnable {
    final TabsModel model;


    ModelNotifyRunnable(TabsModel model) {
        this.model = model;
    }


    @Override
    public void run() {
        for (TabModelListener listener : TabsModel.getListeners(model)) {
            listener.modelChanged();
        }
    }
}
