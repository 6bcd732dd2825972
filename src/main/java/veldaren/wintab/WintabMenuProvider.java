package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractEditorComponent;
import veldaren.contract.ContractSelector;

/**
 * What a presenter offers the contract menu of its window: the contract editor, the component the
 * menu shows under, its flavour, and the contracts the window showed.
 */
public interface WintabMenuProvider extends WintabMenuSource {

    PriceHistorySupport getPriceHistory();

    JComponent getComponent();

    ContractEditorComponent getContractEditor();

    boolean isContractMenuEnabled();

    ContractMenuFlavour getMenuFlavour();

    /** The contract editor as the selector shown in the window's header. */
    default ContractSelector getContractSelector() {
        return (ContractSelector) getContractEditor();
    }
}
