package feature.configure.panels.custom.monitored_panels;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

import jclient.SettingsHolder;
import jclient.action.WebBrowserManager;

/**
 * The browser path page (Configure > Browser Path) shows the path the browser manager holds and
 * stores the typed path, trimmed, on OK.
 */
public class BrowserPathPanelTest {

	@Test
	public void theTypedPathIsStoredWithTheBrowserManager() throws Exception {
		WebBrowserManager mgr = (WebBrowserManager) SettingsHolder.instance().managers().get("WebBrowserMgr");
		mgr.setBrowserPath("/usr/bin/old");
		BrowserPathPanel panel = new BrowserPathPanel();
		panel.load();
		JTextField field = (JTextField) ((java.awt.Container) panel.getComponent(0)).getComponent(1);
		assertEquals("/usr/bin/old", field.getText());
		field.setText(" /opt/browser/bin/browser ");
		panel.save();
		assertEquals("/opt/browser/bin/browser", mgr.getBrowserPath());
	}
}
