/*
 * Builds and sends a position roll order from a spread builder panel. The panel listens to the
 * spread builder through a tab listener and to the current order, activeSpread, through an error
 * observer. applyAccountSpec picks up the builder's current order, moves the observer onto it,
 * sets its account and quantity, and queues a selection check. The static accessors give the
 * package's helper tasks and listeners access to private state. refresh redraws the panel and
 * hides the enclosing PositionRolloverWindow once the roll order completes. The shared static
 * loadState is read throughout to choose branches, and the constructor increments it while
 * DebugFlags.state is set.
 */
package feature.combo.roll;

import feature.details.common.OrderSettings;
import feature.details.common.SelectionTracker;
import feature.font.FontType;
import feature.messages.PortfolioMessages;
import feature.probabilitylab.ProbabilityLabHost;
import feature.spreadbuilder.SpreadBuilder;
import feature.spreadbuilder.ui.DetailedSpreadBuilderPanel;
import feature.spreadbuilder.ui.SpreadBuilderTab;

import app.AccountPosition;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Window;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Order;

import veldaren.layout.GapLayout;
import veldaren.plaf.buttons.ActionButton;
import veldaren.plaf.buttons.StyledButton;
import veldaren.wintab.WintabCallback;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.permticket.OrderEntryMode;
import trader.permticket.embed.EmbedOrderState;

import obtator.jutils.DebugFlags;

public class RollOrderPanel extends DetailedSpreadBuilderPanel
{
    /**
     * Shared by every panel and by the window and controller in this package; it is incremented
     * once per construction while DebugFlags.state is true and is not reset in this class.
     */
    public static int loadState = 0;
    /**
     * Embed order settings captured once at construction; isActive passes them to the selection
     * tracker to check for conflicts.
     */
    private final OrderSettings embedCache;
    private final SelectionTracker selectionTracker;
    private final Runnable refreshTask;
    private final Observer spreadObserver;
    /**
     * Order currently watched by spreadObserver; it is replaced in applyAccountSpec and
     * setCurrentOrder and detached in destroy.
     */
    private Order activeSpread;
    private final WintabCallback tabListener;
    
    public RollOrderPanel(final SpreadBuilderTab spreadBuilderTab, final SpreadBuilder spreadBuilder) {
        super(spreadBuilderTab, spreadBuilder, false);
        this.selectionTracker = new SelectionTracker();
        this.refreshTask = new OwnerRefreshTask(this);
        this.spreadObserver = new OwnerErrorObserver(this);
        this.tabListener = new TabEventListener(this);
        this.embedCache = EmbedOrderState.getSettings();
        // This registration is undone in destroy.
        this.getSpreadBuilder().addListener(this.tabListener);
        if (DebugFlags.state) {
            ++RollOrderPanel.loadState;
        }
    }
    
    @Override
    protected OrderEntryMode getEntryMode() {
        return OrderEntryMode.MODE_5_PROB_LAB;
    }
    
    @Override
    protected feature.font.FontType getFontType() {
        return FontType.POSITION_ROLLOVER;
    }
    
    @Override
    public void destroy() {
        this.getSpreadBuilder().removeListener(this.tabListener);
        // While loadState is zero, the observer is removed from the active order so the order
        // stops notifying a destroyed panel.
        if (RollOrderPanel.loadState == 0 && !Order.isEmpty(this.activeSpread)) {
            this.activeSpread.removeListener(this.spreadObserver);
        }
        super.destroy();
    }
    
    @Override
    protected StyledButton createActionButton() {
        // The button is labelled with the roll tag in upper case, and its clicks go to
        // RollButtonListener through the action support.
        final StyledButton button = new StyledButton(new RollButtonAction(this, ChainTags.ROLL.getText().toUpperCase()), FontType.POSITION_ROLLOVER);
        button.getActionSupport().addListener(new RollButtonListener(this));
        return button;
    }
    
    @Override
    protected JPanel createButtonPanel(final JPanel panel, final ActionButton boxLabel) {
        boxLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ProbabilityLabHost.styleButton(boxLabel);
        final JPanel buttonPanel = ComponentFactory.createPanel(new GapLayout(5), new Component[] { boxLabel });
        buttonPanel.setOpaque(false);
        return this.createLayoutPanel(panel, buttonPanel);
    }
    
