/*
 * Sidecar dialog that shows the option selector view beside a table row or component, plus static
 * helpers that open and close it. Each open path builds an anchor strategy, hands it to a window
 * host or sidecar factory, then packs the window and requests focus. openSelector first deals with
 * a selector sidecar already on the tab: it either brings an existing chain window to the front,
 * or closes the sidecar and re-anchors on the selected row. On refresh the dialog takes its size
 * from its layout model, and its height and width helpers scale fixed base values by the option
 * chain font.
 */
package feature.optionselector;

import feature.font.FontManager;
import feature.font.FontType;
import feature.optionchain.ui.ChainSidecarHeader;
import feature.optionchain.ui.ChainWindow;
import feature.watchlist.WatchlistSidecar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.TableRow;
import jclient.ParentWindowSource;
import jclient.RowTableModel;

import veldaren.sidecar.ComponentSidecarStrategy;
import veldaren.sidecar.RowAnchor;
import veldaren.sidecar.SidecarContainerPanel;
import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarHeader;
import veldaren.sidecar.SidecarLayout;
import veldaren.sidecar.SidecarLifecycle;
import veldaren.sidecar.SidecarMarker;
import veldaren.sidecar.SidecarObserver;
import veldaren.sidecar.SidecarPanel;
import veldaren.sidecar.SidecarRootPane;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.SidecarWindowHost;
import veldaren.sidecar.TableSidecarStrategy;

import trader.quotematrix.QuoteMatrixPage;
import trader.tab.TabContent;

public class OptionSelectorSidecarDialog extends SidecarDialog implements SidecarLifecycle, SidecarMarker, SidecarObserver {
    /**
     * Unscaled base width and height; getMinHeight2 and getBaseHeight scale them by the option
     * chain font before use.
     */
    private static final int WIDTH = 350;
    private static final int HEIGHT = 669;

    private final OptionSelectorView view;
    private final OptionSelectorTab tab;
    private final ComponentSidecarStrategy contentPanel;
    /**
     * Guards dispose so the teardown of tab content, view and anchor strategy runs at most once,
     * even if dispose is called again.
     */
    private boolean disposed;
    private final ParentWindowSource quote;
    /**
     * Stored and read through the static setButton and buttonOf accessors; null until setButton is
     * called.
     */
    private JButton button;

    @Override
    public SidecarLayout getSidecarModel() {
        return (SidecarLayout) super.getSidecarModel();
    }

    @Override
    public Color getFrameColor() {
        return Color.BLACK;
    }

    @Override
    public FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

    /**
     * Outside debug mode, the minimum height is the view's preferred height, or zero while view is
     * still null.
     */
    @Override
    public int getMinHeight() {
        return OptionSelector.debugMode || view != null ? view.getPreferredSize().height : 0;
    }

    @Override
    protected boolean isHideAnimated() {
        return true;
    }

    /**
     * Comes from the menu the tab stored when it opened the selector; the tab's selectedMenu is
     * set only by its open methods.
     */
    public Component getContentComponent() {
        return tab.getSelectedMenu().getComponent();
    }

    public ParentWindowSource getQuote() {
        return quote;
    }

    JButton getButton() {
        return button;
    }

    /**
     * The frame and dialog constructors differ only in the parent window they give to the base
     * class.
     */
    public OptionSelectorSidecarDialog(JFrame frame, OptionSelectorTab tab,
                                       ComponentSidecarStrategy anchor, ParentWindowSource quote) {
        super(frame, anchor);
        this.tab = tab;
        this.quote = quote;
        view = new OptionSelectorView(tab, this);
        contentPanel = anchor;
        // init runs after view is assigned because it shows that view in the content panel.
        init();
    }

    public OptionSelectorSidecarDialog(JDialog dialog, OptionSelectorTab tab,
                                       ComponentSidecarStrategy anchor, ParentWindowSource quote) {
        super(dialog, anchor);
        this.tab = tab;
        this.quote = quote;
        this.view = new OptionSelectorView(tab, this);
        this.contentPanel = anchor;
        init();
    }

    private void init() {
        disposed = false;
        getContentPanel().showContent(view);
        getRootPane().putClientProperty("relocatedOnMoved", Boolean.TRUE);
    }

    /**
     * The content pane shows the selector's view without the scroll pane of other sidecars, at
     * the view's size.
     */
    @Override
    protected SidecarContainerPanel createContentPane(SidecarDialog dialog) {
        return new OptionSelectorSidecarPanel(this, dialog);
    }

    @Override
    protected SidecarRootPane createRootPane(SidecarDialog dialog) {
        return new feature.optionchain.ui.SidecarPanel(dialog);
    }

    /**
     * Adds the tab config's default height to the font-scaled base height.
     */
    public int getTotalHeight() {
        return getBaseHeight() + tab.getConfig().getDefaultHeight();
    }

    public static int getBaseHeight() {
        return FontManager.scaledSize(HEIGHT, FontType.OPTION_CHAIN.font());
    }

    /**
     * Compact height is 25 less than the scaled base; the 25 itself is not scaled, so the gap is
     * the same at every font size.
     */
    public static int getCompactHeight() {
        return getBaseHeight() - 25;
    }

    /**
     * Unscaled base width scaled by the option chain font; the width the selector table fits in
     * before the table asks for more.
     */
    static int getMinHeight2() {
        return FontManager.scaledSize(WIDTH, FontType.OPTION_CHAIN.font());
    }

    /**
     * The base width plus what the selector table asked for beyond it.
     */
    public int getTotalWidth() {
        return getMinHeight2() + OptionSelectorPanel.getTable(OptionSelectorView.getTable(view)).getIdealWidthOffset();
    }

