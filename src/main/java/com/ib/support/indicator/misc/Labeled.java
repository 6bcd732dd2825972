package com.ib.support.indicator.misc;

/**
 * An interface for objects that are able to return a label.
 */
public interface Labeled {
  /**
   * Get the label for the given object.
   * @return the label for the object
   */
  String getLabel();
}
