package jclient;

/**
 * Brings the status of a restored order up to date, on the event thread.
 */
class OrderSendTask implements Runnable {
    final LiveOrderProcessor owner;
    final Order order;

    OrderSendTask(LiveOrderProcessor owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void run() {
        LiveOrderProcessor.runStatusUpdate(owner, order);
    }
}
