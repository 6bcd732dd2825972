package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

/**
 * What a wintab offers the contract menu: the flavour of the menu and the component where the
 * contract is chosen. Implementations name the component getter and the standalone test either
 * getContractComponent / isStandalone or getSelectorComponent / isDetachable; each name answers
 * with the other when the implementation overrides that one.
 */
public interface ContractMenuProvider extends WintabMenuSource {

    ContractMenuFlavour getMenuFlavour();

    /** The editor of the wintab's contract: its contract component unless the provider says otherwise. */
    default JComponent getContractEditor() {
        return getContractComponent();
    }

    /** The toolbar of the wintab; none unless the provider has one. */
    default Toolbar getToolbar() {
        return null;
    }

    default JComponent getContractComponent() {
        return Overrides.has(this, ContractMenuProvider.class, "getSelectorComponent") ? getSelectorComponent() : null;
    }

    default JComponent getSelectorComponent() {
        return Overrides.has(this, ContractMenuProvider.class, "getContractComponent") ? getContractComponent() : null;
    }

    /** Whether the contract component can stand in a window of its own. */
    default boolean isStandalone() {
        return Overrides.has(this, ContractMenuProvider.class, "isDetachable") && isDetachable();
    }

    default boolean isDetachable() {
        return Overrides.has(this, ContractMenuProvider.class, "isStandalone") && isStandalone();
    }
}
