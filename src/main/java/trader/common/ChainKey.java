/*
 * Declares an empty public class with no fields or methods.
 */
package trader.common;

public class ChainKey {
}
