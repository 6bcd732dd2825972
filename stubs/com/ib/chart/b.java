package com.ib.chart;

import java.awt.Container;
import java.awt.Window;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.jfree.JCommon;
import org.jfree.chart.JFreeChart;

import feature.integratedticket.config.IntegratedTicketConfig;

import jclient.AppContext;
import jclient.Article;
import jclient.ChartSettingsFactory;
import jclient.HotkeyVisitor;
import jclient.OrderObserver;
import jclient.SelectorPanel;
import jclient.ViewManager;

import jhmds.settings.ArChartToolbarItem;
import jhmds.settings.BaseChartSettings;
import jhmds.settings.ChartAction;
import jhmds.settings.ChartWindowConfig;
import jhmds.settings.TimeSalesConfig;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.button.ButtonsMgr;

/**
 * Stand-in for the charting engine, which is outside code that cannot be had; ClientContext loads
 * it by this name. Its chart windows are the plainest working ones (StandInChartWindow, a
 * JFreeChart of the server's bars); it creates no other chart panels (the volatility lab's
 * activity and profile views are JFreeCharts of the data they are given, StandInOptionActivity
 * and StandInVolatilityProfile, its volatility time-series view a JFreeChart of the tool's series,
 * StandInVolatilityChart, its other views none), keeps no chart
 * settings and handles no chart actions or hotkeys. What it does do is report the versions
 * of the charting libraries it is built on, read from the jfreechart and jcommon jars on the class
 * path, so that the start-up jar check runs against the real jars, and hand the chart frames
 * registered with it on to the client's chart manager.
 */
public class b implements ChartSettingsFactory {

    public String getJFreeChartVersion() {
        return JFreeChart.INFO.getVersion();
    }

    public String getJCommonVersion() {
        return JCommon.INFO.getVersion();
    }

    public String getName() {
        return "Chart engine stand-in";
    }

    public String getBaseName() {
        return "charts";
    }

    public Class<? extends BaseChartSettings> getChartSettingsClass() {
        return BaseChartSettings.class;
    }

    public Class<? extends HotkeyHandler> getPrimaryHotkeyClass() {
        return HotkeyHandler.class;
    }

    public Class<? extends HotkeyHandler> getSecondaryHotkeyClass() {
        return HotkeyHandler.class;
    }

    public Class<? extends HotkeyAction> getHotkeyActionClass() {
        return HotkeyAction.class;
    }

    public Class<? extends HotkeyAction> getSecondaryHotkeyActionClass() {
        return HotkeyAction.class;
    }

    public Class<? extends Window> getWindowClass() {
        return JFrame.class;
    }

    public Class<? extends Window> getSecondaryWindowClass() {
        return JFrame.class;
    }

    public ButtonsMgr getButtonsManager() {
        return null;
    }

    public HotkeyMgr getHotkeyManager() {
        return null;
    }

    public HotkeyMgr getSecondaryHotkeyManager() {
        return null;
    }

    public BaseChartSettings getChartSettingsInstance() {
        return null;
    }

    public feature.selector.Selector createSelector(AppContext ac) {
        return null;
    }

    public SelectorPanel createSelectorPanel(AppContext ac) {
        return null;
    }

    public HotkeyMgr createHotkeyManager() {
        return null;
    }

    public feature.integratedticket.IntegratedTicketPanel createIntegratedTicket(
            IntegratedTicketConfig config) {
        return null;
    }

    public trader.order.confirm.muni.MuniConfirmPanel createMuniConfirmPanel(Article contract) {
        return null;
    }

    public trader.common.chart.ChartPanel createChartPanel(trader.common.chart.ChartHost chartWindow, String side) {
        return null;
    }

    public veldaren.wintab.WindowTab createWindowTab(ChartWindowContent settings) {
        return null;
    }

    public feature.timesales.TimeSalesModes getTimeSalesModes() {
        return null;
    }

    public void registerPrivateHotkeys(pelbetec.privatehk.PrivateHotkeys hotkeys) {
    }

    public void applyHotkeys(AppContext appContext, HotkeyVisitor hkv) {
    }

    public void registerKey(String theKey, AppContext ac) {
    }

    public void unregisterKey(String theKey, AppContext ac) {
    }

    public void writeHotkeys(AppContext appContext, HotkeyVisitor hkv) {
    }

