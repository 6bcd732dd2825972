/*
 * Opens the settings dialog at the settings page over the main frame; the action's buttons show
 * that page's name as their tool tip.
 */
package trader.permticket;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.AppContext;

import jutils.ChartUtils;

import feature.configure.plugins.generic.ConfigKeys;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;
import trader.configuration.data.AbstractConfiguration;

final class OpenSettingsAction extends ChainAction
{
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // The node name is looked up again each time the action runs.
    String key = AbstractConfiguration.getInstance().getSettingsDialog().findNodeName(ConfigKeys.SETTINGS_SECTION, ConfigKeys.SETTINGS_PAGE);
    // A missing config node is logged with the section and page names, and nothing is opened.
    if (key == null) {
      StringBuilder message = new StringBuilder();
      message.append("Can't open settings, since config node ");
      message.append(ChainTags.SETTINGS_SECTION.text()).append("->");
      message.append(ChainTags.SETTINGS_PAGE.text());
      message.append(" wasn't found.");
      ChartUtils.logError(message.toString());
      return;
    }
    AbstractConfiguration.getInstance().getSettingsDialog().open(key, AppContext.getMainFrame());
  }
  
  @Override
  public JButton createButton()
  {
    JButton button = super.createButton();
    button.setToolTipText(ChainTags.SETTINGS_PAGE.text());
    return button;
  }
}
