package portfolio;

import java.util.Comparator;

import trader.common.tag.ChainTag;

/** 
 * provides access to {@link ChainTag} for identification 
 * and {@link #getSortKey()} for ordering.
 */
public interface SortableItem {
  /**
   * Shared comparator that orders items by ascending getSortKey().
   */
  Comparator<SortableItem> ORDER = new SortableItemComparator();

  boolean isSelected();
  void setSelected(boolean selected);

  /** @return sorting key */
  int getSortKey();

  ChainTag getTag();
}
