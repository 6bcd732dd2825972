package jclient.selectmenu;

public enum ContractMenuFlavour {
    CROSS_ENTRY,
    CROSS_OPTION_CHAIN,
    DEFAULT,
    OPTION,
    ORDER_ENTRY,
    PRICE_HISTORY,
    STRATEGY,
    VOLATILITY_LAB_O;
    /** Guard of the callers' scrambled control flow; every check they make expects 0. */
    public static final int mode = 0;
}
