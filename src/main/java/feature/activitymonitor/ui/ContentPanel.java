/*
 * Shows one content view at a time in a CardLayout, chosen by the content type of the tab's
 * current navigation context, and passes most UI, table and selection requests on to that view.
 * Navigation and filter events from the tab's content data come in through a listener and reach
 * onContentChanged. That method either switches the shown view or tells the current view that the
 * account changed. The four view fields are shared state: each stays null until its view is built,
 * and getPanelFor maps a content type to its field. disposeAll, refreshAll and setAutoRefresh act
 * on every view that was built and skip the null ones.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorEvent;
import feature.activitymonitor.ActivityMonitorNavigationListener;
import feature.activitymonitor.ContentTypeEvent;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JTable;

import jclient.CustomTable;
import jclient.TableRow;
import jclient.AppContext;
import jclient.Article;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import veldaren.plaf.ToolBar;

import jutils.UiColors;

import trader.action.IOrders;
import trader.action.OrdersProvider;
import trader.common.SelectedItem;
import trader.common.tag.ChainTags;

/**
 * Panel showing the content view of the selected content type.
 */

public class ContentPanel extends JPanel implements SelectionSource, OrdersProvider {
    private final ActivityMonitorTab tab;
    /**
     * Each view is added under its own card name, and showCard switches between views by that
     * name.
     */
    private final CardLayout cards = new CardLayout();

    /**
     * One slot per content type; a slot stays null until addPanelFor builds its view, and
     * getPanelFor returns null for that type until then.
     */
    private ContentView ordersPanel;
    private ContentView positionsPanel;
    private ContentView tradesPanel;
    private ContentView summaryPanel;

    /**
     * The context last applied by onNavigationContextChanged. On the next switch its content type
     * picks the view to deactivate, and getCurrentPanel and onAccountChanged read it, so it must
     * be set before they run.
     */
    private ContentTypeEvent selectedContext;

    /**
     * Registered with the tab's content data in the constructor, before any view exists, so that
     * navigation and filter events reach onContentChanged.
     */
    private final ActivityMonitorNavigationListener navigationListener = new ActivityMonitorEventForwarder(this);

    public ContentPanel(final ActivityMonitorTab parentTab) {
        this.tab = parentTab;
        tab.getContentData().addNavigationListener(navigationListener);
        this.setLayout(cards);
        this.setBackground(UiColors.PANEL_BACKGROUND);

        // Only the view for the controller's selected content type is built here; the other slots
        // stay null. onNavigationContextChanged then sets selectedContext, which every delegating
        // method below needs.
        addPanelFor(tab.getController().getSelection().getContentType());
        onNavigationContextChanged();
    }

    /**
     * Calls straight through, so it needs a view for the current content type.
     */
    public ToolBar getToolbar() {
        return getCurrentPanel().getToolbar();
    }

    private static AppContext getMainApp() {
        return AppContext.getInstance();
    }

    /**
     * Builds the view for one content type, stores it in that type's slot and adds it as a card;
     * each view gets the tab's controller.
     */
    private void addPanelFor(final ActivityMonitorContentType contentType) {

        switch (contentType) {
            case ORDERS:
                ordersPanel = new OrdersContentView(tab.getController());
                this.add(ordersPanel, ordersPanel.getCardName());
                break;
            case PORTFOLIO:
                positionsPanel = new PositionsContentView(tab.getController());
                this.add(positionsPanel, positionsPanel.getCardName());
                break;
            case TRADES:
                tradesPanel = new TradesContentView(tab.getController());
                this.add(tradesPanel, tradesPanel.getCardName());
                break;
            case TRADES_SUMMARY:
                summaryPanel = new SummaryContentView(tab.getController());
                this.add(summaryPanel, summaryPanel.getCardName());
                break;
        }
    }

    /** Static accessor so ActivityMonitorEventForwarder can reach onContentChanged. */
    static void handleEvent(ContentPanel panel, ActivityMonitorEvent event) {
        panel.onContentChanged(event);
    }

    /**
     * NAVIGATION switches the shown view, and FILTER_DATA goes only to the current view. Any other
     * event type matches no case and is ignored.
     */
    void onContentChanged(final ActivityMonitorEvent data) {
        switch (data.getType()) {
            case NAVIGATION:
                onNavigationContextChanged();
                break;
            case FILTER_DATA:
                onAccountChanged();
                break;
        }
    }

    /**
     * Order matters: the old view is deactivated through the previous selectedContext before that
     * field is overwritten. On the first call selectedContext is null, so nothing is deactivated.
     * If the new type has no view, no card changes and nothing is activated, but the tab is still
     * refreshed.
     */
    private void onNavigationContextChanged() {
        ContentTypeEvent data = tab.getContentData().getCurrentContext();
        if (selectedContext != null) {
            ContentView oldPanel = getPanelFor(selectedContext.getContentType());
            if (oldPanel != null) {
                oldPanel.deactivate();
            }
        }
        selectedContext = data;
        ContentView panel = getPanelFor(selectedContext.getContentType());
        if (panel != null) {
            showCard(panel);
            panel.activate();

        }
        tab.refreshTab();
    }

    /**
     * Only the view of the current content type hears about the account change; views built for
     * other types are not told.
     */
    private void onAccountChanged() {
        ContentView current = getPanelFor(selectedContext.getContentType());
        if (current == null) return;
        current.onAccountChanged();
    }

    /**
     * Returns null when the type's view was never built. Example: after construction with ORDERS
     * selected, getPanelFor(TRADES) returns null.
     */
    public ContentView getPanelFor(ActivityMonitorContentType contentType) {
        ContentView panel = null;
        switch (contentType) {
            case ORDERS:
                panel = ordersPanel;
                break;
            case PORTFOLIO:
                panel = positionsPanel;
                break;
            case TRADES:
                panel = tradesPanel;
                break;
            case TRADES_SUMMARY:
                panel = summaryPanel;
                break;
        }
        return panel;
    }

