/*
 * Edits the global toolbar settings: visibility, icons, text, large icons, font name and size, the
 * show-on-detached and simplified-actions flags, and the item list held in a ConfigListPanel. load
 * copies the stored ToolbarSetting and general settings into the controls, then derives which
 * controls are enabled. apply validates the controls, writes them back and notifies
 * ToolbarManager. Some option controls report to a shared listener, and a settings listener is
 * registered with the client notifier at construction. When simplified actions are available and
 * chosen, most controls are disabled and the whole content area is hidden.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.configure.ConfigurationException;

import feature.font.FontList;

import jclient.SettingsHolder;

import jclient.page.ClientFlags;

import ji18n.Language;

import belvalio.ToolbarSetting;

import jtoolbar.ToolbarEvent;

import jtoolbar.ToolbarManager;

import veldaren.ComponentArea;

import trader.common.ComponentFactory;

import trader.common.PropertyStore;

import trader.common.tag.ChainTag;

import trader.common.tag.ChainTags;

import trader.common.tag.TagCheckBox;

import trader.common.tag.TagToggle;

import trader.common.ui.FormPanel;

/**
 * A panel of simple toolbar settings - those that pertain to the toolbar as a whole.
 */
public class ToolbarSettingsPanel extends JPanel
{
  /**
   * Each lookup goes through the SettingsHolder singleton rather than a stored reference.
   */
  public static SettingsHolder getClient()
  {return SettingsHolder.getInstance();}

  /**
   * Property store of the configuration context, used to announce simplified_actions changes.
   */
  private static PropertyStore getConfig()
  {return getClient().getConfiguration().getContext().getProperties();}

  private final TagCheckBox showToolbarBox = new TagCheckBox(
      "Show_toolbar");
  private final TagCheckBox showIconsBox = new TagCheckBox(
      "Show_icons");
  private final TagCheckBox largeIconsBox = new TagCheckBox(
      "Use_large_icons");
  private final TagCheckBox showTextBox = new TagCheckBox(
      "Show_text");
  private final TagToggle dockSelector =
      new TagToggle(ChainTags.SIMPLIFIED_ACTIONS, ChainTags.SIMPLIFIED_ACTIONS_TOOLTIP, false);
  private final TagCheckBox showOnDetachedBox = new TagCheckBox(
    		"Show_toolbar_on_detached");
  /**
   * The offered sizes are the strings 9 to 18. loadSettings selects by String.valueOf, so a stored
   * size outside this range matches no entry and the combo keeps its previous selection.
   */
  private final String[] fontSizeNames = new String[] {"9", "10", "11", "12", "13", "14",
    "15", "16", "17", "18"};
  private final String[] fontNames = FontList.getFontNames();
  private final JComboBox fontNameCombo = new JComboBox(fontNames);
  private final JComboBox fontSizeCombo = new JComboBox(fontSizeNames);
  private final ConfigListPanel itemsPanel;
  private final javax.swing.JButton actionButton;
  private javax.swing.JPanel contentPanel;
  /**
   * handles changes in the options.
   */
  private final ActionListener optionListener = new ToolbarOptionListener(this);
  private final PropertyChangeListener settingsListener = new SettingsChangeListener(this);

