/*
 * Configuration page for the option selector's strike coloring. Two non-editable combo boxes
 * choose the color scheme (grayscale or fall) and the standard-deviation step (one or half), and a
 * font panel for the option chain font type sits below them. load copies the config values into
 * the boxes before the superclass load runs. save commits the font panel and writes the step box
 * to the config before the superclass save. The package-level static helpers let other classes
 * write the box values to the config or show the config's values in the boxes again.
 */
package feature.optionselector;

import feature.configure.ContractConfigPanel;
import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import veldaren.HelpMarker;

import obtator.veldaren.StackLayout;

import trader.action.ActionException;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigurationContext;
import trader.configuration.data.ConfigurationPanel;

public class OptionSelectorConfigPanel extends ConfigurationPanel
{
  /**
   * Config edited in place: the boxes are filled from it and their choices are written back into
   * it.
   */
  private final OptionSelectorConfig config;
  private final ContractConfigPanel fontPanel;
  /**
   * Holds only ColorStrikeStdStep values, which is what lets selectedStdStep cast the selected
   * item.
   */
  private final JComboBox stdStepBox = new JComboBox();

  private final JComboBox schemeBox = new JComboBox();

  /**
   * Each row ends with a help marker showing a localized tip.
   */
  private final HelpMarker stdStepHint = 
    HelpMarker.create(
    Language.get("Color_Strike_Num_Std_Label_tip"));

  private final HelpMarker schemeHint = 
    HelpMarker.create(
    Language.get("Color_Strike_Scheme_Label_tip"));

  public OptionSelectorConfigPanel(OptionSelectorConfig config)
  {
    super(config, false);
    this.config = config;

    // Stacks the strike-color section, a 10-pixel strut and the font panel. The trailing vertical
    // glue takes up any extra height.
    setLayout(new StackLayout(1, 0, 0));

    add(buildPanel());
    add(Box.createVerticalStrut(10));

    this.fontPanel = new ContractConfigPanel(FontType.OPTION_CHAIN);
    add(this.fontPanel);
    add(Box.createVerticalGlue());
  }

  /**
   * The cast holds because buildPanel adds only ColorStrikeStdStep values to this box.
   */
  private OptionSelectorSectionView.ColorStrikeStdStep selectedStdStep() {
    return (OptionSelectorSectionView.ColorStrikeStdStep)this.stdStepBox.getSelectedItem();
  }

  private OptionSelectorSectionView.ColorStrikeScheme selectedScheme() {
    return (OptionSelectorSectionView.ColorStrikeScheme)this.schemeBox.getSelectedItem();
  }

  private void onColorStrikeStdSelected() {
    this.config.setColorStrikeStdStep(selectedStdStep());
  }

  private void onColorSchemeSelected() {
    this.config.setColorStrikeScheme(selectedScheme());
  }

  private JPanel buildPanel()
  {
    JLabel schemeLabel = new JLabel(ChainTags.COLOR_SCHEME_LABEL.text());

    // The default combo box model selects the first item added, so GRAYSCALE is shown until load
    // sets the configured scheme.
    this.schemeBox.addItem(OptionSelectorSectionView.ColorStrikeScheme.GRAYSCALE);
    this.schemeBox.addItem(OptionSelectorSectionView.ColorStrikeScheme.FALL);
    this.schemeBox.setEditable(false);
    this.schemeBox.addActionListener(new ConfigPanelListener(this));

    JPanel schemeRow = new JPanel();
    // label, combo box and hint sit on one line
    schemeRow.setLayout(new BoxLayout(schemeRow, BoxLayout.X_AXIS));

    schemeRow.add(ComponentFactory.gap());
    schemeRow.add(schemeLabel);
    schemeRow.add(ComponentFactory.gap());
    schemeRow.add(this.schemeBox);
    schemeRow.add(ComponentFactory.wideGap());
    schemeRow.add(this.schemeHint);

    // Placing the row at West of a BorderLayout keeps it at its preferred width and left-aligned,
    // instead of stretched across the section.
    JPanel schemeContainer = new JPanel();
    schemeContainer.setLayout(new BorderLayout());
    schemeContainer.add(schemeRow, "West");

    JLabel stdLabel = new JLabel(ChainTags.STD_STEP_LABEL.text());

    // As with the scheme box, ONE_STD is preselected until load runs.
    this.stdStepBox.addItem(OptionSelectorSectionView.ColorStrikeStdStep.ONE_STD);
    this.stdStepBox.addItem(OptionSelectorSectionView.ColorStrikeStdStep.HALF_STD);
    this.stdStepBox.setEditable(false);
    this.stdStepBox.addActionListener(new ConfigOwnerListener(this));

    JPanel stdRow = new JPanel();
    stdRow.setLayout(new BoxLayout(stdRow, BoxLayout.X_AXIS));

    stdRow.add(ComponentFactory.gap());
    stdRow.add(stdLabel);
    stdRow.add(ComponentFactory.gap());
    stdRow.add(this.stdStepBox);
    stdRow.add(ComponentFactory.wideGap());
    stdRow.add(this.stdStepHint);

    JPanel stdContainer = new JPanel();
    stdContainer.setLayout(new BorderLayout());
    stdContainer.add(stdRow, "West");

    // Titled section holding the scheme row, then the step row, each preceded by a gap.
    JPanel contentPanel = ComponentFactory.createPanel(3);
    contentPanel.setBorder(ComponentFactory.titledBorder(ChainTags.COLOR_STRIKE_TITLE.key()));

    contentPanel.add(ComponentFactory.gap());
    contentPanel.add(schemeContainer);
    contentPanel.add(ComponentFactory.gap());
    contentPanel.add(stdContainer);

    return contentPanel;
  }

  @Override
  public void load(ConfigurationContext configurationContext)
  {
    // JComboBox.setSelectedItem notifies the box's action listeners even when the value is
    // unchanged, so loading also runs those listeners.
    this.schemeBox.setSelectedItem(this.config.getColorStrikeScheme());
    this.stdStepBox.setSelectedItem(this.config.getColorStrikeStdStep());
    super.load(configurationContext);
  }

  @Override
  public void save(ConfigurationContext configurationContext)
  {
    // The font panel is committed first. Then the step is read from its box again, so the config
    // matches what is shown at save time.
    this.fontPanel.onOK();
    this.config.setColorStrikeStdStep(selectedStdStep());
    super.save(configurationContext);
  }

  /**
   * shows the config's scheme and step in the boxes again
   */
  void refresh() {
    this.schemeBox.setSelectedItem(this.config.getColorStrikeScheme());
    this.stdStepBox.setSelectedItem(this.config.getColorStrikeStdStep());
  }

  /**
   * writes both boxes to the config
   */
  static void handleAction(OptionSelectorConfigPanel panel) {
    // Writes the scheme first, then the step.
    panel.onColorSchemeSelected();
    panel.onColorStrikeStdSelected();
  }

  static void onColorSchemeSelected(OptionSelectorConfigPanel panel) {
    panel.onColorSchemeSelected();
  }

  static void onColorStrikeStdSelected(OptionSelectorConfigPanel panel) {
    panel.onColorStrikeStdSelected();
  }
}
