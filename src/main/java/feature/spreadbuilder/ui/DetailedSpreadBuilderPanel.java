/*
 * Bottom order-entry strip of the spread builder, placed below the strategy table that the
 * superclass builds. The constructor creates a FlowLine for the trading account and shows it in a
 * SpreadFlowLinePanel. It also shares a sparse order model with the table bindings and adds a
 * submit button and a status bar. The builder's current order goes through
 * OrderModelHandler.updateOrder, and only a non-empty result is written back to the builder (see
 * syncOrder). Listeners are registered on the builder and the flow line during construction, and
 * destroy must be called to unregister them and dispose of the flow line, controller, bindings and
 * pacer.
 */
package feature.spreadbuilder.ui;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.Context;

import veldaren.layout.HorizontalLayout;
import veldaren.plaf.buttons.ActionButton;
import veldaren.table.sparse.SparseOrderModel;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabTab;

import jutils.UiColors;
import jutils.thread.UIPacer;

import trader.common.ComponentFactory;
import trader.common.quote.Quote;
import trader.common.tag.ChainTags;
import trader.common.tag.TagLabel;
import trader.permticket.OrderEntryMode;
import trader.permticket.flowline.AllocationEntryMode;
import trader.permticket.flowline.FlowLine;
import trader.permticket.flowline.FlowLineListener;
import trader.permticket.flowline.FlowLinePanel;

import feature.probabilitylab.ProbabilityLabColors;
import feature.spreadbuilder.SpreadBuilder;

public class DetailedSpreadBuilderPanel extends SpreadBuilderPanel {

    /**
     * Column count passed to the SpreadFlowLinePanel built in the constructor.
     */
    private static final int DEFAULT_COLUMNS = 16;

    private ActionButton actionButton;
    private OrderModelHandler orderController;
    private FlowLine flowLine;
    private final FlowLinePanel orderTable;
    private final JLabel titleLabel;
    private SpreadTableBindings spreadModel;
    private boolean expanded;
    private final JPanel wrapperPanel;
    /**
     * Registered on the spread builder at the end of the constructor and removed in destroy.
     */
    private final WintabCallback quoteListener = new SpreadQuoteListener(this);
    /**
     * Set only when the account is an advisor (FA mode), otherwise null; destroy uses that null to
     * decide whether there is a listener to remove.
     */
    private final FlowLineListener allocationWatcher;
    /**
     * Must be assigned before createButtonPanel runs, because createLayoutPanel adds
     * this.statusBar to the layout.
     */
    protected OrderSpreadPanel statusBar;
    /**
     * Pacer created with 1000 and a RefreshPacerTask bound to this panel; helper classes reach it
     * through getRefreshDebouncer, and destroy tears it down.
     */
    private final UIPacer refreshDebouncer = UIPacer.create(1000, new RefreshPacerTask(this));

    /**
     * Added to the flow line as the last step of the constructor and removed before the flow line
     * is disposed.
     */
    private FlowLineListener flowListener = new FlowlineRefreshListener(this);

    protected ActionButton getActionButton() {
        return this.actionButton;
    }

    protected OrderModelHandler getOrderController() {
        return this.orderController;
    }

    protected FlowLine getFlowLine() {
        return this.flowLine;
    }

    /**
     * Fixed buy/sell toggle mode, passed to the order table at construction; subclasses may
     * override it.
     */
    protected OrderEntryMode getEntryMode() {

        return OrderEntryMode.MODE_2_BUY_SELL_TOGGLE;
    }

    /**
     * Used for the order table, the sparse model renderer, the status bar and the action button.
     */
    protected FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

    // =====================================================================================================================>
    // CONSTRUCTION/DASHBOARD
    // =====================================================================================================================>
    public static AppContext getSession() {
        return AppContext.instance();
    }

    private boolean isSpreadEnabled() {
        return this.getSpreadBuilder().getModel().isSpreadEnabled();
    }

    /**
     * Space left beside the title: the parent's size with the label's width subtracted, e.g. a
     * 400x30 parent and a 120-wide label give 280x30. Returns null while the label has no parent.
     * Component.getSize returns a new Dimension, so the subtraction does not change the parent.
     */
    public Dimension getAvailableSize() {
        if (this.titleLabel.getParent() == null) {
            return null;
        }
        Dimension size = this.titleLabel.getParent().getSize();

        size.width -= this.titleLabel.getWidth();

        return size;
    }

