package trader.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import jclient.Order;

/**
 * The pacing timer of one order. While it runs, changes to the order are held back; a change held
 * back is sent when the timer expires.
 */
class OrderTimer implements ActionListener {
    final OrderEventHandler handler;
    final Order order;
    private final Timer timer;
    private boolean sendOnExpiry;
    
    OrderTimer(OrderEventHandler handler, Order order, int delay) {
        this.handler = handler;
        this.order = order;
        this.timer = new Timer(Math.max(delay, 0), this);
        this.timer.setRepeats(false);
    }
    
    boolean isRunning() {
        return timer.isRunning();
    }
    
    /** Starts the timer; when sendOnExpiry is set the order is sent once it expires. */
    void start(boolean sendOnExpiry, int delay) {
        this.sendOnExpiry = sendOnExpiry;
        timer.setInitialDelay(Math.max(delay, 0));
        timer.restart();
    }
    
    /** Holds a further change back: the timer starts over and sends the order when it expires. */
    void restart() {
        this.sendOnExpiry = true;
        timer.restart();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (sendOnExpiry) {
            sendOnExpiry = false;
            if (order.isSubmitted()) {
                handler.dispatchOrder(order);
            }
        }
    }
}
