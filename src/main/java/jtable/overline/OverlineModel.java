package jtable.overline;

/**
 * The overline data that a table shows above its rows of type R.
 */
public interface OverlineModel<R> {

    /** The component that the overline shows over the row, or null when the row shows none. */
    OverlineComponent createComponent(R row);
}
