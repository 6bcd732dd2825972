package jtable.basic;

/**
 * The action that does nothing: a simulated click with it only selects and edits the cell.
 */
final class NoOpAction implements Runnable {

    public void run() {
    }
}