    // =====================================================================================================================>
    // CONSTRUCTION/FACTORY
    // =====================================================================================================================>
    protected JPanel createButtonPanel(JPanel orderPanel, ActionButton actionButton) {
        // Wraps the action button in its own transparent row with a gap of 5, and then combines it
        // with the order panel and status bar through createLayoutPanel.
        JPanel actionButtonPanel = ComponentFactory.createPanel(new HorizontalLayout(5), new Component[] { actionButton });

        actionButtonPanel.setOpaque(false);
        JPanel buttonPanel = this.createLayoutPanel(orderPanel, actionButtonPanel);

        buttonPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 3, 6));

        return buttonPanel;
    }

    /**
     * AddNotifyTask is scheduled through DebugFlags.runLater after super.addNotify, not run
     * inline.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        
        // The task receives this panel so that it can act on it once it has been added.
        obtator.jutils.DebugFlags.runLater(new AddNotifyTask(this));
        
    }

    /**
     * Passes the builder's order to the controller. updateOrder returns the handler's clone only
     * for the current, untransmitted order and null otherwise, so the builder's order is replaced
     * only in that case.
     */
    private void syncOrder() {
        Order newOrder = this.orderController.updateOrder(this.getSpreadBuilder().getOrder());
        if (!Order.isEmpty(newOrder)) {
            this.getSpreadBuilder().setOrder(newOrder);
        }
    }

    public DetailedSpreadBuilderPanel(WintabTab tab, SpreadBuilder spreadBuilder, boolean expanded) {

        super(spreadBuilder);
        
        // Advisor accounts get FA allocation entry, and the same mode also selects the flow line's
        // layout.
        AllocationEntryMode mode = this.getSession().getAccountSettings().isAdvisor() ? AllocationEntryMode.FA : AllocationEntryMode.NONE;

        this.flowLine = new FlowLine(spreadBuilder.getTradingContext().getAccount(), mode, mode.layout(), true);

        WintabColorSchemaStyle colorSchema = WintabColorSchemaStyle.IBIS_BLACK;

        boolean isRollover = this.getSpreadBuilder().getSettings().getContext() == Context.POSITION_ROLLOVER;

        FontType fontType = this.getFontType();
        Font font = fontType.font();

        this.expanded = expanded;

        // Bindings are built from the builder's settings and handed to the order table, so both
        // share one table model.
        this.spreadModel = new SpreadTableBindings(this.getSpreadBuilder().getSettings());

        // The FlowLine and its listeners must exist before this panel is built, because the panel
        // wraps that same flow line.
        this.orderTable = new SpreadFlowLinePanel(this, this.flowLine, font, colorSchema, DEFAULT_COLUMNS, this.getEntryMode(), this.spreadModel, null, fontType);

        if (mode == AllocationEntryMode.FA) {
            this.allocationWatcher = new AllocationRequestListener(this);
            this.flowLine.addListener(this.allocationWatcher);
        } else {
            this.allocationWatcher = null;
        }

        this.orderTable.setVisible(true);

        // reuse the bound sparse model if there is one, else create and bind a new one
        SparseOrderModel marginModel;
        if (this.spreadModel.getTableModel() instanceof SparseOrderModel) {
            marginModel = this.spreadModel.getTableModel();
        } else {
            marginModel = new SparseOrderModel(this.orderTable.getTableModel(), this.spreadModel, null);
            marginModel.getRenderer().setFontType(this.getFontType());
            this.spreadModel.setTableModel(marginModel);
        }

        // The shared model is loaded with the builder's current order whichever branch produced
        // it.
        marginModel.setOrder(this.getSpreadBuilder().getOrder());

        JPanel titlePanel = new JPanel(new HorizontalLayout(2));

        titlePanel.setOpaque(false);

        this.titleLabel = new TagLabel(ChainTags.ORDER_TITLE);

        this.titleLabel.setForeground(ProbabilityLabColors.LABEL_FOREGROUND);
        this.titleLabel.setOpaque(false);
        this.titleLabel.setFont(font.deriveFont(Font.BOLD));
        this.titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));

        titlePanel.add(this.titleLabel);
        titlePanel.add(this.orderTable);
        titlePanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));

        /* action button */
        this.actionButton = this.createActionButton();
        // The controller takes the button it will enable, relabel and recolor as order state
        // changes.
        this.orderController = this.createController(this.actionButton);

        // The button starts disabled, and updateOrder enables it once an acceptable order arrives.
        this.actionButton.setEnabled(false);
        ComponentFactory.toJComponent((Component) this.actionButton).setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        /* order status panel */
        this.statusBar = new OrderSpreadPanel(fontType);
        this.statusBar.createOther(fontType);
        this.wrapperPanel = this.createButtonPanel(titlePanel, this.actionButton);

        JPanel layout = new JPanel(new BorderLayout());
        layout.setOpaque(false);
        layout.add(this.wrapperPanel, BorderLayout.CENTER);
        layout.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY));

        // The order strip sits at SOUTH of the superclass's BorderLayout, under the table at
        // CENTER.
        this.add(layout, BorderLayout.SOUTH);
        this.getSpreadBuilder().addListener(this.quoteListener);

        // Runs only after orderController exists, since syncOrder calls it.
        this.syncOrder();

        this.getFlowLine().addListener(this.flowListener);
    }

    /**
     * Submit button whose action is bound to this panel and labeled with the upper-cased submit
     * text.
     */
    protected ActionButton createActionButton() {
        return new ActionButton(
                new OrderButtonAction(this, ChainTags.SUBMIT.text().toUpperCase()),
                this.getFontType());
    }

    /**
     * Subclasses can supply another handler; the constructor calls this right after
     * createActionButton.
     */
    protected OrderModelHandler createController(ActionButton button) {
        return new OrderModelHandler(this.getSpreadBuilder(), button);
    }

    // =====================================================================================================================>
    // LIFE-CYCLE/TEARDOWN
    // =====================================================================================================================>
    @Override
    public void destroy() {

        // The allocation listener is taken off the order table's flow line before the superclass
        // teardown; the superclass is destroyed in both branches.
        if (this.allocationWatcher != null) {
            if (this.orderTable.getFlowLine() != null) {
                this.orderTable.getFlowLine().removeListener(this.allocationWatcher);
            }
            super.destroy();
        } else {
            super.destroy();
        }

        // The field is nulled so that a second destroy skips the controller.
        if (this.orderController != null) {
            this.orderController.destroy();
            this.orderController = null;
        }

        this.orderTable.destroy();

        // The listener is removed before dispose, and the field is cleared so this block runs
        // once.
        if (this.flowLine != null) {
            this.flowLine.removeListener(this.flowListener);
            this.flowLine.dispose();
            this.flowLine = null;
        }

        if (this.spreadModel != null) {
            this.spreadModel.destroy();
            this.spreadModel = null;
        }

        this.getSpreadBuilder().removeListener(this.quoteListener);
        this.refreshDebouncer.destroy();

        // The status bar is locked as the last teardown step.
        this.statusBar.lock();
    }

    // =====================================================================================================================>
    // BEHAVIOUR
    // =====================================================================================================================>
    @Override
    public void setFont2(Font font) {
        // The title keeps its bold weight by deriving it from the new font.
        super.setFont2(font);
        this.orderTable.applyFont(font);
        this.orderTable.setFont(font);
        this.actionButton.setFont(font);
        this.titleLabel.setFont(font.deriveFont(Font.BOLD));
    }

    public void resetTable() {
        this.orderTable.reset();
    }

    @Override
    public void setQuote(Quote quote) {
        super.setQuote(quote);
        this.orderTable.setQuote(quote);
    }

    @Override
    public void refresh() {
        this.orderTable.refresh();
    }

    // =====================================================================================================================>
    // HELPER METHODS
    // =====================================================================================================================>
    /** Where the panel's dialogs are shown: its window. */
    public Component getDialogOwner() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** A highlighted panel shows its title in the highlight color. */
    public void setHighlighted(boolean highlighted) {
        this.titleLabel.setForeground(highlighted ? UiColors.HIGHLIGHT : ProbabilityLabColors.LABEL_FOREGROUND);
    }

    /** Takes the text the order row's fields show, as Enter would; false when one is no number. */
    public boolean commitEdits() {
        return getOrderTable(this).commitEdits();
    }

    /**
     * Package-level accessors let the panel's helper classes reach private members; the cast holds
     * because the constructor always assigns a SpreadFlowLinePanel.
     */
    static SpreadFlowLinePanel getOrderTable(DetailedSpreadBuilderPanel panel) {
        return (SpreadFlowLinePanel) panel.orderTable;
    }

    static void syncOrder(DetailedSpreadBuilderPanel panel) {
        panel.syncOrder();
    }

    static UIPacer getRefreshDebouncer(DetailedSpreadBuilderPanel panel) {
        return panel.refreshDebouncer;
    }

    /**
     * The three children are added before OrderPanelLayout is installed; that layout is given the
     * same table, status and button panels that are placed inside it.
     */
    protected JPanel createLayoutPanel(JPanel tablePanel, JPanel buttonPanel) {

        JPanel layout = new JPanel();

        layout.add(buttonPanel);
        layout.add(tablePanel);
        layout.add(this.statusBar);

        layout.setLayout(new OrderPanelLayout(tablePanel, this.statusBar, buttonPanel));

        layout.setOpaque(false);

        return layout;
    }

}
