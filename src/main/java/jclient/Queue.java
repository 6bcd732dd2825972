package jclient;

import javax.swing.SwingUtilities;

/**
 * Runs posted tasks later, one after the other, on the event thread.
 */
public class Queue {
    public void post(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
