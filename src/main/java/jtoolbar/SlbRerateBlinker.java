package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.Timer;

import feature.slb.SlbBlinkType;
import feature.slb.SlbConfig;
import feature.slb.SlbRerateMgr;

import jclient.AppContext;
import jclient.MainFrame;

import talrenex.ExecObserver;

/**
 * Observes the stock loan rerate manager: while rerate requests are pending, and the stock loan
 * settings say to blink on a rerate, the Trades button of the main toolbar blinks; a toolbar
 * without one (the anchor toolbar's items) blinks its Launch Trading button, which opens the Trade
 * menu.
 */
public final class SlbRerateBlinker implements ExecObserver, ActionListener {

    private static final Color LIT = new Color(255, 200, 0);

    private final SlbRerateMgr mgr;
    private final Timer timer = new Timer(500, this);
    private JButton button;
    private boolean lit;

    public SlbRerateBlinker(SlbRerateMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public void execsChanged() {
        SlbConfig config = AppContext.getInstance().getWorkspace().getConfigs().getSlbConfig();
        SlbBlinkType type = config == null ? null : config.getBlinkOnRerate();
        if (!mgr.hasNoPendingRequests() && type != null && type.shouldBlink()) {
            timer.start();
            return;
        }
        timer.stop();
        light(false);
    }

    public boolean isBlinking() {
        return timer.isRunning();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        light(!lit);
    }

    private void light(boolean on) {
        lit = on;
        MainFrame frame = AppContext.getMainFrame();
        JtsToolbar toolbar = frame == null ? null : frame.getToolbar();
        Component c = toolbar == null ? null : toolbar.findItem(JtsToolbar.TRADES);
        if (c == null && toolbar != null) {
            c = toolbar.findItem(JtsToolbar.LAUNCH_TRADING);
        }
        if (button != null && button != c) {
            button.setBackground(null);
        }
        button = c instanceof JButton ? (JButton) c : null;
        if (button != null) {
            button.setBackground(on ? LIT : null);
            button.setOpaque(on);
        }
    }
}
