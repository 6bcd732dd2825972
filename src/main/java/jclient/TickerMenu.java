package jclient;

import elrelin.TickerInputListener;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuListener;
import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.SelectMenu;
import jtable.layout.LayoutTable;
import veldaren.contract.ContractComboBox;

public class TickerMenu extends JPopupMenu {
    private final List<Object> popupMenuListeners = new CopyOnWriteArrayList<>();
    private boolean disposed;
    private static final Map<Object, SelectMenu> menuValues = new HashMap<>();
    private boolean visible;
    private boolean released;
    private CustomTable anchor;
    private Object anchorValue;
    private Object anchorValue3;
    private ContractMenuFlavour flavour;
    private TickerInputListener inputListener;
    private Component invoker;
    private ParentWindowSource parentSource;
    private ParentWindowSource row;
    private String ticker;
    private final List<Object> showRequests = new ArrayList<>();
    private final List<Object[]> showRequestsValue = new ArrayList<>();
    private final List<Object[]> showForRequests = new ArrayList<>();
    private final Set<Object> showMenuKeys = new HashSet<>();
    private Object value;

    public TickerMenu(Object value) {
        this.value = value;
    }
    public TickerMenu() {
    }

    public void addPopupMenuListener(PopupMenuListener popupMenuListener) {
        if (!popupMenuListeners.contains(popupMenuListener)) {
            popupMenuListeners.add(popupMenuListener);
        }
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

    public boolean isVisible() {
        return visible;
    }

    public void release() {
        released = true;
    }

    public void removePopupMenuListener(PopupMenuListener popupMenuListener) {
        popupMenuListeners.remove(popupMenuListener);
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

    public void setInvoker(Component source) {
        this.invoker = source;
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

    public void setVisible(boolean flag) {
        this.visible = flag;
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
