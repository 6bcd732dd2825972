/*
 * Spinner model that narrows the parent's value list to the entries whose parsed integer is at
 * least the given minimum. Entries that fail to parse are dropped and a warning is logged for
 * each.
 */
package trader.order;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import veldaren.spinner.ValueSpinnerModel;

import jutils.ChartUtils;

class MinValueSpinnerModel extends ValueSpinnerModel {

        private final int minimum;

        public MinValueSpinnerModel(int minimum, Order order) {
            super(order);
            this.minimum = minimum;
        }

        @Override
        public List<String> getValues(Number next) {
            List<String> itemsCopy = super.getValues(next);
            // The loop walks a copy so that removing from itemsCopy does not disturb it, and each
            // duplicate in the copy triggers its own removal.
            for (String item : new ArrayList<String>(itemsCopy)) {
                try {
                    // intValue truncates the parsed number, so with minimum 5 an entry parsing to
                    // 4.9 becomes 4 and is removed.
                    Integer nextValue = new Integer(super.parse(item, true)
                            .intValue());
                    if (nextValue.compareTo(minimum) < 0) {
                        itemsCopy.remove(item);
                    }
                } catch (ParseException pe) {
                    ChartUtils.logWarning(
                                            "Failed to parse:"
                                                    + item
                                                    + " Will be removed from list.");
                    itemsCopy.remove(item);
                }
            }
            return itemsCopy;
        }
    }
