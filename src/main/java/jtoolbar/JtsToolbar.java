package jtoolbar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import belvalio.ToolbarSetting;
import feature.desktop.DesktopWindow;

import jclient.AppContext;
import jclient.action.UiAction;
import jclient.action.ui2menu.ToolsMenu;
import jclient.action.ui2menu.TradeMenu;

import jclient.page.ToggleAction;

import jutils.ChartUtils;

import trader.action.DelegatingAction;
import trader.common.action.ActionKey;
import trader.tab.TabSelector;
import trader.tab.TradingTab;

/**
 * A toolbar showing a button for each visible item of its setting, in the setting's font. It is
 * rebuilt when the items change and laid out again when resized.
 */
public class JtsToolbar extends JPanel {

    public static final ToolbarItem ANCHOR_ITEM = new ToolbarItem("ANCHOR", "Anchor", null, null);
    public static final ToolbarItem LAUNCH_TRADING = new ToolbarItem("LAUNCH_TRADING", "Launch Trading", "Trade", null);
    public static final ToolbarItem TRADING_TOOLS = new ToolbarItem("TRADING_TOOLS", "Trading Tools", "Tools", null);
    public static final ToolbarItem ANALYST_ACTION = new ToolbarItem("ANALYST_ACTION", "Analyst Actions", "Analyst", null);
    public static final ToolbarItem EXTRAS = new ToolbarItem("EXTRAS", "Extras", null, null);
    public static final ToolbarItem TRADES = new ToolbarItem("TRADES", "Trades", null, null);
    public static final ToolbarItem popupItem = new ToolbarItem("POPUP", "More", null, null);
    public static final ToolbarItem ibisItem = new ToolbarItem("IBIS-B", "IBIS-B", "IBIS", null);
    public static final ToolbarItem researchNewsItem = new ToolbarItem("RESEARCH_NEWS", "Research News", "News", null);
    /** The menu entry of the research news, beside its toolbar item. */
    public static final JMenuItem researchNewsMenuItem = new JMenuItem("Research News");

    /** The items that new toolbars start with. */
    public static final ToolbarItemList defaultItems = new ToolbarItemList();

    static {
        defaultItems.add(TRADING_TOOLS);
        defaultItems.add(researchNewsItem);
        defaultItems.add(TRADES);
        TRADING_TOOLS.setAction(new MenuPopupAction(ToolsMenu::new, ToolsMenu.class));
        LAUNCH_TRADING.setAction(new MenuPopupAction(TradeMenu::new, TradeMenu.class));
    }

    /** The action of an item that stands for a menu of the main window: pops it up under the button. */
    static final class MenuPopupAction extends AbstractAction implements ToggleAction {
        private static final long serialVersionUID = 1L;
        private final Supplier<UiAction> menu;
        private final Class<? extends UiAction> type;

        MenuPopupAction(Supplier<UiAction> menu, Class<? extends UiAction> type) {
            this.menu = menu;
            this.type = type;
        }

