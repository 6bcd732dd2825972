/*
 * Lets the user pick a contract from a ticker popup menu and reports the choice to a
 * ContractReceiverIf. selectContract normalises the ticker and configures the selector's cached
 * TickerMenu. It attaches a SelectionReceiver for picks and a PopupCloseListener for cancels, then
 * shows the menu. Subclasses supply the owner window and whether items after the first are
 * delivered too.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractReceiverIf;
import com.ib.jolt.util.ContractSelectorIf;

import java.awt.Window;
import java.io.UnsupportedEncodingException;

import javax.swing.JComponent;
import javax.swing.event.PopupMenuListener;

import jclient.ParentWindowSource;
import jclient.TickerMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.FixConstants;

import jutils.ChartUtils;

public abstract class PopupContractSelector implements ContractSelectorIf {

    public void selectContract(final JComponent source, String ticker, final ContractReceiverIf receiver) {
        // Converts to ticker style first and then keeps only ASCII; if the ASCII charset is
        // unsupported, the converted ticker is kept unchanged.
        ticker = ChartUtils.convert(ticker, FixConstants.TICKER_STYLE);
        // reduce the ticker to ASCII characters
        try {
            ticker = new String(ticker.getBytes("ASCII"));
        } catch (UnsupportedEncodingException e) {
            // ignore
        }

        ParentWindowSource parentWindowSource = null;
        final TickerMenu menu = createMenu();
        menu.setFlavour(menuFlavour());
        menu.setTicker(ticker);
        menu.setParentSource(parentWindowSource);

        menu.setInputListener(new SelectionReceiver(this, receiver));
        PopupMenuListener l = new PopupCloseListener(this, receiver, menu);
        menu.addPopupMenuListener(l);

        // If the menu is shown, the two listeners report the outcome later; otherwise the close
        // listener is removed at once and the receiver gets INVALID_CONID.
        if (menu.showMenu(ticker, parentWindowSource, source)) {
            return;
        }
        menu.removePopupMenuListener(l);

        receiver.onContractReceived(ContractID.INVALID_CONID, null);
    }

    private TickerMenu createMenu() {
        // The menu is created on first use and reused by later calls, so each call overwrites its
        // flavour, ticker, parent source and input listener.
        if (menu == null) {
            menu = new TickerMenu(null);
        }
        return menu;
    }

    protected abstract Window parentWindow();

    protected abstract boolean isFirstItemDefault();

    protected ContractMenuFlavour menuFlavour() {
        return ContractMenuFlavour.DEFAULT;
    }

    private TickerMenu menu = null;
}
