/*
 * Configuration form panel with a single path field for the web browser location. The constructor
 * fills the field from the browser manager's current path, and apply confirms the field's entry
 * and writes its path back to the same manager.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigurationException;
import feature.configure.panels.generic.ConfigFormPanel;

import ji18n.Language;

import jclient.action.WebBrowserManager;

import veldaren.PathField;
import veldaren.PathFieldFactory;

import jutils.ChartUtils;

public class BrowserPathPanel extends ConfigFormPanel {

    public BrowserPathPanel() {
        final PathField path = PathFieldFactory.create(Language.get("Enter_complete_path_to_browser"), browserManager().getBrowserPath());
        m_path = path;

        addField(m_path, 100);
    }

    @Override
    public void apply(boolean notify) throws ConfigurationException {
        super.apply(notify);
        // The field confirms its entry before its path is read, so the value stored is the
        // confirmed one.
        m_path.onOk();
        browserManager().setBrowserPath(m_path.getPath());
    }

    /**
     * Looks up the manager stored under "WebBrowserMgr" in the settings holder and casts it. Any
     * exception from the lookup or the cast is logged and null is returned.
     */
    private WebBrowserManager browserManager() {
        try {
            return (WebBrowserManager)settingsHolder().managers().get("WebBrowserMgr");
        } catch (Exception e) {
            ChartUtils.logError(e);
        }
        return null;
    }

    private final PathField m_path;
}
