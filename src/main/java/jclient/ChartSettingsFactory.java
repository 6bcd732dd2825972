/*
 * Declares one provider contract for the client's chart, hotkey, ticket, time-and-sales, sidecar
 * and volatility lab pieces, so callers get them through an implementation rather than building
 * them. Its methods fall into four groups: class lookups, accessors for managers and settings,
 * factories that return new components, and operations on chart frames and hotkey keys. Most
 * operations take the AppContext or a JFrame as the place to act. No shared state and no call
 * order are declared here, so both belong to each implementation.
 */
package jclient;

import feature.integratedticket.config.IntegratedTicketConfig;

import java.awt.Container;
import java.awt.Window;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

import jhmds.settings.ArChartToolbarItem;
import jhmds.settings.ChartAction;
import jhmds.settings.ChartWindowConfig;
import jhmds.settings.TimeSalesConfig;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.configuration.data.button.ButtonsMgr;

/**
 * Supplies chart, hotkey, ticket and volatility lab components and settings.
 */
public interface ChartSettingsFactory {

    // ── Class references ────────────────────────────────────────────────────────

    Class<? extends jhmds.settings.BaseChartSettings> getChartSettingsClass();

    /**
     * Primary and secondary hotkey handler classes come as a pair, like the hotkey action classes
     * and window classes below, so an implementation has to supply both variants of each.
     */
    Class<? extends trader.common.hotkey.HotkeyHandler> getPrimaryHotkeyClass();

    Class<? extends trader.common.hotkey.HotkeyHandler> getSecondaryHotkeyClass();

    Class<? extends HotkeyAction> getHotkeyActionClass();

    Class<? extends HotkeyAction> getSecondaryHotkeyActionClass();

    Class<? extends Window> getWindowClass();

    Class<? extends Window> getSecondaryWindowClass();

    // ── Instance accessors ──────────────────────────────────────────────────────

    ButtonsMgr getButtonsManager();

    /**
     * Only the second hotkey accessor differs from the first in its variant, while
     * createHotkeyManager below is the factory form; the interface itself does not say whether the
     * accessors return the same instance on each call.
     */
    HotkeyMgr getHotkeyManager();

    HotkeyMgr getSecondaryHotkeyManager();

    jhmds.settings.BaseChartSettings getChartSettingsInstance();

    // ── Factory methods ─────────────────────────────────────────────────────────

    feature.selector.Selector createSelector(AppContext ac);

    SelectorPanel createSelectorPanel(AppContext ac);

    HotkeyMgr createHotkeyManager();

    feature.integratedticket.IntegratedTicketPanel createIntegratedTicket(
            IntegratedTicketConfig config);

    trader.order.confirm.muni.MuniConfirmPanel createMuniConfirmPanel(Article contract);

    trader.common.chart.ChartPanel createChartPanel(trader.common.chart.ChartHost chartWindow, String side);

    veldaren.wintab.WindowTab createWindowTab(ChartWindowContent settings);

    feature.timesales.TimeSalesModes getTimeSalesModes();

    String getName();

    String getBaseName();
    /** The versions of the linked charting libraries, as the start's jar check reads them. */
    String getJFreeChartVersion();
    String getJCommonVersion();

    /**
     * The hotkey operations receive either a PrivateHotkeys set, an AppContext with a
     * HotkeyVisitor, or a list of HotkeyDefinition values; which of them a caller uses depends on
     * the data it holds.
     */
    void registerPrivateHotkeys(pelbetec.privatehk.PrivateHotkeys hotkeys);

    void applyHotkeys(AppContext appContext, HotkeyVisitor hkv);

    /**
     * registerKey, unregisterKey and updateKey share one parameter pair of key string and context,
     * so any of them can be called with the same pair.
     */
    public void registerKey(String theKey, AppContext ac);

    public void unregisterKey(String theKey, AppContext ac);

    void writeHotkeys(AppContext appContext, HotkeyVisitor hkv);

    void openChart(AppContext ac, String keyPrefix, Article contract);

