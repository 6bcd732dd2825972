package portfolio.model;

import java.util.HashMap;

/**
 * Position values keyed by string.
 */
public class LayoutHolder extends HashMap<java.lang.String, PositionValue> {}
