package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

/**
 * What a wintab offers the contract menu: the flavour of the menu and the component where the
 * contract is chosen. Implementations name the component getter and the standalone test either
 * getContractComponent / isStandalone or getSelectorComponent / isDetachable; each name answers
 * with the other.
 */
public interface ContractMenuProvider {

    ContractMenuFlavour getMenuFlavour();

    default JComponent getContractComponent() {
        return getSelectorComponent();
    }

    default JComponent getSelectorComponent() {
        return getContractComponent();
    }

    /** Whether the contract component can stand in a window of its own. */
    default boolean isStandalone() {
        return isDetachable();
    }

    default boolean isDetachable() {
        return isStandalone();
    }
}
