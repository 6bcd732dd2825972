package jclient;

import java.awt.EventQueue;

import feature.welcome.ReadyListener;

/**
 * The welcome screen that the client shows while it starts. It is ready once the start-up work
 * that is queued on the event thread has run.
 */
public class WelcomeScreen {

    /** Tells the listener, on the event thread, once the screen is ready. */
    public void whenReady(final ReadyListener listener) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
    }
}