    protected SidecarHeader createHeader(SidecarDialog dialog) {
        return new ChainSidecarHeader(dialog);
    }

    @Override
    protected SidecarPanel createSidecarPanel() {
        return new OptionSelectorToolbar(this);
    }

    /**
     * Closing the window disposes the dialog, which runs the one-time teardown in dispose.
     */
    protected void onCloseWindow() {
        dispose();
    }

    /**
     * After the base refresh, the size is reset from the sidecar layout model so the dialog
     * follows the layout's current size.
     */
    @Override
    public void refresh() {
        super.refresh();
        setSize(getSidecarModel().getSize(this));
    }

    /**
     * Opens the selector next to an arbitrary component. The enclosing frame and dialog are looked
     * up among the component's ancestors, and either may be null. A FrameSidecarFactory builds and
     * opens the window, which is then packed and focused.
     */
    public static void openFromComponent(OptionSelectorTab tab,
                                         Component component) {
        JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, component);
        JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, component);

        OptionSelectorSidecar anchor = new OptionSelectorSidecar(frame, component);
        SidecarWindowHost window = new FrameSidecarFactory(frame, dialog, tab, anchor, frame);
        window.open();
        window.getWindow().pack();
        window.getWindow().requestFocusInWindow();
    }

    public static void openSelector(TabContent tab, OptionSelectorTab content,
                                    ParentWindowSource quote) {
        SidecarController sidecar = tab.getSidecar(SidecarType.OPTION_SELECTOR);
        // An already open chain window is only brought back to front
        if (!OptionSelector.debugMode && sidecar != null) {
            if (sidecar.getDialog() instanceof ChainWindow) {
                ChainWindow dialog = (ChainWindow) sidecar.getDialog();
                dialog.pack();
                dialog.setVisible(true);
                return;
            }
        }
        // Any other existing selector sidecar is replaced. The selected table row is read before
        // closing, and when a row is selected the quote is rebuilt from that row's key and the
        // table panel's source, overriding the quote argument.
        if (sidecar != null) {
            int row = tab.getTablePanel().getTable().getSelectedRow();
            if (!OptionSelector.debugMode) {
                closeSelector(tab);
            }
            if (OptionSelector.debugMode || row >= 0) {
                TableRow item = tab.getTablePanel().getRow(row);
                quote = new ParentWindowSource(tab.getTablePanel().getSource(), item.getKey());
            }
        }

        // The new sidecar is anchored to the quote's row in the tab's table model, attached to the
        // tab under the option selector type, then packed and focused.
        OptionSelectorSidecarStrategy anchor = new OptionSelectorSidecarStrategy(tab.getFrame(),
                new RowAnchor((RowTableModel) tab.getTablePanel().getTable().getModel(), quote));
        sidecar = new OptionSelectorSidecarFactory(content, anchor, quote);
        sidecar.attach(SidecarType.OPTION_SELECTOR, tab.getFrame(), tab);
        sidecar.getDialog().pack();
        sidecar.getDialog().requestFocusInWindow();
    }

    /**
     * Same flow as openFromComponent, but the sidecar is anchored to the quote's row in the quote
     * matrix table and hosted by a TableSidecarFactory, which receives the frame for two of its
     * arguments.
     */
    public static void openFromQx(QuoteMatrixPage panel,
                                  OptionSelectorTab tab, ParentWindowSource quote) {
        JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, panel.getComponent());
        TableSidecarStrategy anchor = new TableSidecarStrategy(frame,
                new RowAnchor((RowTableModel) panel.getTablePanel().getTable().getModel(), quote));
        SidecarWindowHost window = new TableSidecarFactory(frame, frame, tab, anchor, quote);
        window.open();
        window.getWindow().pack();
        window.getWindow().requestFocusInWindow();
    }

    /**
     * Disposes the option selector sidecar's dialog and then removes the sidecar from the tab;
     * outside debug mode nothing happens when the tab has no such sidecar.
     */
    public static void closeSelector(TabContent tab) {
        SidecarController sidecar = tab.getSidecar(SidecarType.OPTION_SELECTOR);
        if (OptionSelector.debugMode || sidecar != null) {
            sidecar.getDialog().dispose();
            tab.removeSidecar(sidecar);
        }
    }

    /**
     * super.dispose runs on every call. Only on the first call outside debug mode, the teardown
     * deactivates the tab's selector content, destroys the view and destroys the anchor strategy,
     * in that order.
     */
    @Override
    public void dispose() {
        if (!OptionSelector.debugMode && !disposed) {
            disposed = true;
            tab.resetContent();
            view.destroy();
            contentPanel.destroy();
        }
        super.dispose();
    }

    /**
     * Decided by the other sidecar's type: outside debug mode the answer is true for anything but
     * a watchlist sidecar and false for a watchlist; debug mode reverses this.
     */
    @Override
    protected boolean isKeepOpenFor(SidecarDialog sidecarDialog) {
        boolean isWatchlist = sidecarDialog instanceof WatchlistSidecar;
        if (OptionSelector.debugMode) {
            return isWatchlist;
        }
        return !isWatchlist;
    }

    /**
     * Package-level static accessors for the private tab, view and button fields; setButton
     * returns the button it stored so the call can be used inside an expression.
     */
    static OptionSelectorTab tabOf(OptionSelectorSidecarDialog dialog) {
        return dialog.tab;
    }

    static OptionSelectorView viewOf(OptionSelectorSidecarDialog dialog) {
        return dialog.view;
    }

    static JButton setButton(OptionSelectorSidecarDialog dialog, JButton button) {
        dialog.button = button;
        return button;
    }

    static JButton buttonOf(OptionSelectorSidecarDialog dialog) {
        return dialog.button;
    }
}
