/*
 * Observer that ignores every update it receives and does nothing.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

public class NoOpObserver implements Observer, ObserverListener {

    @Override
    public void update(Observable o, Object arg) {
    }
}
