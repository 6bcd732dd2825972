package jclient;

import javax.swing.JFrame;

import veldaren.ProgressListener;

/**
 * A frame of the client that shows a busy glass pane over its content while work runs.
 */
class ClientFrame extends JFrame {

    ClientFrame(String title) {
        super(title);
    }

    /** Shows the glass pane; the listener returned hides it once the work has finished. */
    ProgressListener showBusy() {
        getGlassPane().setVisible(true);
        return new GlassPaneHider(this);
    }
}
