package jtable.basic;

/**
 * Marks tables whose grid style follows the global grid setting of {@link GridLineManager}.
 */
public interface GridAware {}
