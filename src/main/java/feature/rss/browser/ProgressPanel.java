/*
 * A panel with a vertically centered label that acts as a progress listener. The busy flag keeps
 * repeated busy reports from queuing repeated show tasks. The visible change is made on the event
 * thread by ShowBusyTask or HideBusyTask, which reach the label through getLabelOf.
 */
package feature.rss.browser;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.rss.ProgressListener;
import trader.common.ComponentFactory;

public class ProgressPanel extends JPanel implements ProgressListener
{
    private final JLabel  label = new JLabel();
    private boolean busy = false;

    public ProgressPanel()
    {
        setBackground(PanelFactory.backgroundColor());

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(ComponentFactory.verticalGlue());
        add(label);
        add(ComponentFactory.verticalGlue());

        // The panel starts in the hidden, not-busy state.
        hideBusy();
    }

    public void showBusy()
    {
        // While busy, repeated calls post no task. hideBusy always clears the flag and posts a
        // hide task.
        if (busy) return;
        busy = true;
        SwingUtilities.invokeLater(new ShowBusyTask(this));
    }

    public void hideBusy()
    {
        busy = false;
        SwingUtilities.invokeLater(new HideBusyTask(this));
    }

    @Override
    public void onBusy(final int current, final int total, final String label)
    {
        showBusy();
    }

    @Override
    public void onDone(final String label)
    {
        hideBusy();
    }

    static JLabel getLabelOf(final ProgressPanel panel)
    {
        return panel.label;
    }
}
