package jcolumn;

/**
 * How a contract is written out: DEFAULT is the style of the contract columns.
 */
public enum ContractStyle {
    DEFAULT
}
