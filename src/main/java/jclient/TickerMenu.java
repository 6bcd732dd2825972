package jclient;

import elrelin.TickerInputListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.SelectMenu;
import jtable.layout.LayoutTable;
import veldaren.contract.ContractComboBox;

public class TickerMenu extends JPopupMenu {
    private boolean disposed;
    private static final Map<Object, SelectMenu> menuValues = new HashMap<>();
    private boolean released;
    private CustomTable anchor;
    private Object anchorValue;
    private Object anchorValue3;
    private ContractMenuFlavour flavour;
    private TickerInputListener inputListener;
    private ParentWindowSource parentSource;
    private ParentWindowSource row;
    private String ticker;
    private final List<Object> showRequests = new ArrayList<>();
    private final List<Object[]> showRequestsValue = new ArrayList<>();
    private final List<Object[]> showForRequests = new ArrayList<>();
    private final Set<Object> showMenuKeys = new HashSet<>();
    private Object value;
    private jclient.selectmenu.SelectMenuItems defaults;

    public TickerMenu(Object value) {
        this.value = value;
    }
    public TickerMenu() {
    }

    /** The items the menu offers when shown for a contract. */
    public void setDefaults(jclient.selectmenu.SelectMenuItems items) {
        defaults = items;
    }

    public void dispose() {
        disposed = true;
    }

    public static SelectMenu findMenu(TickerMenu owner, String exchange) {
        Object lookupKey = Arrays.<Object>asList(owner, exchange);
        SelectMenu result = menuValues.get(lookupKey);
        if (result == null) {
            result = new SelectMenu();
            menuValues.put(lookupKey, result);
        }
        return result;
    }

    public void release() {
        released = true;
    }

    public void setAnchor(CustomTable customTable, Object value, Object value3) {
        this.anchor = customTable;
        this.anchorValue = value;
        this.anchorValue3 = value3;
    }

    public void setFlavour(ContractMenuFlavour menuFlavour) {
        this.flavour = menuFlavour;
    }

    public void setInputListener(TickerInputListener selectionReceiver) {
        this.inputListener = selectionReceiver;
    }

    public void setParentSource(ParentWindowSource parentWindowSource) {
        this.parentSource = parentWindowSource;
    }

    public void setRow(ParentWindowSource row) {
        this.row = row;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void show(Object product) {
        showRequests.add(product);
    }

    public void show(String string, ParentWindowSource parentWindowSource, ContractComboBox contractComboBox) {
        showRequestsValue.add(new Object[] { string, parentWindowSource, contractComboBox });
    }

    public void showFor(String ticker, LayoutTable layoutTable) {
        showForRequests.add(new Object[] { ticker, layoutTable });
    }

    public boolean showMenu(String ticker, ParentWindowSource parentWindowSource, JComponent source) {
        return showMenuKeys.contains(Arrays.asList(ticker, parentWindowSource, source));
    }
}