        /** Only while the main window's bar offers the menu: neither Trade nor Tools under the view-only bar. */
        @Override
        public boolean isEnabled() {
            Object main = AppContext.getMainFrame();
            return !(main instanceof DesktopWindow) || ((DesktopWindow) main).getMenubarType().getItems().contains(type);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof Component) {
                Component button = (Component) e.getSource();
                menu.get().createMenu().getPopupMenu().show(button, 0, button.getHeight());
            }
        }
    }

    /** Lays the toolbar out again on resize while active. */
    public final class ResizeListener extends ComponentAdapter {
        private boolean active = true;

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void componentResized(ComponentEvent e) {
            if (active) {
                revalidate();
                repaint();
            }
        }
    }

    /** The font settings of the toolbar: custom when the setting names a font. */
    public final class FontConfig {
        public boolean isCustom() {
            String name = toolbarSetting == null ? null : toolbarSetting.getFontName();
            return name != null && name.length() > 0;
        }
    }

    protected ToolbarSetting toolbarSetting;
    private final boolean forStartButton;
    private final ResizeListener resizeListener = new ResizeListener();
    private final FontConfig fontConfig = new FontConfig();
    private final Map<ToolbarItem, Component> buttons = new LinkedHashMap<ToolbarItem, Component>();
    private TabSelector tabSelector;

    /** @param forStartButton whether the toolbar belongs to the start button rather than a window */
    public JtsToolbar(ToolbarSetting toolbarSetting, boolean forStartButton) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        this.toolbarSetting = toolbarSetting;
        this.forStartButton = forStartButton;
        addComponentListener(resizeListener);
    }

    public static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    /** Where the item goes in the list: after the research news item, else at the end. */
    public static int findInsertIndex(JtsToolbar toolbar, ToolbarItemList items) {
        int index = items.indexOf(researchNewsItem);
        return index >= 0 ? index + 1 : items.size();
    }

    /** The action of a toolbar item: it runs the action it stands for from the tab's component. */
    static final class ItemAction extends DelegatingAction implements ToggleAction {
        private static final long serialVersionUID = 1L;
        private final TradingTab tab;

        ItemAction(TradingTab tab, Action delegate) {
            super(delegate);
            this.tab = tab;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            super.actionPerformed(tab instanceof Component
                    ? new ActionEvent(tab, e.getID(), e.getActionCommand()) : e);
        }
    }

    /** The action that the key names, made for the tab; null when it cannot be made. */
    public static ToggleAction createAction(TradingTab tab, ActionKey key) {
        try {
            return new ItemAction(tab, (Action) key.getActionClass().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            ChartUtils.logError("Cannot make the toolbar action " + key.getActionClass().getName(), e);
            return null;
        }
    }

    /** Whether the buttons show their names besides their icons. */
    protected boolean showsLabels() {
        return toolbarSetting == null || toolbarSetting.isShowText();
    }

    /** Hooks the toolbar into the application: its setting takes its layout and items. */
    protected void install(AppContext app) {
        if (toolbarSetting != null) {
            toolbarSetting.initialize(app);
            toolbarSetting.update();
        }
    }

    /** Installs the toolbar into the application and builds its buttons. */
    public void initialize(AppContext app) {
        install(app);
        app.getPropertySupport().addPropertyChangeListener(new NewsPropertyListener(this));
        rebuild();
    }

    /** Takes the setting of settings read again, hooks it in as install does and builds the buttons anew. */
    public void setToolbarSetting(ToolbarSetting toolbarSetting) {
        this.toolbarSetting = toolbarSetting;
        install(getAppContext());
        rebuild();
    }

    public boolean isMainToolbar() {
        return true;
    }

    /** Whether the setting folds the toolbar away instead of showing it in full. */
    public boolean isCollapsed() {
        return toolbarSetting != null && !toolbarSetting.isShowToolbar();
    }

    public void setTabSelector(TabSelector tabSelector) {
        this.tabSelector = tabSelector;
    }

    public FontConfig getFontConfig() {
        return fontConfig;
    }

    protected String getFontName() {
        return fontConfig.isCustom() ? toolbarSetting.getFontName() : getFont().getName();
    }

    protected int getFontSize() {
        int size = toolbarSetting == null ? 0 : toolbarSetting.getFontSize();
        return size > 0 ? size : getFont().getSize();
    }

    /** The font of the buttons: the setting's when it names one, else the toolbar's. */
    protected Font getToolbarFont() {
        Font base = UIManager.getFont("ToolBar.font");
        if (base == null) {
            base = getFont();
        }
        return fontConfig.isCustom() ? new Font(getFontName(), Font.PLAIN, getFontSize()) : base;
    }

    /** Builds a button for each item of the setting that is not hidden. */
    public void rebuild() {
        removeAll();
        buttons.clear();
        if (toolbarSetting != null) {
            Font font = getToolbarFont();
            for (ToolbarItem item : toolbarSetting.getItems()) {
                if (item.isHidden()) {
                    continue;
                }
                if (item instanceof SeparatorItem) {
                    JSeparator sep = new JSeparator(SwingConstants.VERTICAL);
                    sep.setPreferredSize(new Dimension(4, getFontMetrics(font).getHeight()));
                    buttons.put(item, sep);
                    add(sep);
                    continue;
                }
                JButton b = new ItemButton(item);
                b.setText(showsLabels() ? item.getName() : null);
                b.setToolTipText(item.getName());
                b.setFont(font);
                b.setFocusable(false);
                b.addMouseListener(new ItemMenuListener(this));
                buttons.put(item, b);
                add(b);
            }
        }
        refresh();
    }

    public void refresh() {
        revalidate();
        repaint();
    }

    /** A change of the toolbar items or settings: the buttons are built again. */
    public void applyChange(ToolbarEvent evt) {
        rebuild();
    }

    /** The button of the item, or null when the toolbar shows none. */
    public Component findItem(ToolbarItem item) {
        return buttons.get(item);
    }

    /** The item whose button is under the mouse, or null. */
    public ToolbarItem getItemAt(MouseEvent e) {
        Component c = SwingUtilities.getDeepestComponentAt(this, e.getX(), e.getY());
        for (Map.Entry<ToolbarItem, Component> entry : buttons.entrySet()) {
            if (c != null && SwingUtilities.isDescendingFrom(c, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The size of the toolbar with its first button only. */
    public Dimension getMinimumToolbarSize() {
        Insets in = getInsets();
        Dimension d = new Dimension(in.left + in.right, in.top + in.bottom);
        if (getComponentCount() > 0) {
            Dimension first = getComponent(0).getPreferredSize();
            d.width += first.width + 4;
            d.height += first.height + 4;
        }
        return d;
    }

    public ResizeListener getResizeListener() {
        return resizeListener;
    }
}
