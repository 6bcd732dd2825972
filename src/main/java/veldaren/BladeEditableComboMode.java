package veldaren;

/**
 * The modes of an editable blade combo: how the contract it shows is bound.
 */
public enum BladeEditableComboMode {
    BOUND, UNBOUND, TRADEBOOK, FLOAT, PIN, LOCAL, TICKER
}
