/*
 * Opens and tracks position-rollover sidecars next to position or portfolio tables. openRollover
 * works out the selected row's account and quantity, reuses an open rollover window for the same
 * instrument if one exists, and otherwise schedules a short-delay task that calls openSidecar for
 * a tab or portfolio window. openSidecar replaces an existing rollover sidecar by closing it and
 * creating the new one after a delay. createSidecar builds the chain and a sidecar controller, and
 * that controller's createPanel calls back into createRolloverWindow, which records the window in
 * the sidecars list. A close listener removes each window from that list, and close or destroy
 * disposes whatever is still in it.
 */
package feature.combo.roll;

import app.NumberUtils;

import jclient.PortfolioWindow;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Article;
import jclient.ParentWindowSource;
import jclient.PositionRow;
import jclient.PositionTableModel;

import jcolumn.PositionColumn;

import jfix.SecType;

import pelbetec.HotkeyAction;

import jtable.basic.RowHeaderTable;

import veldaren.sidecar.PortfolioRowTarget;
import veldaren.sidecar.RowAnchor;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarPopup;
import veldaren.sidecar.SidecarRegistry;
import veldaren.sidecar.SidecarRowAnchor;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.TableSidecarStrategy;

import jutils.ChartUtils;

import trader.common.SlotKey;
import trader.common.factory.StateFlagHandler;
import trader.common.factory.FeatureBean;
import trader.common.factory.ManagedWindowFactory;
import trader.tab.TabContent;
import trader.tab.TabPage;

import obtator.jutils.CollectionUtils;
import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

public class PositionRolloverSidecarFactory implements FeatureBean, ManagedWindowFactory, Disposable {

    /**
     * Key under which getInstance looks the factory up in the application's bean registry.
     */
    private static final String FACTORY_KEY = "PositionRolloverSidecarFactory";

    /**
     * Tracked rollover windows; copy-on-write, so RolloverWindowListener's removals do not disturb
     * an iteration in progress in disposeAll or focusExisting.
     */
    private final CopyOnWriteArrayList<PositionRolloverWindow> sidecars = new CopyOnWriteArrayList<>();

    private static AppContext app() {
        return AppContext.getInstance();
    }

    public static PositionRolloverSidecarFactory getInstance() {
        return (PositionRolloverSidecarFactory) app().getBeanRegistry().getBean(FACTORY_KEY);
    }

    public void openRollover(Article underlying, RowHeaderTable<?> table) {
        // An empty underlying, or a security type without options, opens nothing.
        if (Article.isEmpty(underlying))
            return;

        SecType type = underlying.getSecType();
        if (!type.supportsOptions())
            return;

        // Account and quantity both come from the selected row, which may be a position row or a
        // portfolio row.
        Object selected = table.getSelectedValue();
        AccountSpec account = resolveAccount(selected);
        int quantity = resolveQuantity(selected);

        // If a rollover window for this instrument is already open, it is brought forward and
        // retargeted, and nothing new opens.
        boolean opened = focusExisting(underlying, account, quantity);
        if (opened) return;

        if (selected instanceof PositionRow) {
            PositionRow position = (PositionRow) selected;
            // A position row is tied to its table model, and the sidecar goes to the tab holding
            // that model: the tab manager is asked first, then the enclosing TabPage component; if
            // neither finds one, a warning is logged and nothing opens.
            PositionTableModel quote = (PositionTableModel) position.getOwner();
            if (quote != null && quote.getComponent() != null) {
                TabContent tabContent = app().getTabManager().findTab(quote);
                if (tabContent == null) {
                    TabPage tabPage = HotkeyAction.findParent(TabPage.class, quote.getComponent());
                    if (tabPage != null)
                        tabContent = tabPage.getTabContent();
                }
                if (tabContent == null) {
                    ChartUtils.logWarning("Unable to detect tabable to assign sidecar to");
                    return;
                }

                // The row anchor ties the sidecar to this position's row in the quote table.
                ParentWindowSource source = new ParentWindowSource(quote.getTable(), position.getRowKey());
                RowAnchor rowAnchor = new RowAnchor(quote, source);
                // Opening is deferred by 10 on DelayedTimer; the task then calls openSidecar with
                // the tab content as registry and the tab's frame as owner.
                DelayedTimer.schedule(10, new TabSidecarTask(this, tabContent, underlying, account, quantity, rowAnchor));

            }
        } else if (selected instanceof PortfolioRow) {
            // Assumes the table is a PortfolioTable inside a PortfolioWindow; the casts fail
            // otherwise. A selection of any other type opens nothing.
            PortfolioWindow portfolioFrame = (PortfolioWindow) ChartUtils.getWindowAncestor(table);
            PortfolioRowTarget rowTarget = new PortfolioRowTarget((PortfolioTable) table, (PortfolioRow) selected);
            DelayedTimer.schedule(10, new PortfolioSidecarTask(this, portfolioFrame, underlying, account, quantity, rowTarget));
        }
    }

    /**
     * Uses the account on the selected row; without one, a single-account app falls back to the
     * default account, while a multi-account app gets null, only an error is logged, and that null
     * is passed on to the sidecar.
     */
    private AccountSpec resolveAccount(Object selected) {
        AccountSpec accountSpec = null;
        if (selected instanceof PositionRow)
            accountSpec = ((PositionRow)selected).getAccount();
        else if (selected instanceof PortfolioRow)
            accountSpec = ((PortfolioRow)selected).getAccount();

        if (accountSpec == null) {
            if (!app().isMultiAccount())
                accountSpec = app().getAccountManager().getDefaultAccount();
        }
        if (accountSpec == null)
            ChartUtils.logError("Unable to identify position account to roll:" + selected);

        return accountSpec;
    }

