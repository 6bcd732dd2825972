/*
 * Settings page for persistent tickets. The header holds a follow-me check box with its note, and
 * the body stacks a mode selector above a contract settings panel. load copies the config into the
 * check box and the mode selector. save writes them back, confirms the contract panel, commits the
 * context and then notifies the config's listeners.
 */
package trader.permticket;

import feature.configure.ContractConfigPanel;
import feature.font.FontType;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.border.Border;

import jclient.AppContext;

import veldaren.ControlFactory;

import trader.common.ComponentFactory;
import trader.common.tag.ChainCheckBox;
import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigurablePanel;
import trader.configuration.data.ConfigurationContext;
import trader.configuration.data.ConfigurationPanel;

import obtator.veldaren.StackLayout;

public class PersistentOrderTicketConfigPanel extends ConfigurationPanel
  implements ConfigurablePanel
{
  private static final int GAP = 6;
  /**
   * Indents by 21 pixels, on the left side only.
   */
  private static final Border INDENT_BORDER = BorderFactory.createEmptyBorder(0, 21, 0, 0);
  
  private final PersistentOrderTicketConfig config;
  private final JCheckBox checkBox = new ChainCheckBox(ChainTags.FOLLOW_ME);
  private final ModeSelectorPanel modeChooser = new ModeSelectorPanel();
  private ContractConfigPanel contractEditor;
  
  public PersistentOrderTicketConfigPanel(PersistentOrderTicketConfig config)
  {
    super(config, true);
    this.config = config;
    getHeaderPanel().add(ComponentFactory.createRow(0, 0, 0, new Component[] { checkBox, ControlFactory.createLabel(ChainTags.FOLLOW_ME_NOTE.text()) }));
    
    getBodyPanel().setLayout(new StackLayout(1, 5, 5));
    getBodyPanel().add(modeChooser);
    getBodyPanel().add(contractEditor = new ContractConfigPanel(FontType.ORDER_ENTRY));
  }
  
  @Override
  public void load(ConfigurationContext context)
  {
    checkBox.setSelected(config.getUseFollowMe());
    // The contract panel isn't loaded here; it only takes part in save.
    ModeSelectorPanel.selectModeOf(modeChooser, config);
  }
  
  @Override
  public void save(ConfigurationContext context)
  {
    config.setUseFollowMe(checkBox.isSelected());
    ModeSelectorPanel.saveModeOf(modeChooser, config);
    contractEditor.onOK();
    // The commit comes before the listeners fire, so the listeners fire only after the new
    // settings are committed.
    context.commit();
    // the open tickets take the new settings
    config.fireChangeListeners();
  }

  /** The client, whose features decide which modes the page offers. */
  static AppContext getServicesOf()
  {
    return AppContext.getInstance();
  }

  /** The indent of the descriptions below the options. */
  static Border getIndentBorder()
  {
    return INDENT_BORDER;
  }
}