    public void applyAccountSpec(final AccountSpec spec, final int modifiers) {
        Order order = this.activeSpread;
        if (RollOrderPanel.loadState == 0) {
            // While loadState is zero, the observer is moved from the previous order to the
            // builder's current one, so only one order notifies this panel.
            if (!Order.isEmpty(order)) {
                this.activeSpread.removeListener(this.spreadObserver);
            }
            order = this.getSpreadBuilder().getOrder();
        }
        this.activeSpread = order;
        // An empty builder order gives nothing to observe, no account and no quantity, so the
        // method returns before adding the listener.
        if (RollOrderPanel.loadState == 0 && Order.isEmpty(order)) {
            return;
        }
        this.activeSpread.addListener(this.spreadObserver);
        boolean applyQuantity;
        // While loadState is zero, the spec only decides the account. Quantity is applied when
        // AccountPosition.isSet(modifiers) holds in both branches.
        if (RollOrderPanel.loadState == 0 && spec == null) {
            applyQuantity = AccountPosition.isSet(modifiers);
        }
        else {
            applyQuantity = spec.isValid();
            if (RollOrderPanel.loadState == 0) {
                // A valid account spec replaces the order's account when it differs
                if (applyQuantity && !ChartUtils.equal((Object)order.getAccount(), (Object)spec)) {
                    order.setAccount(spec);
                }
                applyQuantity = AccountPosition.isSet(modifiers);
            }
        }
        if (applyQuantity) {
            // Quantity is the absolute value of modifiers, so both -5 and 5 give a quantity of 5.
            order.setQuantity(Math.abs(modifiers));
        }
        // The selection check is queued to run later, after the current event has finished.
        ChartUtils.runLater(new SelectionCheckTask(this, order));
    }
    
    public boolean isActive() {
        final Order order = this.getSpreadBuilder().getOrder();
        if (RollOrderPanel.loadState != 0) {
            return Order.isEmpty(order);
        }
        // The panel is active only when the builder's order exists, is ready, is the same instance
        // as the observed one, and the tracker finds no conflict with the embed settings. A new
        // builder order that has not yet gone through applyAccountSpec is therefore inactive.
        return !Order.isEmpty(order) && order.isReady() && order == this.activeSpread && !this.selectionTracker.hasConflict(order, this.embedCache);
    }
    
    public boolean showDialog() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (RollOrderPanel.loadState != 0 || window != null) {
            // While loadState is zero, the window is only brought to the front when one is found;
            // the confirmation is still shown, using a null parent when there is no window.
            window.toFront();
        }
        // The confirmation text is formatted with the description of the builder order's contract.
        return PortfolioMessages.CONFIRM_ROLL.confirm(window, ChainTags.ROLL_CONFIRMATION.format(new String[] { this.getSpreadBuilder().getOrder().getContract().getDescription(false) }));
    }
    
    /** Whether the roll order was sent and is still working. */
    public boolean hasWorkingOrder() {
        // An empty active order counts as not working.
        return !Order.isEmpty(this.activeSpread) && this.activeSpread.isTransmitted() && this.activeSpread.getState().isWorking();
    }

    /** Asks the user whether to close the window while the roll order works. */
    public boolean confirmClose() {
        return JOptionPane.showConfirmDialog(this, ChainTags.ROLL_CLOSE_CONFIRMATION.getText(), ChainTags.POSITION_ROLLOVER.getText(),
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     * These static accessors let the package's task and observer classes, which are built with
     * this panel as owner, read and change its private fields.
     */
    static Runnable getRefreshTask(final RollOrderPanel owner) {
        return owner.refreshTask;
    }

    /** Shows the order again, and hides the window once the roll order completed. */
    static void refresh(final RollOrderPanel owner) {
        owner.refresh();
        owner.hideWindow();
    }

    /**
     * getComboModel and getSpreadModel both return the same spread builder.
     */
    static SpreadBuilder getComboModel(final RollOrderPanel owner) {
        return owner.getSpreadBuilder();
    }

    static SpreadBuilder getSpreadModel(final RollOrderPanel owner) {
        return owner.getSpreadBuilder();
    }

    static SelectionTracker getSelectionHandler(final RollOrderPanel owner) {
        return owner.selectionTracker;
    }

    static Order getCurrentOrder(final RollOrderPanel owner) {
        return owner.activeSpread;
    }

    /**
     * Replacing the order here does not move spreadObserver between orders.
     */
    static void setCurrentOrder(final RollOrderPanel owner, final Order order) {
        owner.activeSpread = order;
    }

    static Observer getOrderListener(final RollOrderPanel owner) {
        return owner.spreadObserver;
    }

    private void hideWindow() {
        // While loadState is zero, the window is hidden only when the active order exists and has
        // completed.
        if (RollOrderPanel.loadState != 0 ? Order.isEmpty(this.activeSpread) : (!Order.isEmpty(this.activeSpread) && this.activeSpread.isCompleted())) {
            // The cast expects the panel to sit inside a PositionRolloverWindow; getWindowAncestor
            // returns null outside any window, which the loadState-zero path checks before use.
            final PositionRolloverWindow positionRolloverWindow = (PositionRolloverWindow)SwingUtilities.getWindowAncestor(this);
            if (RollOrderPanel.loadState == 0) {
                if (positionRolloverWindow == null) {
                    return;
                }
                // The window is marked hidden before setVisible(false), so its isHidden reports
                // true once it disappears.
                positionRolloverWindow.setHidden(true);
            }
            positionRolloverWindow.setVisible(false);
        }
    }
}
