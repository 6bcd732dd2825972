package trader.order;

import java.util.Comparator;

/**
 * Orders the pacer's time slots from the earliest to the latest.
 */
class SlotKeyComparator implements Comparator<Long> {
    @Override
    public int compare(Long slot1, Long slot2) {
        return slot1.compareTo(slot2);
    }
}
