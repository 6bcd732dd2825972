package feature.details.common;

import jattrib.Attribute;

/**
 * Decides which changes of an order's details count when its details are verified.
 */
public interface DetailsListener {

    /** Whether a change of the attribute makes the order differ from its loaded details. */
    boolean accepts(Attribute<?> attribute);
}
