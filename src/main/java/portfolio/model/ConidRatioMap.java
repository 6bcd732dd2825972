/*
 * Named map type from Integer conid to Double ratio, as delivered to RatioUpdateCallback.
 */
package portfolio.model;

import java.util.HashMap;

public class ConidRatioMap extends HashMap<Integer, java.lang.Double> {}