    void showContract(AppContext appContext, Article contract);

    ArChartToolbarItem getToolbarItem(boolean isHk);

    ChartAction getChartAction(int code);

    void configureChartWindow(ChartWindowConfig config);

    void configureIntegratedTicket(IntegratedTicketConfig conf);

    void configureTimeSales(TimeSalesConfig conf);

    void addChartListener(trader.common.chart.ChartListener listener);

    /**
     * applyChartSettings receives both settings objects and two separate indicator collections in
     * one call, so an implementation can apply them together.
     */
    void applyChartSettings(TwsChartSettings chartSettings, TwsGraphSettings graphSettings,
            Collection<solleza.settings.IndicatorSettings> s1key,
            Collection<solleza.settings.IndicatorSettings> s2key);

    void addHotkeys(List<pelbetec.HotkeyDefinition> orderValues);

    public void registerChart(belvalio.chart.ChartFrame listener);

    feature.messages.MessageBundle getMessages(int arActionId);

    /**
     * The trailing varargs take zero or more chart frames; a call that lists none hands the
     * implementation an empty array, and it gets null only if a caller passes null explicitly.
     */
    public void handleAction(JFrame theFrame, int arActionId,
            pelbetec.selection.SelectionEvent windowSelection, belvalio.chart.ChartFrame... selectedWindows);

    void handleOrderAction(JFrame frame, OrderObserver observer, int scope,
            pelbetec.selection.SelectionEvent windowSelection, belvalio.chart.ChartFrame... options);

    void handleSelection(belvalio.chart.ChartFrame window, pelbetec.selection.SelectionEvent start);

    void applyToCharts(JFrame frame, belvalio.chart.ChartFrame... selectedWindows);

    void refreshCharts(JFrame frame, belvalio.chart.ChartFrame... ownWindows);

    public void openWindow(AppContext appContext, String theKey, trader.common.WindowSelection selection,
            ChartWindowContent factory);

    public void updateKey(String theKey, AppContext ac);

    void addToolbarItem(ArChartToolbarItem parentItem, int arId);

    /**
     * canApply and canApplyToAll only report a boolean over the given frames, which lets a caller
     * test frames before acting on them.
     */
    public boolean canApply(belvalio.chart.ChartFrame... targets);

    public boolean canApplyToAll(belvalio.chart.ChartFrame... ownWindows);

    public void restartCharts(AppContext ac);

    public boolean supportsContent(ChartWindowContent theTicketConfig);

    /**
     * createChartWindow takes the same ChartWindowConfig type that configureChartWindow receives,
     * together with chart settings and a selection event.
     */
    jhmds.ChartWindow createChartWindow(ChartWindowConfig config, TwsChartSettings settings,
            pelbetec.selection.SelectionEvent selection);

    jhmds.ChartPopup createPopup();

    /**
     * The three boolean flags are positional and unnamed in this contract, so callers must keep
     * their order when calling createChartView.
     */
    jhmds.ChartView createChartView(boolean first, boolean second, boolean third,
            scanner.sidecar.vehicle.VehicleData data);

    ViewManager getViewManager();

    scanner.sidecar.TableSidecar createSidecar(Container container, JTable optionTable);

    feature.volatilitylab.optionactivitytool.OptionActivityToolChartView createOptionActivityView();

    feature.volatilitylab.volatilityprofiletool.VolatilityProfileView createVolatilityProfileView();

    /**
     * Unlike the other volatility lab factories, this one returns a plain Swing JComponent built
     * from a chart model.
     */
    javax.swing.JComponent createVolatilityChartView(
            feature.volatilitylab.volatilitycharttool.ChartModel chartModel);

    /**
     * createSkewView and createComparisonView return the common VolatilityLabView type, and each
     * is fed by its own source object.
     */
    feature.volatilitylab.base.VolatilityLabView createSkewView(feature.volatilitylab.skew.SkewSource source);

    feature.volatilitylab.base.VolatilityLabView createComparisonView(
            feature.mutualfundcomparison.ComparisonSource source);
}