    /**
     * Returns Integer.MAX_VALUE when the selection is neither kind of row; otherwise it returns
     * the row's position quantity converted by NumberUtils.toInt.
     */
    public static int resolveQuantity(Object selected) {
        int quantity = Integer.MAX_VALUE;
        if (selected instanceof PositionRow)
            quantity = NumberUtils.toInt(PositionColumn.getQuantity(((PositionRow)selected)));
        else if (selected instanceof PortfolioRow)
            quantity = NumberUtils.toInt(((PortfolioRow)selected).getPosition().getQuantity());
        return quantity;
    }


    /**
     * Walks the open windows in list order and stops at the first whose instrument Article.isSame
     * matches, raising it and handing the new account and quantity to its roll model; an empty
     * list or no match returns false.
     */
    private boolean focusExisting(Article underlying, AccountSpec account, int quantity) {
        boolean opened = false;
        List<PositionRolloverWindow> dialogs = getSidecars();
        if (!CollectionUtils.isEmpty(dialogs)) {
            for (PositionRolloverWindow dialog : dialogs) {
                opened = Article.isSame(underlying, dialog.getInstrument());
                if (opened) {
                    dialog.toFront();
                    dialog.getRollModel().setRollTarget(account, quantity);
                    opened = true;
                    break;
                }
            }
        }
        return opened;
    }


    /**
     * A registry keeps at most one rollover sidecar: with none present, one is created now;
     * otherwise the old one is closed and SidecarAttachTask creates the new one 500 later instead
     * of immediately.
     */
    void openSidecar(SidecarRegistry sidecarManager, JFrame frame, Article underlying, AccountSpec account, int quantity,
                             SidecarRowAnchor rowTarget) {

        Sidecar existing = sidecarManager.getSidecar(SidecarType.POSITION_ROLLOVER);
        if (existing == null)
            createSidecar(sidecarManager, frame, underlying, account, quantity, rowTarget);
        else {
            closeSidecar(sidecarManager);
            DelayedTimer.schedule(500, new SidecarAttachTask(this, sidecarManager, frame, underlying, account, quantity, rowTarget));
        }
    }

    void createSidecar(SidecarRegistry sidecarManager, JFrame frame, Article underlying, AccountSpec account, int quantity, SidecarRowAnchor rowTarget) {
        // The strategy ties the popup to the frame and the anchor row; createRolloverWindow later
        // gives it the window as its popup.
        TableSidecarStrategy context = new TableSidecarStrategy(frame, rowTarget);

        PositionRolloverOptionChain chain = new PositionRolloverOptionChain(underlying);

        Sidecar anchor;
        // Portfolio windows get the plain SidecarController subclass; any other frame, such as a
        // tab's frame, gets the tab-aware one.
        if (frame instanceof PortfolioWindow)
            anchor = new RolloverFrameSidecar(this, frame, chain, context, account, quantity);
        else
            anchor = new RolloverWindowSidecar(this, frame, chain, context, account, quantity);
        // The chain gets its sidecar before the dialog is shown, so that updateTitle can reach the
        // dialog once the controller is created.
        chain.setSidecar(anchor);
        // Showing registers the sidecar and builds its dialog, which is packed to its preferred
        // size and then hidden again.
        anchor.show(SidecarType.POSITION_ROLLOVER, frame, sidecarManager);
        anchor.getDialog().pack();
        anchor.hide();
    }

    /**
     * Called back from each controller's createPanel: it builds the window, makes it the
     * strategy's popup, attaches the close listener, passes the roll target to the chain and
     * records the window.
     */
    SidecarDialog createRolloverWindow(JFrame window, PositionRolloverOptionChain chain,
                                                TableSidecarStrategy strategy, AccountSpec account, int quantity) {
        PositionRolloverWindow dialog = new PositionRolloverWindow(window, chain, strategy);
        strategy.setPopupWindow((SidecarPopup) dialog);
        dialog.registerListener(new RolloverWindowListener(this, dialog));
        chain.setRollTarget(account, quantity);
        sidecars.add(dialog);
        return dialog;
    }

    /**
     * Disposes the dialog of the registered rollover sidecar and unregisters it; does nothing when
     * there is none.
     */
    public void closeSidecar(SidecarRegistry sidecarManager) {
        Sidecar existing = sidecarManager.getSidecar(SidecarType.POSITION_ROLLOVER);
        if (existing != null) {
            existing.getDialog().dispose();
            sidecarManager.removeSidecar(existing);
        }
    }

    /**
     * Of the overrides below, only close, destroy and disposeAll have any effect; the rest return
     * null or do nothing.
     */
    @Override
    public SlotKey getSlotKey() {
        return null;
    }

    @Override
    public StateFlagHandler getStateFlagHandler() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void start() {
    }

    @Override
    public void close() {
        disposeAll(false);
    }

    @Override
    public void destroy() {
        disposeAll(true);
    }

    /**
     * Disposes every tracked window and then empties the list; close and destroy both end up here.
     */
    @Override
    public void disposeAll(boolean force) {
        for (PositionRolloverWindow window : sidecars) {
            window.dispose();
        }
        sidecars.clear();
    }

    @Override
    public void setLocked(boolean force) {
    }

    @Override
    public void setActive(boolean force) {
    }

    @Override
    public void stop() {
    }

    /**
     * Returns the live list rather than a copy; RolloverWindowListener removes entries from it
     * directly.
     */
    List<PositionRolloverWindow> getSidecars() {
        return sidecars;
    }
}
