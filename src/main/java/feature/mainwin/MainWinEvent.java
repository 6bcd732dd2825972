/*
 * Action event that carries the main frame it concerns. That frame is also the event source, with
 * id 0 and no command string.
 */
package feature.mainwin;

import java.awt.event.ActionEvent;

import jclient.MainFrame;

public class MainWinEvent extends ActionEvent {
    private final MainFrame window;

    public MainFrame getWindow() {
        return this.window;
    }

    public MainWinEvent(MainFrame window) {
        super(window, 0, (String) null);
        this.window = window;
    }
}
