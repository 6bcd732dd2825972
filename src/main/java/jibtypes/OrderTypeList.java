package jibtypes;

import java.util.ArrayList;

/**
 * A list of order types.
 */
public class OrderTypeList extends ArrayList<OrderType> {
}
