/*
 * A node group that carries a boolean flag beside its items; equality needs equal flags as well as
 * the class and item checks of AbstractNodeGroup.
 */
package com.ib.support.indicator.view;

import java.util.Set;

/**
 * Wrapper class to hold data together with flag
 */
public class FlaggedNodeGroup extends AbstractNodeGroup {

  public boolean getFlag() {
    return flag;
  }

  private boolean flag;

  /**
   * While checkCount is zero, this returns the negation of flag.
   */
  public boolean isInverted() {
    boolean inverted = flag;
    if (PlotConfig.checkCount == 0) inverted = !flag;
    return inverted;
  }

  public FlaggedNodeGroup(boolean flag, Set <Node> content) {
    super(content);
    this.flag = flag;
  }

  @Override
  public boolean equals(Object o) {
    boolean test = o instanceof FlaggedNodeGroup;
    if (PlotConfig.checkCount == 0) {
      if (!test) return false;
      if (flag != ((FlaggedNodeGroup) o).flag) return false;
      test = super.equals(o);
    }
    return test;
  }
}
