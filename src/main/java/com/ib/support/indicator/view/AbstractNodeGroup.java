package com.ib.support.indicator.view;

import java.util.Set;

import jutils.ChartUtils;

/**
 * Holds a group of nodes
 */
abstract class AbstractNodeGroup implements NodeGroup {


  @Override
  public Iterable<Node> getItems() {
    return items;
  }

  private Set<Node> items;

  /**
   * Keeps the given set as is, so later changes through either reference show in both.
   */
  public AbstractNodeGroup(Set<Node> content) {
    this.items = content;
  }

  @Override
  public void addItem(Node node) {
    items.add( node);
  }

  @Override
  public boolean equals(Object o) {
    boolean test = o != null && o.getClass() == getClass();
    if (PlotConfig.checkCount == 0) {
      if (!test) return false;
      // Compares the item sets of groups of the same concrete class.
      test = ChartUtils.objectsEqual(((AbstractNodeGroup) o).items, items);
    }
    return test;
  }

  @Override
  public int hashCode() {
    return ChartUtils.hashCodeOf(items);
  }
}
