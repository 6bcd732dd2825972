/*
 * Configuration panel that stacks the time holder, an optional IBIS panel and the widget holder,
 * with the two holders taken from the shared data holder source. The constructor registers a
 * TimeDataListener with that source and destroy removes it. loadSettings reloads the IBIS panel
 * when there is one and refreshes the source. apply saves the IBIS panel, asks the time holder to
 * accept the change, and refreshes the source only when it does.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.data_holders.DataHolderSource;
import feature.configure.data_holders.DataListener;
import feature.configure.data_holders.TimeHolder;
import feature.configure.data_holders.WidgetHolder;
import feature.configure.panels.generic.ConfigFormPanel;
import feature.configure.plugins.generic.ConfigKeys;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import belvalio.SystemSettings;

import trader.common.ComponentFactory;

import obtator.jclient.context.IApplicationContext;

import feature.configure.ConfigurationException;

public class TimeSettingsPanel extends ConfigFormPanel {

    /**
     * Both static helpers look the object up through settingsHolder on every call.
     */
    private static SystemSettings systemSettings() { return settingsHolder().settings().systemSettings(); }

    private static DataHolderSource dataHolderSource() { return settingsHolder().dataHolders().source(); }

    /** the IBIS panel is only shown in IBIS mode */
    public TimeSettingsPanel(ConfigKeys keys) {
        final DataHolderSource source = dataHolderSource();
        m_time = source.timeHolder();
        m_widget = source.widgetHolder();
        source.addListener(m_dataListener);
        m_panel.setLayout(new BoxLayout(m_panel, BoxLayout.Y_AXIS));
        m_panel.add(m_time);
        m_panel.add( ComponentFactory.createGap() );
        // The mode is checked once, at construction. Outside IBIS mode m_ibis stays null, and
        // apply and loadSettings both test for that.
        if (settingsHolder().applicationContext().mode() == IApplicationContext.Mode.IBIS) {
            m_ibis = new IbisPanel(this, keys);
            m_panel.add(m_ibis);
        } else {
            m_ibis = null;
        }
        m_panel.add( ComponentFactory.createSeparator() );
        m_panel.add(m_widget);
        m_panel.add(Box.createVerticalGlue());
        setContent(m_panel);
    }

    @Override
    public void apply(boolean notify) throws ConfigurationException {
        super.apply(notify);
        if (m_ibis != null) {
            m_ibis.save();
        }

        // On failure an exception names the time editor, and the source refresh is skipped. The
        // IBIS panel has already been saved by then.
        if (!m_time.onTimeChanged()) {
            throw new ConfigurationException(getPanelId(), m_time.getEditor(), "", false);
        }

        dataHolderSource().refresh();
    }

    @Override
    protected void loadSettings() {
        super.loadSettings();
        if (m_ibis != null) {
            m_ibis.reload();
        }
        dataHolderSource().refresh();
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        m_panel.doLayout();
        // The stacked panel is laid out again and then set once more as the content.
        setContent(m_panel);
    }

    @Override
    public void destroy() {
        dataHolderSource().removeListener(m_dataListener);
    }

    private final TimeHolder m_time;
    private final WidgetHolder m_widget;
    private final IbisPanel m_ibis;
    /**
     * Created during field initialization, before the constructor body runs, so it already exists
     * when the constructor registers it.
     */
    private final DataListener m_dataListener = new TimeDataListener(this);

    private final JPanel m_panel = new JPanel();

}
