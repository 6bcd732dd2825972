/*
 * Runs a chart settings dialog built from a list of settings panes, one main pane plus optional
 * indicator, color and options panes. With several panes it shows them as tabs; with one it shows
 * that pane alone. The static factories close any dialog still tracked as current and, in
 * non-modal mode, track the new one. OK validates every enabled pane, applies the settings from
 * the last tab to the first, then commits. Cancel cancels every pane. A finished flag makes OK and
 * Cancel act once, and showing the dialog locks the parent chart frame while it is open.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ConfigurableChartPanel;
import com.ib.chart.gui.IntradayChartPanel;

import solleza.indicator.Indicator;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;

import jclient.Article;
import jclient.ColorSetting;
import jclient.ButtonBar;
import jclient.SettingsHolder;

import jhmds.settings.ChartWindowConfig;
import jhmds.settings.ChartWindowFactory;

import pelbetec.selection.SelectionEvent;

import ji18n.Language;

import belvalio.chart.ChartSettingValue;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;

import veldaren.GraphicTabPaneUI;
import veldaren.TabStyle;
import veldaren.TabbedPaneWithBar;
import veldaren.TwsTabbedPane;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.OkCancelDialog;

import trader.common.ComponentFactory;
import trader.common.DialogKind;
import trader.common.ValidationException;
import trader.common.tag.ChainTags;
import trader.common.tag.TagButton;

import obtator.jutils.DebugFlags;

public class ChartSettingsDialog
  extends OkCancelDialog
{
  /**
   * Set as the preferred size in buildLayout just before the first real pack.
   */
  private static final Dimension PREFERRED_SIZE = new Dimension(690, 780);
  private final ConfigurableChartPanel chart;
  private final ChartSettingsPane mainPane;
  private final IndicatorSettingsPane indicatorPane;
  /**
   * Tab order is the order of insertion: main, then indicator, color and options panes, each added
   * only when it is created.
   */
  private final List<SettingsPane> panes = new ArrayList();
  private ColorSettingsPane graphPane;
  private OptionsSettingsPane optionsPane;
  private TwsTabbedPane tabbedPane;
  /**
   * True for dialogs built around a chart window, which get no Apply button and skip copying
   * edited settings back in validatePanes.
   */
  private final boolean embedded;
  /**
   * Stays true until buildLayout has set the content, so any earlier pack() call does nothing.
   */
  private boolean sizeLocked = true;
  /**
   * Set after a successful commit or a cancel; later onOk returns true without applying again, and
   * onCancel returns at once.
   */
  private boolean finished;
  /**
   * Only assigned in non-modal mode; closeCurrent closes it before a new dialog is made, and
   * hiding a dialog clears it.
   */
  private static ChartSettingsDialog currentDialog;
  /**
   * Set only by createForChart in non-modal mode; setVisible uses it to disable the chart frame
   * while the dialog shows.
   */
  private ConfigurableChartPanel parentChart;

  
  /**
   * Builds a chart window from the config and settings, then a dialog that creates its chart;
   * returns null if the factory returns no window.
   */
  public static ChartSettingsDialog createWithFrame(JFrame parent, TwsChartSettings chartSettings, ChartWindowConfig windowConfig, SelectionEvent launchEvent)
  {
    closeCurrent();
    ChartWindowSetting windowSetting = new ChartWindowSetting(windowConfig);
    windowSetting.setChartSettings(chartSettings);
    ChartWindow chartWindow = ChartWindowFactory.createWindow(windowSetting, launchEvent);
    if (chartWindow != null) {
      chartWindow.setParentFrame(parent);
    }
    // A null window gives a null dialog, so in non-modal mode currentDialog is cleared to null as
    // well.
    ChartSettingsDialog output = chartWindow != null ? new ChartSettingsDialog(parent, chartWindow, chartSettings, true, false) : null;
    if (ChartUtils.useNonModalDialogs()) {
      currentDialog = output;
    }
    return output;
  }

  
  /**
   * Uses the window's own frame as owner; the dialog does not create a chart and shows live visual
   * settings.
   */
  public static ChartSettingsDialog createForWindow(ChartWindow chartWindow, TwsChartSettings chartSettings) {
    closeCurrent();
    ChartSettingsDialog output = new ChartSettingsDialog(chartWindow.getFrame(), chartWindow, chartSettings, false, true);
    if (ChartUtils.useNonModalDialogs()) {
      currentDialog = output;
    }
    return output;
  }

  /**
   * Unlike the other factories, this also records the chart as parentChart so showing the dialog
   * locks its frame.
   */
  public static ChartSettingsDialog createForChart(ConfigurableChartPanel chart) {
    closeCurrent();
    ChartSettingsDialog output = new ChartSettingsDialog(chart);
    if (ChartUtils.useNonModalDialogs()) {
      currentDialog = output;
      currentDialog.parentChart = chart;
    } 
    return output;
  }


  private ChartSettingsDialog(JFrame parent, ChartWindow chartWindow, TwsChartSettings chartSettings, boolean createChart, boolean liveGraphVisualSettings) {
    // Modal only when non-modal dialogs are turned off.
    super(parent, !ChartUtils.useNonModalDialogs(), DialogKind.SETTINGS, true);
    // With no chart, validatePanes skips the restart flag and the chart notification.
    this.chart = null;
    this.mainPane = new GraphSettingsPane(this, chartWindow, chartSettings, createChart, liveGraphVisualSettings);

    
    this.graphPane = null;
    this.optionsPane = null;
    this.indicatorPane = null;
    this.panes.add(this.mainPane);
    this.embedded = true;
    buildLayout();
  }

  private ChartSettingsDialog(ConfigurableChartPanel chart) {
    super(chart.getChartWindow().getFrame(), !ChartUtils.useNonModalDialogs(), DialogKind.SETTINGS, true);
    // The indicator tab appears only on a daily chart that has indicators. For example, a daily
    // intraday panel with indicators gets all four panes, while a chart that is not daily gets
    // only the main pane.
    boolean hidden, isIntraday = chart instanceof IntradayChartPanel;
    boolean isDailyChart = chart.getChartSetup().isDaily();
    if (isDailyChart) {
      hidden = !chart.hasIndicators();
    } else {
      hidden = true;
    } 
    this.chart = chart;
    if (isIntraday) {
      this.mainPane = new GraphSettingsPane(this, (IntradayChartPanel)chart);
    } else {
      this.mainPane = new ChartSettingsPane(this, chart.getChartWindow(), chart, chart.getChartSetup());
    } 
    this.panes.add(this.mainPane);
    if (!hidden) {
      this.indicatorPane = new IndicatorSettingsPane(this, chart);
      this.panes.add(this.indicatorPane);
    } else {
      this.indicatorPane = null;
    } 
    // Color and options panes exist only when the indicator tab is shown and the chart is
    // intraday; otherwise they stay null.
    if (hidden || !isIntraday) {
      this.embedded = false;
      buildLayout();
      ComponentFactory.configureRootPane((RootPaneContainer) this);
      return;
    } 
    this.graphPane = new ColorSettingsPane(this, chart, false);
    this.graphPane.refresh();
    this.panes.add(this.graphPane);
    
    this.optionsPane = new OptionsSettingsPane(this, chart);
    this.panes.add(this.optionsPane);
    this.embedded = false;
    buildLayout();
    ComponentFactory.configureRootPane((RootPaneContainer) this);
  }

  private static void closeCurrent() {
    ChartSettingsDialog old;
    if (currentDialog == null)
      return; 
    old = currentDialog;
    // Cleared before closing, so a setVisible(false) during closeDialog finds nothing to clear.
    currentDialog = null;
    
    old.closeDialog();
    old.dispose();
  }

  /**
   * False whenever modal dialogs are in use, since no dialog is tracked then.
   */
  public static boolean isCurrentVisible() {
    return ChartUtils.useNonModalDialogs() && currentDialog != null && currentDialog.isVisible();
  }

  @Override
  public void pack() {
    if (this.sizeLocked) {
      return;
    }
    super.pack();
  }

  
  @Override
  public boolean onOk() {
    if (this.finished) {
      return true;
    }
    // The refresh task is queued even when validation fails and false is returned.
    boolean isValid = applyChanges();
    ChartUtils.runLater(new RefreshOnOkTask(this));
    return isValid;
  }

  
  private boolean applyChanges() {
    if (!validatePanes()) {
      return false;
    }

    
    for (SettingsPane pane : this.panes) {
      // Commit runs only after validatePanes has checked and applied every enabled pane.
      pane.commit();
    }
    
    this.finished = true;
    return true;
  }

  
  /**
   * Checks the input of each enabled pane first; on the first failure it selects that pane's tab,
   * shows the message only if it is not empty, and returns false before anything is applied.
   */
  private boolean validatePanes() {
    for (SettingsPane pane : this.panes) {
      if (!pane.isPaneEnabled()) {
        continue;
      }
      try {
        pane.checkInput();
      } catch (ValidationException validationError) {
        if (this.panes.size() > 1) {
          this.tabbedPane.setSelectedComponent(pane.getPanel());
        }
        String message = validationError.getUserMessage();
        boolean showError = ChartUtils.isNotEmpty(message);
        if (showError) {
          ChartUtils.showError(this, message);
        } 
        return false;
      } 
    } 

    // panes are applied from the last tab to the first
    List<SettingsPane> reversePanes;
    // With several panes the order is fixed and may hold null entries, for example options and
    // color when only the indicator tab was added; the apply loop skips them.
    if (this.panes.size() > 1) {
      reversePanes = Arrays.asList(new SettingsPane[] { this.optionsPane, this.graphPane, this.indicatorPane, this.mainPane });
    }
    else {
      reversePanes = this.panes;
    } 

    
    if (this.chart != null) {
      // Cleared first, then set again if any enabled pane needs a restart; the loop stops at the
      // first such pane.
      this.chart.setNeedsRestart(false);
      
      for (SettingsPane pane : this.panes) {
        if (pane != null && 
          pane.isPaneEnabled() && pane.needsRestart()) {
          ChartLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, pane, "Needs restart");
          this.chart.setNeedsRestart(true);
          
          break;
        } 
      } 
    } 
    
    // Evaluated before any pane applies its settings, so it sees the legend state from before this
    // apply.
    boolean showLegend = shouldShowLegend();
    
    for (SettingsPane pane : reversePanes) {
      if (pane != null && pane.isPaneEnabled()) {
        pane.applySettings();
      } 
    } 

    
    if (showLegend) this.mainPane.popUpLegend();
    
    if (this.chart != null) {
      ChartLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, "Scraped all data", "Restart", 

          
          Boolean.valueOf(this.chart.needsRestart()));
      this.chart.onParameterChanged();
    } 
    
    // Only for dialogs that are not embedded: when the stored settings do not match the window's
    // config key and type, the edited settings are copied into them.
    if (!this.embedded && 
      !TwsChartSettings.matches(this.mainPane.getChartSettings(), this.mainPane.getWindowSetting().getConfigKey(), this.mainPane.getWindowSetting().getConfigType()))
    {
      this.mainPane.getChartSettings().copyFrom(this.mainPane.getEditedSettings());
    }

    
    // Applying can change which panes are enabled, so every pane is refreshed and its tab state
    // synced.
    for (SettingsPane pane : this.panes) {
      pane.refresh();
      updateTabEnabled(pane);
    } 

    
    return true;
  }

  
  /**
   * Pops the legend only when the display settings enable it, the chart settings do not show it
   * yet, and some enabled pane asks for it.
   */
  private boolean shouldShowLegend() {
    if (this.mainPane.getDisplaySettings().isLegendEnabled() && 
      !this.mainPane.getChartSettings().isLegendShown()) {
      for (SettingsPane pane : this.panes) {
        if (pane != null && pane
          .isPaneEnabled() && pane
          .needsLegendPopup()) {
          ChartLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, "Pop up legend for", pane);
          return true;
        } 
      } 
    }
    
    return false;
  }


  
  @Override
  public void onCancel() {
    if (this.finished) {
      return;
    }
    
    for (SettingsPane pane : this.panes) {
      pane.cancel();
    }
    
    this.finished = true;
  }


  
  @Override
  protected void fillButtonPanel(JPanel panel) {
    ComponentFactory.configureButton(showMainPaneComponent());
    ComponentFactory.configureButton(showOptionsPaneComponent());
    panel.add(showMainPaneComponent());
    if (!this.embedded) {
      // The Apply button goes between the two pane buttons, and only for dialogs that are not
      // embedded.
      JButton apply = (new ApplyButton(this, ChainTags.APPLY)).createButton();
      registerButton(apply);
      panel.add(apply);
    } 
    panel.add(showOptionsPaneComponent());
  }


  
  public void showMainPane() {
    // If the target pane is null or disabled, selectPane only logs, and the dialog is still shown.
    selectPane((SettingsPane)this.mainPane);
    setVisible(true);
  }
  
  public void showGraphPane() {
    selectPane((SettingsPane)this.graphPane);
    setVisible(true);
  }

  
  public void showArticleSettings(Article selection) {
    selectPane((SettingsPane)this.graphPane);
    // graphPane is null unless the chart is intraday and shows indicators; then only the article
    // selection is skipped.
    if (this.graphPane != null)
    {
      this.graphPane.selectArticle(selection);
    }
    setVisible(true);
  }

  
  public void showGraphSettings(GraphKey graphSetting) {
    selectPane((SettingsPane)this.graphPane);
    if (this.graphPane != null)
    {
      this.graphPane.selectGraph(graphSetting);
    }
    setVisible(true);
  }
  
  public void showOptionsPane() {
    selectPane((SettingsPane)this.optionsPane);
    setVisible(true);
  }

  
  public void showIndicatorPane() {
    selectPane((SettingsPane)this.indicatorPane);
    setVisible(true);
  }

  
  public void showIndicatorSettings(Indicator indi) {
    // indicatorPane is null when the indicator tab was hidden; selection is skipped but the dialog
    // still opens.
    selectPane((SettingsPane)this.indicatorPane);
    if (this.indicatorPane != null)
    {
      this.indicatorPane.selectIndicator(indi);
    }
    setVisible(true);
  }



  
  public void showGraphIndicatorSettings(GraphKey graphSetting) {
    selectPane((SettingsPane)this.indicatorPane);
    if (this.indicatorPane != null)
    {
      this.indicatorPane.selectGraph(graphSetting);
    }
    setVisible(true);
  }

  
  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    // Hiding also clears the tracked dialog, even if another dialog is the current one.
    if (!visible) {
      currentDialog = null;
    }
    
    // While the dialog is visible, the parent chart frame's components are disabled, and they are
    // re-enabled on hide, unless a debug flag turns this off.
    if (this.parentChart != null && !DebugFlags.isParentLockDisabled()) {
      JFrame frame = this.parentChart.getChartWindow().getFrame();
      ChartUtils.setComponentsEnabled((Container) frame, !visible);
    } 
  }
  
  public void onChartSettingChanged(ChartSettingValue updatedSetting) {
    // No change from the main pane's current setting means no pane is notified.
    if (ChartUtils.areEqual(updatedSetting, this.mainPane.getCurrentSetting())) {
      return;
    }
    
    for (SettingsPane pane : this.panes) {
      pane.onChartSettingChanged(updatedSetting);
      updateTabEnabled(pane);
    } 
  }
  
  public void onColorSettingChanged(ColorSetting updatedSetting) {
    for (SettingsPane pane : this.panes) {
      pane.onColorSettingChanged(updatedSetting);
      updateTabEnabled(pane);
    } 
  }
  
  /**
   * forOption routes the color to the options pane, otherwise to the color pane; false when that
   * pane was never created.
   */
  boolean applyColor(Article brush, ColorSetting newColor, boolean forOption) {
    if (forOption) {
      return (this.optionsPane != null && this.optionsPane.applyColor(brush, newColor));
    }
    return (this.graphPane != null && this.graphPane.applyColor(brush, newColor));
  }
  
  private void updateTabEnabled(SettingsPane pane) {
    boolean enabled = pane.isPaneEnabled();
    // A single-pane dialog has no tabs, so there is nothing to update.
    if (this.tabbedPane == null)
      return; 
    int idx = this.tabbedPane.indexOfComponent(pane.getPanel());
    // indexOfComponent gives -1 when the panel is not a tab, and that case is ignored.
    if (idx > -1) {
      this.tabbedPane.setEnabledAt(idx, enabled);
    }
  }

  
  private void buildLayout() {
    // Only the main pane is built and loaded here, before the tabs read its title and panel.
    this.mainPane.buildComponents();
    this.mainPane.loadValues();
    SettingsPane settingsPane;
    if (this.panes.size() > 1) {
      this.tabbedPane = new SettingsTabbedPane(this);
      this.tabbedPane.setStyleUI(TabStyle.GRAPHIC, new GraphicTabPaneUI(TabStyle.GRAPHIC));
      for (SettingsPane pane : this.panes) {
        if (pane != null) {
          this.tabbedPane.add(pane.getTitle(), pane.getPanel());
          updateTabEnabled(pane);
        } 
      } 
      
      JComponent tabPanel;
      // The Global_Config button is added unless the chart forbids global config or the settings
      // already are the global config.
      if ((this.chart != null && !this.chart.allowsGlobalConfig()) || this.mainPane
        .getChartSettings().isGlobalConfig()) {
        tabPanel = this.tabbedPane;
      } else {
        JButton globalConfig = new TagButton("Global_Config", true);
        globalConfig.addActionListener(new GlobalConfigListener(this));
        ButtonBar panel = new ButtonBar(null);
        panel.addItem((Object)globalConfig);
        tabPanel = new TabbedPaneWithBar(this.tabbedPane, panel);
      } 
      setContent(tabPanel);
      setTitle(Language.getText("Chart_Settings"));
    }
    else {
      
      // With zero panes, an error is logged and no content or title is set.
      if (this.panes.size() != 1) {
        ChartUtils.logError("Should have at least 1 settings pane");
      } else {
        
        settingsPane = this.panes.get(0);
        setContent(settingsPane.getPanel());
        setTitle(settingsPane.getTitle());
      } 
    } 
    // Unlocked here so the pack() below, through the override, really sizes the dialog.
    this.sizeLocked = false;
    setPreferredSize(PREFERRED_SIZE);
    pack();
    
    // Centered on the owner when the owner is the chart's window; otherwise positionDialog places
    // it.
    if (this.chart != null && 
      getOwner() == this.chart.getChartWindow()) {
      ComponentFactory.configureWindow(this, false);
      ChartUtils.centerOnOwner(this);
    } else {
      
      positionDialog();
    } 
  }

  
  @Override
  public void setContent(JComponent comp) {
    // Every content, tabbed or single, is wrapped in a scroll pane.
    super.setContent(new JScrollPane(comp));
  }
  
  private void selectPane(SettingsPane settingsPane) {
    // Selection happens only with tabs present and the pane enabled; a disabled pane is logged at
    // info level and left unselected.
    if (this.tabbedPane != null && settingsPane != null) {
      if (settingsPane.isPaneEnabled()) {
        this.tabbedPane.setSelectedComponent(settingsPane.getPanel());
        return;
      } 
      ChartLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, this, settingsPane
          .getTitle(), "Cannot select, is disabled");
      
      return;
    } 
    
    // A null pane is logged as an error; a non-null pane in a single-pane dialog needs no
    // selection.
    if (settingsPane == null)
      ChartUtils.logError("Received no pane"); 
  }

  // accessors for the helper classes of this package
  
  static ConfigurableChartPanel getChart(ChartSettingsDialog settingsDialog) {
    // Null for dialogs built around a chart window.
    return settingsDialog.chart;
  }
  
  static boolean validatePanesOf(ChartSettingsDialog activeDialog) {
    return activeDialog.validatePanes();
  }
  
  /**
   * May return null; see the constructor rules for when the color pane is created.
   */
  static ColorSettingsPane getGraphPane(ChartSettingsDialog activeDialog) {
    return activeDialog.graphPane;
  }
  
  /**
   * This and the other shared-settings accessors all return getSettingsHolder().
   */
  static SettingsHolder getSharedSettings1() {
    return getSettingsHolder();
  }
  
  static SettingsHolder getSharedSettings2() {
    return getSettingsHolder();
  }

  
  /**
   * May return null, for the same cases as the color pane.
   */
  static OptionsSettingsPane getOptionsPane(ChartSettingsDialog activeDialog) {
    return activeDialog.optionsPane;
  }

  
  static SettingsHolder getSharedSettings() {
    return getSettingsHolder();
  }

  
  static SettingsHolder getSharedSettings_1() {
    return getSettingsHolder();
  }

  
  static SettingsHolder getSharedSettings_2() {
    return getSettingsHolder();
  }

  
  static SettingsHolder getSharedSettings_3() {
    return getSettingsHolder();
  }
}
