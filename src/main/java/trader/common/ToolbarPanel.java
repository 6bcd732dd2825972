/*
 * Horizontal panel holding one toolbar button, optionally preceded by a spacer. It also carries
 * refresh machinery: an updater, a lazily created delay timer and an optional listener told about
 * panel changes. The updater and the two tasks are built with this panel during field
 * initialization. The package-level static helpers let them reach its private state, such as
 * starting or stopping the timer and firing the change notice.
 */
package trader.common;

import java.awt.GridBagConstraints;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.ui.Updater;

import jtoolbar.ToolbarButton;

import trader.common.tag.Tags;

import obtator.jutils.thread.DelayedTimer;

/**
 A JPanel holding a toolbar button, optionally preceded by a spacer.
 */
public class ToolbarPanel extends JPanel
{
    /**
     * Delay passed to DelayedTimer.create when the timer is first built.
     */
    private static final int REFRESH_INTERVAL = 5000;
    private DelayedTimer timer;
    private ToolbarPanelUpdater updater = new ToolbarPanelUpdater( this);
    private PanelChangeListener listener = null;
    private final Runnable timerTask = new PanelTimerTask( this);
    private final Runnable refreshTask = new PanelRefreshTask( this);
    private final ToolbarButton topToolbar =
            new ToolbarMenuAction( this, "", veldaren.plaf.IconFactory.createIcon( 7)).getToolbarButton();
    
    public ToolbarPanel( boolean addToolbar)
    {
        topToolbar.setToolTipText( Tags.PANEL_TOOLBAR.getText());
        setLayout( new BoxLayout( this, BoxLayout.X_AXIS));
        addSpacer( addToolbar);
    }
    
    public void setListener( PanelChangeListener chartUpdateListener)
    {
        listener = chartUpdateListener;
    }
    
    /**
     Adds the toolbar button, preceded by a spacer if requested.
     @param addToolbar true to add the spacer first
    */
    public void addSpacer( boolean addToolbar)
    {
        // Despite its name, this also adds the toolbar button, after the spacer when the flag is
        // true.
        addItems( addToolbar, null);
    }
    
    public void addItems( boolean addToolbar, GridBagConstraints constraints)
    {
        if( addToolbar)
        {
            add( new veldaren.plaf.Spacer( 90, 18, 18));
        }
        
        // Null constraints use the plain add, which suits the BoxLayout set in the constructor.
        if( constraints == null)
        {
            add( topToolbar);
        }
        else
        {
            add( topToolbar, constraints);
        }
    }
    
    private void onPanelChanged()
    {
        // Without a listener, the change notice is dropped.
        if( listener == null)
        {
            return;
        }
        listener.panelChanged();
    }
    
    public void refresh()
    {
        // Stops any running timer before the updater refreshes. Before the first startTimer call,
        // this stop does nothing.
        stopTimer();
        updater.refresh();
    }
    
    private void startTimer()
    {
        // Created once and reused, so later calls only restart it with refreshTask.
        if( timer == null)
        {
            timer = DelayedTimer.create( REFRESH_INTERVAL, refreshTask);
        }
        
        timer.start();
    }
    
    private void stopTimer()
    {
        if( timer == null)
        {
            return;
        }
        
        timer.stop();
    }
    
    /**
     * @return the updater
     */
    public Updater getUpdater()
    {
        return updater;
    }
    
    public void reloadItems()
    {
        updater.reload();
    }

    static ToolbarButton getToolbar(ToolbarPanel panel)
    {
        return panel.topToolbar;
    }

    static ToolbarPanelUpdater getUpdaterOf(ToolbarPanel panel)
    {
        return panel.updater;
    }

    static Runnable getTimerTask(ToolbarPanel panel)
    {
        return panel.timerTask;
    }

    static void invokePanelChanged(ToolbarPanel panel)
    {
        panel.onPanelChanged();    
    }

    static void invokeStartTimer(ToolbarPanel panel)
    {
        panel.startTimer();    
    }

    static void invokeStopTimer(ToolbarPanel panel)
    {
        panel.stopTimer();    
    }
}