  public ToolbarSettingsPanel(ConfigListModel model)
  {
    super();
    // Only the icons box, the text box and the simplified toggle get the option listener; these
    // are the controls whose state updateEnabledStates reads. Changes to show toolbar or large
    // icons trigger nothing until apply.
    showIconsBox.addActionListener(optionListener);
    showTextBox.addActionListener(optionListener);
    dockSelector.getButton().addActionListener(optionListener);
    dockSelector.getButton().setAlignmentX(0f);
    itemsPanel = new ConfigListPanel(model);
    itemsPanel.setBorder(ComponentFactory.createTitledBorder(""));
    JPanel checkPanel = new JPanel();
    // Two columns with a 5px vertical gap; rows grow as boxes are added, so the first row holds
    // show toolbar and show icons.
    checkPanel.setLayout(new GridLayout(0, 2, 0, 5));
    checkPanel.add(showToolbarBox);
    checkPanel.add(showIconsBox);
    checkPanel.add(largeIconsBox);
    checkPanel.add(showTextBox);
    checkPanel.setAlignmentX(0f);
    showOnDetachedBox.setAlignmentX(0f);

    FormPanel fontNamePanel = new FormPanel();
    fontNamePanel.addRow(new ChainTag("Font_name"),
        fontNameCombo);
    fontNamePanel.addRow(new ChainTag("Font_size"),
        fontSizeCombo);
    fontNamePanel.setBorder(new ChainTag("Font").createBorder());

    JPanel checkBoxPanel = new JPanel();
    checkBoxPanel.setBorder(ComponentFactory.createTitledBorder(
    	ChainTags.TOOLBAR_OPTIONS.getLabel()));
    checkBoxPanel.setLayout(new BoxLayout(checkBoxPanel, BoxLayout.PAGE_AXIS));
    checkBoxPanel.add(
    	ComponentFactory.wrapInPanel(new Component[] {checkPanel}));
    // The show-on-detached box is only placed with trading permission, yet loadSettings and
    // saveSettings always handle it. Without permission, the loaded value is written back
    // unchanged.
    if (getClient().getPermissions().allowsTradingAction())
    {
      checkBoxPanel.add(ComponentFactory.createVerticalGap());
      checkBoxPanel.add(ComponentFactory.wrapInPanel(new Component[] {showOnDetachedBox}));
    }
    checkBoxPanel.add(Box.createVerticalGlue());
    actionButton = new ToolbarSettingsAction(this,
    		ChainTags.TOOLBAR_ACTION).createActionButton();
    fontNamePanel.setAlignmentX(0f);
    actionButton.setAlignmentX(0f);
    JPanel optionsPanel = new JPanel();
    optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
    optionsPanel.add(fontNamePanel);
    optionsPanel.add(ComponentFactory.createGap());
    optionsPanel.add(actionButton);
    JPanel outerPanel = new JPanel();
    outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.X_AXIS));
    outerPanel.add(checkBoxPanel);
    outerPanel.add(ComponentFactory.createGap());
    outerPanel.add(optionsPanel);
    outerPanel.add(Box.createHorizontalGlue());
    setLayout(new BorderLayout());
    // The simplified toggle appears at the top only when both trading permission and the
    // simplified-actions flag hold.
    if (getClient().getPermissions().allowsTradingAction())
    	if (ClientFlags.isSimplifiedActionsAvailable())
    	{	
        JPanel dockPanel = ComponentFactory.wrapInPanel(new Component[] {dockSelector});
        dockPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        add(dockPanel, BorderLayout.PAGE_START);
    	}
    contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
    contentPanel.add(outerPanel);
    contentPanel.add(ComponentFactory.createSectionGap());
    contentPanel.add(itemsPanel);
    add(contentPanel, BorderLayout.CENTER);
    // From here on, client settings notifications reach SettingsChangeListener for this panel.
    getClient().getNotifier().addListener(settingsListener);
  }

  public void apply() throws ConfigurationException
  {
    // Showing the toolbar with neither text nor icons is rejected before anything is saved, and
    // the exception carries the Toolbar page and this panel. A hidden toolbar passes whatever the
    // two boxes hold.
    if (showToolbarBox.isSelected() && !showTextBox.isSelected() && !showIconsBox.isSelected())
      throw new ConfigurationException(getClient().getConfiguration().getPage("Toolbar"), this,
          Language.get("You_must_show_either_text_or_icons"));
    // ToolbarManager is notified only after every setting has been written.
    saveSettings();
    ToolbarManager.notifyChange(new ToolbarEvent());
  }

  private void saveSettings()
  {
    ToolbarSetting setting = SettingsHolder.getInstance().getSettings().getToolbarSetting();
    setting.setShowToolbar(showToolbarBox.isSelected());
    setting.setShowText(showTextBox.isSelected());
    setting.setShowIcons(showIconsBox.isSelected());
    setting.setLargeIcons(largeIconsBox.isSelected());
    setting.setFontName((String) fontNameCombo.getSelectedItem());
    // Converts the chosen size string back to the int the setting stores.
    setting.setFontSize(Integer.parseInt((String) fontSizeCombo.getSelectedItem()));
    getClient().getSettings().getGeneral().setShowToolbarOnDetached(showOnDetachedBox.isSelected());
    getClient().getSettings().getGeneral().setSimplifiedActions(dockSelector.isChecked());
    // The edited list goes to ConfigListPanel.removeItem, which calls model.save with the
    // setting's items.
    itemsPanel.removeItem(setting.getItems());
  }

  /**
   * Loads the configured toolbar items into the item list.
   */
  public void applyToolbar()
  {    
    // addItem reloads the list model from the stored items and resets the selection-dependent
    // buttons.
    itemsPanel.addItem(SettingsHolder.getInstance().getSettings().getToolbarSetting().getItems());
  }

  public void load()
  {
    // The list is filled first, then the controls, and only then are enabled states derived from
    // the freshly loaded boxes.
    applyToolbar();
    loadSettings();
    updateEnabledStates();
  }

  private void loadSettings()
  {
    ToolbarSetting setting = SettingsHolder.getInstance().getSettings().getToolbarSetting();
    showToolbarBox.setSelected(setting.isShowToolbar());
    showIconsBox.setSelected(setting.isShowIcons());
    largeIconsBox.setSelected(setting.isLargeIcons());
    showTextBox.setSelected(setting.isShowText());
    dockSelector.setChecked(getClient().getSettings().getGeneral().isSimplifiedActions());
    showOnDetachedBox.setSelected(getClient().getSettings().getGeneral().isShowToolbarOnDetached());
    fontNameCombo.setSelectedItem(setting.getFontName());
    fontSizeCombo.setSelectedItem(String.valueOf(setting.getFontSize()));
  }

  void updateEnabledStates()
  {
    // Base rules: large icons need icons shown, and the font choices need text shown. For example,
    // icons off and text on gives large icons disabled and both font combos enabled.
    largeIconsBox.setEnabled(showIconsBox.isSelected());
    fontNameCombo.setEnabled(showTextBox.isSelected());
    fontSizeCombo.setEnabled(showTextBox.isSelected());
    // Without the simplified feature, the base rules are final and no property change is
    // announced.
    if (!ClientFlags.isSimplifiedActionsAvailable())
      return;
    boolean simplified = dockSelector.isChecked();
    // Each control combines its base state with !simplified, so turning simplified off restores
    // exactly the base rules.
    largeIconsBox.setEnabled(largeIconsBox.isEnabled() && !simplified);
    showTextBox.setEnabled(!simplified);
    showIconsBox.setEnabled(!simplified);
    showToolbarBox.setEnabled(!simplified);
    fontNameCombo.setEnabled(fontNameCombo.isEnabled() && !simplified);
    fontSizeCombo.setEnabled(fontSizeCombo.isEnabled() && !simplified);
    itemsPanel.setEnabled(!simplified);
    actionButton.setEnabled(!simplified);
    contentPanel.setVisible(!simplified);
    // The old value is passed as the opposite of the new one, so the two values given to the store
    // always differ.
    getConfig().firePropertyChange("simplified_actions", !simplified, simplified);
  }

  /**
   * Delegates to revealItem and returns null when the item is not in the list.
   */
  public ComponentArea findItem(ListItem item)
  {
    return itemsPanel.revealItem(item);
  }

  /**
   * Sets the packed ("pre-longest name") width of the font boxes.
   */
  public void resizeFontBoxes()
  {
    // Clearing the preferred sizes makes the combos report their natural size again before
    // adjustWidths works on them, so repeated calls do not build on an earlier fixed width.
    fontNameCombo.setPreferredSize(null);
    fontSizeCombo.setPreferredSize(null);
    fontNameCombo.doLayout();
    fontSizeCombo.doLayout();
    ComponentFactory.adjustWidths(60, new JComponent[] {fontNameCombo, fontSizeCombo});
  }

  /**
   * These static accessors expose the combos to helper classes in this package.
   */
  static JComboBox getFontNameCombo(ToolbarSettingsPanel panel)
  {
    return panel.fontNameCombo;
  }

  static JComboBox getFontSizeCombo(ToolbarSettingsPanel panel)
  {
    return panel.fontSizeCombo;
  }
}