    /**
     * CardLayout keeps only the shown card visible, so a view that is already visible is already
     * the top card, and the show call is skipped.
     */
    private void showCard(final ContentView panel) {
        if (!panel.isVisible()) {
            cards.show(this, panel.getCardName());
        }
    }

    /**
     * Reads selectedContext, so it is only valid once the constructor has run
     * onNavigationContextChanged; returns null when the current type has no view.
     */
    public ContentView getCurrentPanel() {
        return getPanelFor(selectedContext.getContentType());
    }

    /**
     * Disposes every view that was built, not only the one shown.
     */
    public void disposeAll() {
        if (ordersPanel != null) {
            ordersPanel.dispose();
        }
        if (positionsPanel != null) {
            positionsPanel.dispose();
        }
        if (tradesPanel != null) {
            tradesPanel.dispose();
        }
        if (summaryPanel != null) {
            summaryPanel.dispose();
        }
    }

    /**
     * Returns SelectionProvider.NONE rather than null when there is no current view.
     */
    @Override
    public SelectionProvider getSelectionProvider() {
        if (getCurrentPanel() == null) {
            return SelectionProvider.NONE;
        } else {
            return getCurrentPanel().getSelectionProvider();
        }
    }

    /**
     * This and the delegating methods below first check for a current view and, when there is
     * none, do nothing or return false, null or a default.
     */
    public void setActive(boolean active) {
        ContentView panel = getCurrentPanel();
        if (panel == null) return;
        panel = getCurrentPanel();
        panel.setActive(active);
    }

    public void applyFont(Font font) {
        ContentView panel = getCurrentPanel();
        if (panel == null) return;
        panel = getCurrentPanel();
        panel.applyFont(font);
    }

    public void setSelectable(boolean selectable) {
        ContentView panel = getCurrentPanel();
        if (panel == null) return;
        panel = getCurrentPanel();
        panel.setSelectable(selectable);
    }

    public boolean handleArticle(Article article) {
        ContentView panel = getCurrentPanel();
        if (panel == null) return false;
        panel = getCurrentPanel();
        return panel.handleArticle(article);
    }

    /**
     * Returns the current view's own component, or null when there is no current view.
     */
    public JPanel getPanelComponent() {
        JPanel panel = getCurrentPanel();
        if (panel != null) panel = getCurrentPanel().getPanelComponent();
        return panel;
    }

    public String getPanelTitle() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return null;
        panel = getCurrentPanel();
        return panel.getPanelTitle();
    }

    public SelectedItem getSelectedData() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return null;
        panel = getCurrentPanel();
        return panel.getSelectedData();
    }

    public String getSelectedName() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return null;
        panel = getCurrentPanel();
        return panel.getSelectedName();

    }

    /**
     * An empty Columns object, not null, when there is no view.
     */
    public Columns getColumns() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return new Columns();
        panel = getCurrentPanel();
        return panel.getColumns();
    }

    /**
     * With no current view, falls back to the hotkey manager of the main frame's active workspace
     * page.
     */
    public HotkeyMgr getHotkeyManager() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return getMainApp().getMainFrame().getWorkspace().getActivePage().getHotkeyManager();
        panel = getCurrentPanel();
        return panel.getHotkeyManager();
    }

    /**
     * Returns null both when there is no view and when the view's table is not a CustomTable, so
     * callers only ever get a CustomTable.
     */
    public CustomTable getTable() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return null;
        panel = getCurrentPanel();
        final JTable t = panel.getTable();
        if (!(t instanceof CustomTable)) return null;
        return (CustomTable) getCurrentPanel().getTable();

    }

    public TableRow[] getTableModels() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return null;
        panel = getCurrentPanel();
        return panel.getTableModels();
    }

    public void onWindowEvent(WindowEvent e) {
        ContentView panel = getCurrentPanel();
        if (panel == null) return;
        panel = getCurrentPanel();
        panel.onWindowEvent(e);
    }

    public void onFocusEvent(FocusEvent e) {
        ContentView panel = getCurrentPanel();
        if (panel == null) return;
        panel = getCurrentPanel();
        panel.onFocusEvent(e);
    }

    /**
     * With no view, the key is the text of the default panel key tag.
     */
    public String getPanelKey() {
        ContentView panel = getCurrentPanel();
        if (panel == null) return ChainTags.DEFAULT_PANEL_KEY.text();
        panel = getCurrentPanel();
        return panel.getPanelKey();
    }

    /**
     * Refreshes every view that was built, hidden ones included.
     */
    public void refreshAll() {
        if (ordersPanel != null) {
            ordersPanel.refresh();
        }
        if (positionsPanel != null) {
            positionsPanel.refresh();
        }
        if (tradesPanel != null) {
            tradesPanel.refresh();
        }
        if (summaryPanel != null) {
            summaryPanel.refresh();
        }
    }

    /**
     * The flag goes to every view that was built, so a view shown later already has the same
     * setting.
     */
    public void setAutoRefresh(boolean refresh) {
        if (ordersPanel != null) {
            ordersPanel.setAutoRefresh(refresh);
        }
        if (positionsPanel != null) {
            positionsPanel.setAutoRefresh(refresh);
        }
        if (tradesPanel != null) {
            tradesPanel.setAutoRefresh(refresh);
        }
        if (summaryPanel != null) {
            summaryPanel.setAutoRefresh(refresh);
        }
    }

    /**
     * No null check, so a view for the current content type is required.
     */
    @Override
    public IOrders getIOrders() {
        return getCurrentPanel().getIOrders();
    }
}
