package jclient;

import java.awt.Component;

/**
 * The cell of a contract: the key it sorts by and the style it gives its component.
 */
public interface ContractCell {

    Comparable getSortKey();

    void applyTo(Component component);
}