    public void openChart(AppContext ac, String keyPrefix, Article contract) {
    }

    public void showContract(AppContext appContext, Article contract) {
    }

    public ArChartToolbarItem getToolbarItem(boolean isHk) {
        return null;
    }

    public ChartAction getChartAction(int code) {
        return null;
    }

    public void configureChartWindow(ChartWindowConfig config) {
    }

    public void configureIntegratedTicket(IntegratedTicketConfig conf) {
    }

    public void configureTimeSales(TimeSalesConfig conf) {
    }

    public void addChartListener(trader.common.chart.ChartListener listener) {
    }

    public void applyChartSettings(TwsChartSettings chartSettings, TwsGraphSettings graphSettings,
            Collection<solleza.settings.IndicatorSettings> s1key,
            Collection<solleza.settings.IndicatorSettings> s2key) {
    }

    public void addHotkeys(List<pelbetec.HotkeyDefinition> orderValues) {
    }

    /** Hands the chart frame on to the client's chart manager, which closes it at shutdown. */
    public void registerChart(belvalio.chart.ChartFrame listener) {
        AppContext.getInstance().getChartManager().register(listener);
    }

    public feature.messages.MessageBundle getMessages(int arActionId) {
        return null;
    }

    public void handleAction(JFrame theFrame, int arActionId,
            pelbetec.selection.SelectionEvent windowSelection, belvalio.chart.ChartFrame... selectedWindows) {
    }

    public void handleOrderAction(JFrame frame, OrderObserver observer, int scope,
            pelbetec.selection.SelectionEvent windowSelection, belvalio.chart.ChartFrame... options) {
    }

    public void handleSelection(belvalio.chart.ChartFrame window, pelbetec.selection.SelectionEvent start) {
    }

    public void applyToCharts(JFrame frame, belvalio.chart.ChartFrame... selectedWindows) {
    }

    public void refreshCharts(JFrame frame, belvalio.chart.ChartFrame... ownWindows) {
    }

    public void openWindow(AppContext appContext, String theKey, trader.common.WindowSelection selection,
            ChartWindowContent factory) {
    }

    public void updateKey(String theKey, AppContext ac) {
    }

    public void addToolbarItem(ArChartToolbarItem parentItem, int arId) {
    }

    public boolean canApply(belvalio.chart.ChartFrame... targets) {
        return false;
    }

    public boolean canApplyToAll(belvalio.chart.ChartFrame... ownWindows) {
        return false;
    }

    public void restartCharts(AppContext ac) {
    }

    public boolean supportsContent(ChartWindowContent theTicketConfig) {
        return false;
    }

    /** A new chart window of the configuration, on the settings; StandInChartWindow. */
    public jhmds.ChartWindow createChartWindow(ChartWindowConfig config, TwsChartSettings settings,
            pelbetec.selection.SelectionEvent selection) {
        return new StandInChartWindow(config, settings);
    }

    public jhmds.ChartPopup createPopup() {
        return null;
    }

    public jhmds.ChartView createChartView(boolean first, boolean second, boolean third,
            scanner.sidecar.vehicle.VehicleData data) {
        return null;
    }

    public ViewManager getViewManager() {
        return null;
    }

    public scanner.sidecar.TableSidecar createSidecar(Container container, JTable optionTable) {
        return null;
    }

    /** The option activity chart of the data it is given; StandInOptionActivity. */
    public feature.volatilitylab.optionactivitytool.OptionActivityToolChartView createOptionActivityView() {
        return new StandInOptionActivity();
    }

    /** The volatility profile chart of the data it is given; StandInVolatilityProfile. */
    public feature.volatilitylab.volatilityprofiletool.VolatilityProfileView createVolatilityProfileView() {
        return new StandInVolatilityProfile();
    }

    /** The volatility chart tool's time-series chart of its results; StandInVolatilityChart. */
    public javax.swing.JComponent createVolatilityChartView(
            feature.volatilitylab.volatilitycharttool.ChartModel chartModel) {
        return new StandInVolatilityChart(chartModel);
    }

    public feature.volatilitylab.base.VolatilityLabView createSkewView(feature.volatilitylab.skew.SkewSource source) {
        return null;
    }

    public feature.volatilitylab.base.VolatilityLabView createComparisonView(
            feature.mutualfundcomparison.ComparisonSource source) {
        return null;
    }
}
