/*
 * Builds a Swing settings form with mode and chart-type selectors and, when there is more than one
 * exchange, an exchange selector. Any selector change calls update, which writes the choices into
 * the presenter's content and starts an asynchronous refresh. updateFrom forces the mode to volume
 * and disables the selector when the contract has no subscription.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.ExchangeSelectorPanel;
import feature.volatilitylab.base.ToolSettingsPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;

import jclient.Article;
import jclient.BackgroundUtils;

import veldaren.EnumComboBox;

import scanner.sidecar.PanelLayout;

public class OptionActivityToolSettingsPanel extends ToolSettingsPanel<OptionActivityToolPresenter> {
  /**
   * Each SettingLabel adds itself here, so every label can size itself to the widest one.
   */
  private ArrayList<SettingLabel> labels = new ArrayList<SettingLabel>();
  private EnumComboBox<OptionActivityToolMode> modeSelector =
      new EnumComboBox<OptionActivityToolMode>( OptionActivityToolMode.values() );
  private EnumComboBox<OptionActivityToolChartType> chartTypeSelector =
      new EnumComboBox<OptionActivityToolChartType>( OptionActivityToolChartType.values() );
  private final ExchangeSelectorPanel detailPanel;

  public OptionActivityToolSettingsPanel(
      OptionActivityToolContent content, final OptionActivityToolPresenter presenter) {
    super();
    setLayout(new PanelLayout());
    // Selections are set before the listeners are added, so filling them in does not trigger
    // update.
    this.modeSelector.setSelectedItem(content.getMode());
    this.chartTypeSelector.setSelectedItem(content.getChartType());
    this.modeSelector.putClientProperty("IgnoreDeepBg", true);
    this.chartTypeSelector.putClientProperty("IgnoreDeepBg", true);
    // A mode or chart picked is applied at once, as the form shows in the tool's own window too.
    ActionListener apply = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        update(presenter);
      }
    };
    this.modeSelector.addActionListener(apply);
    this.chartTypeSelector.addActionListener(apply);
    this.detailPanel =
        new ExchangeSelectorPanel(
            content.getExchangeSelectionSetting(), presenter.createRefreshTask() );
    add(Box.createVerticalStrut(5));
    addRow("Mode", this.modeSelector);
    addRow("Chart", this.chartTypeSelector);
    add(Box.createVerticalStrut(5));
    // The exchange panel is always built, and update always applies its selection, but it is shown
    // only when there are at least two items.
    if( content.getExchangeSelectionSetting().getItems().size() > 1 ) {
      add( detailPanel );
    }
    BackgroundUtils.setDeepBackground(this, Color.black);
  }

  /**
   * The label sits in a vertical box with glue beneath it, so it stays at the top of the row. A 5
   * px gap separates it from the value, and a 10 px gap follows each row.
   */
  private void addRow(String rowLabel, JComponent rowValue) {
    SettingLabel label = new SettingLabel(this, rowLabel);
    Box result = new Box(1);
    Box inner = new Box(0);
    result.add(label);
    result.add(Box.createVerticalGlue());
    inner.add(result);
    inner.add(Box.createHorizontalStrut(5));
    inner.add(rowValue);
    add(inner);
    add(Box.createVerticalStrut(10));
  }

  public void updateFrom( OptionActivityToolPresenter m ) {
    // Without a market-data subscription for the contract only volume applies (as the loader
    // resolves the mode), so the selector is forced to volume and locked.
    if( m.getModel().hasSubscription()) {
      this.modeSelector.setEnabled(true);
    } else {
      this.modeSelector.setSelectedItem( OptionActivityToolMode.OptionVolume);
      this.modeSelector.setEnabled(false);
    }
  }

  @Override
  public void update( OptionActivityToolPresenter presenter ) {
    OptionActivityToolContent content = presenter.getOrMakeContent();

    // Mode is stored only when the contract is subscribed, so a locked volume selection never
    // overwrites the stored mode.
    if (presenter.getModel().hasSubscription()) {
      content.setMode(this.modeSelector.getSelectedValue());
    }
    content.setChartType(this.chartTypeSelector.getSelectedValue());
    this.detailPanel.applySelection( content.getExchangeSelectionSetting() );

    // The refresh runs after all settings are written, so it sees mode, chart type and exchange
    // together.
    presenter.refreshAsync();
  }

  private boolean isRelevant(Article contract) {
    return Article.isNullOrEmpty( contract ) || contract.isInvalid();
  }

  /**
   * Gives SettingLabel access to the shared label list.
   */
  static ArrayList<SettingLabel> getLabels(OptionActivityToolSettingsPanel panel) {
    return panel.labels;
  }
}
