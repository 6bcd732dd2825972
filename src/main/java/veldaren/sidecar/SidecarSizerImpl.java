package veldaren.sidecar;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

/**
 * Grows or shrinks a sidecar's content to its packed size in a few steps; when done it ends the
 * pack animation and lets the content scroll again.
 */
class SidecarSizerImpl implements SidecarSizer, ActionListener {

    private static final int STEPS = 6;

    private final SidecarDialog dialog;
    private final Window window;
    private final Timer timer = new Timer(15, this);
    private int targetWidth;
    private int targetHeight;
    private int startWidth;
    private int startHeight;
    private int step;

    SidecarSizerImpl(SidecarDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public void setTargetWidth(int width) {
        targetWidth = width;
    }

    public void setTargetHeight(int height) {
        targetHeight = height;
    }

    /** Targets are content sizes; the window keeps the space it has around its content. */
    public void start() {
        startWidth = window.getWidth();
        startHeight = window.getHeight();
        int frameW = startWidth - dialog.getContentPane().getWidth();
        int frameH = startHeight - dialog.getContentPane().getHeight();
        targetWidth += frameW;
        targetHeight += frameH;
        step = 0;
        timer.start();
    }

    public void stop() {
        timer.stop();
    }

    public void actionPerformed(ActionEvent e) {
        step++;
        int w = startWidth + (targetWidth - startWidth) * step / STEPS;
        int h = startHeight + (targetHeight - startHeight) * step / STEPS;
        window.setSize(w, h);
        if (step >= STEPS) {
            timer.stop();
            ((JComponent) dialog.getContentPane()).putClientProperty(SidecarDialog.PACK_ANIMATION_KEY, Boolean.FALSE);
            dialog.getContentPanel().getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            window.validate();
        }
    }
}
