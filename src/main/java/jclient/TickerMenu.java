package jclient;

import java.awt.Component;
import java.awt.Point;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import elrelin.TickerInputListener;
import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.FopMenuItem;
import jclient.selectmenu.MenuContext;
import jclient.selectmenu.OptionMenuItem;
import jclient.selectmenu.OptionSelectMenuItem;
import jclient.selectmenu.QueryMenuItem;
import jclient.selectmenu.SelectMenu;
import jclient.selectmenu.SmartMenuItem;
import jclient.selectmenu.StockActionMenuItem;
import jfix.SecType;
import jtable.layout.LayoutTable;
import veldaren.contract.ContractComboBox;

/**
 * The popup menu of the contract choices for a ticker. It shows under the component that asked,
 * at the anchor point of a table, or where it was last invoked.
 */
public class TickerMenu extends JPopupMenu {
    private static final Map<Object, SelectMenu> menus = new HashMap<>();

    private final Object callback;
    private ContractMenuFlavour flavour = ContractMenuFlavour.DEFAULT;
    private TickerInputListener inputListener;
    private ParentWindowSource parentSource;
    private ParentWindowSource row;
    private String ticker;
    private Component anchor;
    private Point anchorPoint;
    private jclient.selectmenu.SelectMenuItems defaults;

    public TickerMenu(Object callback) {
        this(callback, ContractMenuFlavour.DEFAULT);
    }

    public TickerMenu(Object callback, ContractMenuFlavour flavour) {
        this.callback = callback;
        this.flavour = flavour;
    }

    /** The items the menu offers when shown for a contract. */
    public void setDefaults(jclient.selectmenu.SelectMenuItems items) {
        defaults = items;
    }

    /** The select menu of the owner's menu for an exchange, made on the first call. */
    public static synchronized SelectMenu findMenu(TickerMenu owner, String exchange) {
        Object key = Arrays.<Object>asList(owner, exchange);
        SelectMenu menu = menus.get(key);
        if (menu == null) {
            menu = new SelectMenu();
            menus.put(key, menu);
        }
        return menu;
    }

    /** Hides the menu and forgets what it was shown for. */
    public void dispose() {
        setVisible(false);
        removeAll();
        ticker = null;
        row = null;
        synchronized (TickerMenu.class) {
            menus.keySet().removeIf(key -> ((List<?>) key).get(0) == this);
        }
    }

    public void release() {
        dispose();
    }

    /** The point of the table at which the menu shows next. */
    public void setAnchor(CustomTable table, Object point) {
        this.anchor = table;
        this.anchorPoint = point instanceof Point ? (Point) point : null;
    }

    public void setFlavour(ContractMenuFlavour flavour) {
        this.flavour = flavour;
    }

    public void setInputListener(TickerInputListener listener) {
        this.inputListener = listener;
    }

    public void setParentSource(ParentWindowSource source) {
        this.parentSource = source;
    }

    public void setRow(ParentWindowSource row) {
        this.row = row;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    /** Shows the menu for the product at the anchor, or where the menu was last invoked. */
    public void show(Object product) {
        ticker = product == null ? ticker : product instanceof Article ? ((Article) product).getSymbol() : String.valueOf(product);
        Component target = anchor != null ? anchor : getInvoker();
        if (target != null && target.isShowing()) {
            Point at = anchorPoint != null ? anchorPoint : new Point(0, target.getHeight());
            addItems(target);
            show(target, at.x, at.y);
        }
    }

    public void show(String ticker, ParentWindowSource parent, ContractComboBox box) {
        showMenu(ticker, parent, box);
    }

    public void showFor(String ticker, LayoutTable table) {
        this.ticker = ticker;
        this.anchor = table;
        show(ticker);
    }

    /**
     * Fills the menu with the contract types the ticker can be looked up as; choosing one looks up
     * the ticker's contracts of that type and hands them to the input listener.
     */
    private void addItems(Component component) {
        removeAll();
        TickerInputListener listener = inputListener != null ? inputListener
                : callback instanceof TickerInputListener ? (TickerInputListener) callback
                : AppContext.instance().getDefaultTickerListener();
        MenuContext ctx = new MenuContext(ticker, 0, null, ticker, SecType.STK, false, component,
                row != null ? row : parentSource, listener);
        add(new StockActionMenuItem(ctx));
        add(new QueryMenuItem(ctx));
        // The default menu opens the option selector for the ticker's options; the others look them up.
        add(flavour == ContractMenuFlavour.DEFAULT ? new OptionSelectMenuItem(ctx, SecType.OPT) : new OptionMenuItem(ctx));
        add(new FopMenuItem(ctx));
        // the ticker as a currency pair (EUR.GBP): its cash contract
        add(new SmartMenuItem(ctx, true));
    }

    /** Shows the menu for the ticker under the component; true when the component could show it. */
    public boolean showMenu(String ticker, ParentWindowSource parent, JComponent source) {
        this.ticker = ticker;
        this.parentSource = parent;
        if (source == null || !source.isShowing()) {
            return false;
        }
        addItems(source);
        show(source, 0, source.getHeight());
        return true;
    }
}
