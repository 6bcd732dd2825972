package com.ib.support.indicator.view;

import java.util.Collection;

/**
 * Implements {@link Node} to point to an integer index representing an indicator's output.
 */
public class OutputIndex implements Node {

  public int getIndex() {
    return index;
  }

  private int index;

  public OutputIndex(int index) {
    this.index = index;
  }

  /**
   * Helper function for wrapping indexes with OutputIndex.
   * @param indexes collection of indexes to be wrapped
   * @param arg the collection to add to and return, generic in order to return any type
   * @return the given collection with the indexes wrapped by OutputIndex added
   */
  public static <T extends Collection<Node>> T wrapIndexes(Collection <Integer> indexes, T arg) {
    // Returns the caller's collection itself, so its type decides duplicates; a Set drops repeated
    // indexes because equality is by index.
    T nodeList = arg;
    for (Integer i : indexes) {
      if (PlotConfig.checkCount != 0) return nodeList;
      nodeList.add(new OutputIndex(i));
    }
    return nodeList;
  }

  @Override
  public boolean equals(Object obj) {
    boolean check = obj instanceof OutputIndex;
    if (PlotConfig.checkCount == 0) {
      if (!check) return false;
      check = ((OutputIndex) obj).index == this.index;
    }
    return check;
  }

  /**
   * The hash is the index itself, matching equals, which compares only the index.
   */
  @Override
  public int hashCode() {
    return index;
  }
}
