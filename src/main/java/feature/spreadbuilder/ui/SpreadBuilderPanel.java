/*
 * Base spread builder panel: a strategy table created by the builder's model and shown at the
 * center of a BorderLayout inside a scroll pane. The constructor styles the table header, starts a
 * repeating Swing timer and binds Ctrl+S and Ctrl+D when hotkeys are enabled. It also attaches one
 * mouse listener to both the panel and the scroll pane. Subclasses extend it through the protected
 * builder accessor, createScrollPane and the setFont2, setQuote and refresh hooks. destroy stops
 * the timer, removes the mouse listener and destroys the table.
 */
package feature.spreadbuilder.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.table.JTableHeader;

import jclient.BackgroundUtils;

import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import jtable.basic.HeaderRenderer;

import veldaren.attention.AttentionHighlighter;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.wintab.InputHandler;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.ComponentFactory;
import trader.common.quote.Quote;
import trader.option.combo.ChainStrategy;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.selector.menu.MenuStyles;
import feature.spreadbuilder.SpreadBuilder;

import obtator.trader.common.Disposable;

public class SpreadBuilderPanel extends JPanel implements Disposable, PayloadEventListener {

    /**
     * Handler bound to this panel and exposed through getInputHandler.
     */
    private final InputHandler inputHandler = new SpreadBuilderInputHandler(this);
    private final SpreadBuilder spreadBuilder;
    private final ChainStrategy table;
    private final JComponent scrollPane;
    private final AbstractAction stockAction = new ToolbarAction(this, "triggerStock");
    private final AbstractAction deltaNeutralAction = new DeltaNeutralAction(this, "triggerDeltaNeutral");
    private MouseListener mouseListener;
    /**
     * A javax.swing.Timer with a 1000 ms delay that fires a RefreshTimerListener bound to this
     * panel; it is started in the constructor and stopped and cleared in destroy.
     */
    private Timer refreshTimer = new Timer(1000, new RefreshTimerListener(this));
    private Quote quote;
    
    @Override
    public void handlePayloadEvent(PayloadEvent event) {
        
    }

    public SelectionProvider getTable() {
        return this.table;
    }

    public JComponent getScrollPane() {
        return this.scrollPane;
    }

    public InputHandler getInputHandler() {
        return this.inputHandler;
    }

    protected SpreadBuilder getSpreadBuilder() {
        return this.spreadBuilder;
    }

    public SpreadBuilderPanel(SpreadBuilder spreadBuilder) {
        this.spreadBuilder = spreadBuilder;

        WintabColorSchemaStyle colorSchema = WintabColorSchemaStyle.IBIS_BLACK;

        // The table comes from the builder's model and is configured by the table settings kept in
        // the builder's settings.
        this.table = this.spreadBuilder.getModel().createTable(spreadBuilder.getSettings().getTableSettings());
        this.table.getTableHeader().putClientProperty(JtsLFTableHeaderUI.CUSTOM_STYLE_KEY, Boolean.TRUE);

        this.setLayout(new BorderLayout());

        // createScrollPane is called during construction, so an override runs before any subclass
        // fields are set.
        this.scrollPane = this.createScrollPane(this.table);

        this.add(this.scrollPane, BorderLayout.CENTER);
        this.setBackground(colorSchema.background());
        this.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));

        this.refreshTimer.start();

        // Ctrl+S and Ctrl+D trigger the stock and delta-neutral actions
        if (spreadBuilder.getSettings().isHotkeysEnabled()) {
            bindAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK), this.stockAction);
            bindAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK), this.deltaNeutralAction);
        }

        // applyColors sets the header separator to LIGHT_GRAY, and the later call at the end of
        // the constructor sets it to GRAY, which therefore remains.
        applyColors(this.table, colorSchema.background());
        BackgroundUtils.applyBackground(this, colorSchema.background());
        this.mouseListener = new PanelMouseListener(this);
        this.addMouseListener(this.mouseListener);

        // The same listener instance is added to the panel and to the scroll pane, and destroy
        // removes it from both.
        this.scrollPane.addMouseListener(this.mouseListener);

        this.table.getTableHeader().putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR_KEY, Color.GRAY);
    }

    /**
     * The action's NAME value is the key shared by the input map and the action map.
     * WHEN_IN_FOCUSED_WINDOW makes the key fire while any component in this window has focus.
     */
    private static void bindAction(JComponent components, KeyStroke keyStroke, Action action) {
        Object objName = action.getValue(Action.NAME);
        int iValue = JComponent.WHEN_IN_FOCUSED_WINDOW;
        components.getInputMap(iValue).put(keyStroke, objName);
        components.getActionMap().put(objName, action);
    }

    /**
     * Highlights the event's target inside the table using the attention style.
     */
    protected void showAttention(SelectionEvent selectionEvent) {
        AttentionHighlighter.highlight(this.table, selectionEvent.getTarget(), MenuStyles.ATTENTION_STYLE, true, true);
    }

    /**
     * Subclasses can replace the plain JScrollPane; the result is placed at CENTER.
     */
    protected JComponent createScrollPane(ChainStrategy table) {
        return new JScrollPane(table);
    }

    /**
     * Uses one background for the table and its header, and installs a fresh header renderer.
     */
    private void applyColors(JTable table, Color background) {
        JTableHeader tableHeader = table.getTableHeader();
        table.setBackground(background);
        tableHeader.setDefaultRenderer(this.createHeaderRenderer());
        tableHeader.setBackground(background);
        tableHeader.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR_KEY, Color.LIGHT_GRAY);
    }

    private HeaderRenderer createHeaderRenderer() {
        HeaderRenderer headerRenderer = new HeaderRenderer();
        // The renderer is created with the "noDistinctFg" client property set to TRUE.
        headerRenderer.putClientProperty("noDistinctFg", Boolean.TRUE);
        return headerRenderer;
    }

    @Override
    public void destroy() {
        this.removeMouseListener(this.mouseListener);
        this.scrollPane.removeMouseListener(this.mouseListener);

        // The null check lets destroy run again without failing on the timer, which is cleared
        // after the first call.
        if (this.refreshTimer != null) {
            this.refreshTimer.stop();
        }

        this.refreshTimer = null;

        this.table.destroy();
    }

    /**
     * The font is applied to the panel, to its children through ComponentFactory, and to the
     * table.
     */
    public void setFont2(Font font) {
        this.setFont(font);
        ComponentFactory.applyFont(font, this);
        this.table.setFont(font);
    }

    public void setPinkMode(boolean pink) {
        this.table.goPink(pink);
    }

    /**
     * Stores the quote; subclasses override this to forward it.
     */
    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    /**
     * No-op hook that subclasses override.
     */
    public void refresh() {

    }

}
