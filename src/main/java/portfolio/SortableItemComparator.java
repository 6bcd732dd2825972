/*
 * Orders items by ascending sort key: keys 3 and 7 give −4, so the item with key 3 comes first.
 */
package portfolio;

import java.util.Comparator;

final class SortableItemComparator implements Comparator<SortableItem> {
  public int compare(SortableItem o1, SortableItem o2) {
    return o1.getSortKey() - o2.getSortKey();
  }
}
