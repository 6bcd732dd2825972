/*
 * Progress listener that hides the client frame's glass pane once the progress it watches
 * finishes.
 */
package jclient;

import veldaren.ProgressEvent;
import veldaren.ProgressListener;

class GlassPaneHider implements ProgressListener {

    GlassPaneHider(ClientFrame client) {
        super();
        this.owner = client;
    }

    @Override
    public void finished(final ProgressEvent progress) {
        owner.getGlassPane().setVisible(false);
    }

    final ClientFrame owner;

}
