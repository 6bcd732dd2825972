package app;

import java.awt.Window;

import jclient.AppContext;

/**
 * A Runnable task to launch a component.
 *
 * 
 */
class ShowWindowTask implements Runnable {
    
    /** The window needing to be displayed. */
    final Window window;
    
    /** The window text. */
    final String text;
    
    /** The window owner. */
    final WindowOwner owner;
    
    /**
     * Ctor.
     * 
     * @param window
     * @param text
     * @param owner
     */
    ShowWindowTask(final WindowOwner owner, final Window window, final String text) {
        this.owner = owner;
        this.window = window;
        this.text = text;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The UI manager is looked up when the task runs, not when it is constructed.
        AppContext.instance().getUiManager().getWindowSupport().showWindow(window, text);
    }
    
}
