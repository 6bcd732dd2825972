package com.ib.chart.common;

import com.ib.jolt.util.Objects;

import java.awt.Insets;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import calvarel.Directory;

/**
 * Displays a spinner over the content component while busy.
 */
public class BusyOverlay extends JLayeredPane // $codepro.audit.disable closeWhereCreated
{
    private static final int ICON_WIDTH = 20;
    private static final int ICON_HEIGHT = 20;
    private static final int OFFSET_X = -50;
    private static final int OFFSET_Y = -50;
    /**
     * Work that finishes within this delay never shows the spinner.
     */
    private static final int SHOW_DELAY_MS = 1000;

    final JComponent content;
    final SpinnerPanel spinner = new SpinnerPanel();
    final JLabel warningLabel = new JLabel(Directory.getInstance().getIaAdapter().getGuiTools().getIcon("warning_16x16", 16));
    /**
     * Daemon timer, so pending show tasks do not keep the JVM alive.
     */
    final Timer showTimer = new Timer(true);
    /**
     * Written by setBusy from any thread and read by the show and hide tasks on the event thread.
     */
    final AtomicBoolean busy = new AtomicBoolean(false);
    Insets margin = new Insets(0, 0, 0, 0);


    /**
     * Constructs the overlay for the given component.
     *
     * @param content
     */
    public BusyOverlay(JComponent content)
    {
        this.content = content;
        // Spinner and warning icon sit on PALETTE_LAYER so they paint above the content on
        // DEFAULT_LAYER.
        add(this.content, JLayeredPane.DEFAULT_LAYER);
        add(spinner, JLayeredPane.PALETTE_LAYER);
        add(warningLabel, JLayeredPane.PALETTE_LAYER);

        warningLabel.setSize(ICON_WIDTH, ICON_HEIGHT);
        ToolTipManager.sharedInstance().registerComponent(warningLabel);

        spinner.setVisible(false);
        warningLabel.setVisible(false);

        setLayout(new BusyOverlayLayout(this));
    }


    /**
     * Sets the margin and relayouts the overlay if it changed.
     *
     * @param margin the new margin
     */
    public void setMargin(Insets margin)
    {
        if (!Objects.equals(margin, this.margin))
        {
            this.margin = margin;
            revalidate();
            repaint();
        }
    }


    /**
     * Updates the busy state of the overlay.
     *
     * @param val whether busy
     */
    public void setBusy(boolean val)
    {
        // Only transitions act, so repeated setBusy(true) schedules no extra tasks. A quick true,
        // false, true schedules two, and each re-checks busy.
        if (val != busy.get())
        {
            busy.set(val);
            if (val)
            {
                try
                {
                    showTimer.schedule(new DelayedShowTask(this), SHOW_DELAY_MS);
                }
                catch (IllegalStateException e)
                {
                    // the timer has already been cancelled by dispose()
                }
            }
            else
            {
                // Hiding is queued on the event thread; the task re-checks busy so a later
                // setBusy(true) keeps the spinner.
                SwingUtilities.invokeLater(new HideSpinnerTask(this));
            }
        }
    }


    /**
     * Whether the overlay is busy.
     *
     * @return true if busy
     */
    public boolean isBusy()
    {
        return busy.get();
    }


    /**
     * Displays or hides the warning icon. The icon should be hidden if {@code tooltip} is {@code null} or empty.
     *
     * @param tooltip the tooltip for the icon or {@code null} or empty to hide the icon
     */
    public void setWarning(String tooltip)
    {
        boolean showIt = (tooltip != null) && !tooltip.isEmpty();
        // Revalidate when visibility changes, or when the icon stays visible with a different
        // tooltip; hidden to hidden never revalidates.
        boolean revalidate = (showIt == warningLabel.isVisible()) ? showIt && !Objects.equals(tooltip,
                                                                                              warningLabel.getToolTipText())
                                                                  : true;
        warningLabel.setVisible(showIt);
        warningLabel.setToolTipText(tooltip);
        if (revalidate)
        {
            warningLabel.revalidate();
            warningLabel.repaint();
        }
    }


    /**
     * Stops the {@link #showTimer}. Call this method as part of an enclosing component's {@code dispose()} method.
     */
    // $codepro.audit.disable unnecessaryNestedBlock
    public void dispose()
    {
        // After cancel, a later setBusy(true) throws IllegalStateException from schedule, which
        // setBusy swallows.
        showTimer.cancel();
        showTimer.purge();
    }
}
