package pelbetec.privatehk;

import jclient.AppContext;

/**
 * Clears the busy state of the context unless it is closed.
 */
final class ClearBusyTask implements Runnable {

    @Override
    public void run() {
        // A closed context's status bar is left untouched.
        if (!this.session.isClosed()) {
            this.session.statusBar().setBusy(false);
        }
    }
    final AppContext session;

    ClearBusyTask(final AppContext session) {
        this.session = session;
    }
}
