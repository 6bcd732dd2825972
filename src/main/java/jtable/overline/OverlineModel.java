package jtable.overline;

/**
 * The overline data that a table shows above its rows of type R.
 */
public interface OverlineModel<R> {
}
