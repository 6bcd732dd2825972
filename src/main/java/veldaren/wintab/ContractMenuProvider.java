package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

/**
 * What a wintab offers the contract menu: the flavour of the menu and the component where the
 * contract is chosen. Implementations name the component getter and the standalone test either
 * getContractComponent / isStandalone or getSelectorComponent / isDetachable; each name answers
 * with the other when the implementation overrides that one.
 */
public interface ContractMenuProvider {

    ContractMenuFlavour getMenuFlavour();

    default JComponent getContractComponent() {
        return implemented(this, "getSelectorComponent") ? getSelectorComponent() : null;
    }

    default JComponent getSelectorComponent() {
        return implemented(this, "getContractComponent") ? getContractComponent() : null;
    }

    /** Whether the contract component can stand in a window of its own. */
    default boolean isStandalone() {
        return implemented(this, "isDetachable") && isDetachable();
    }

    default boolean isDetachable() {
        return implemented(this, "isStandalone") && isStandalone();
    }

    /** Whether the provider's class overrides the method, so that the other name may call it without looping. */
    private static boolean implemented(ContractMenuProvider provider, String name) {
        try {
            return provider.getClass().getMethod(name).getDeclaringClass() != ContractMenuProvider.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
