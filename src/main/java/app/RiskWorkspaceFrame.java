/*
 * Shows an 800 by 600 frame centred on screen that listens to its own window events, switching the
 * JalvaTra controller on when the frame is activated and off when it is closing or closed.
 */
package app;

import ia.jalvatra.JalvaTra;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import jclient.AppFrame;
import jclient.AppContext;

import trader.common.FrameStyle;
import trader.common.tag.ChainTags;

/**
 * The risk workspace frame.<br>
 *
 */
public class RiskWorkspaceFrame extends AppFrame implements WindowListener {

    /** The frame title. */
    private static final String TITLE = "Check Risk RN Workspace";

    /** The frame width. */
    private static final int WIDTH = 800;

    /** The frame height. */
    private static final int HEIGHT = 600;

    /** The JalvaTra instance. */
    private final JalvaTra jalvaTra;

    /**
     * Ctor.
     *
     * @param jalvaTra
     */
    public RiskWorkspaceFrame(final JalvaTra jalvaTra) {
        super(AppContext.instance(), TITLE, trader.common.ColorScheme.DEFAULT, FrameStyle.DEFAULT);
        this.jalvaTra = jalvaTra;
        applyColorScheme(trader.common.ColorScheme.DEFAULT);
        // Replaces the TITLE passed to the superclass constructor, so the tag text is the title
        // actually shown.
        this.setTitle(ChainTags.WORKSPACE_TITLE.text());
        this.setSize(new Dimension(WIDTH, HEIGHT));
        this.setLocationRelativeTo(null);
        // The frame observes itself; without this the handlers below never run and the controller
        // is never toggled.
        this.addWindowListener(this);
    }

    @Override
    public void windowActivated(WindowEvent e) {
        jalvaTra.getController().setActive(true);
    }

    @Override
    public void windowClosed(WindowEvent e) {
        jalvaTra.getController().setActive(false);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // The event feed hears of the close before the controller is switched off.
        RiskEventFeed.getInstance().onWindowClosing();
        jalvaTra.getController().setActive(false);
    }

    /**
     * Deactivation leaves the controller active; only closing or closed turns it off.
     */
    @Override
    public void windowDeactivated(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowOpened(WindowEvent e) {
    }

}
