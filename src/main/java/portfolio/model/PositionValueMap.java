/*
 * Named map type from String keys to PositionValue entries.
 */
package portfolio.model;

import java.util.HashMap;

public class PositionValueMap extends HashMap<java.lang.String, PositionValue> {}
