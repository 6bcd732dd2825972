/*
 * A class with no fields or methods of its own.
 */
package jclient.record;

public class PriceInfo {
}
