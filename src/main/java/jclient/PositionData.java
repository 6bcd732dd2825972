package jclient;

/**
 * The positions of an account as a row of totals reads them; it shows the rows made in it.
 */
public interface PositionData extends AccountContext {
}
