/*
 * Watches the contract popup menu: a cancel tells the receiver that no contract was chosen, and
 * hiding the menu removes this listener, so the reused menu does not collect listeners across
 * selections.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractReceiverIf;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jclient.TickerMenu;

class PopupCloseListener implements PopupMenuListener {
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        // INVALID_CONID with a null description is the no-selection signal, also used when the
        // menu cannot be shown or the list is empty.
        receiver.onContractReceived(ContractID.INVALID_CONID, null);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        menu.removePopupMenuListener(this);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    PopupCloseListener(PopupContractSelector popupContractSelector, ContractReceiverIf receiver, TickerMenu menu) {
        this.selector = popupContractSelector;
        this.receiver = receiver;
        this.menu = menu;
    }

    final PopupContractSelector selector;
    final ContractReceiverIf receiver;
    final TickerMenu menu;
}
