package com.ib.chart.spreadanalyzer;

import optionmodel.Combination;
import optionmodel.CombinationObserver;

// model listener that ignores all updates
final class NoOpModelListener implements CombinationObserver {

  /**
   * Nothing is read from the change, so instances hold no state.
   */
  @Override
  public void onChange(Combination ec) {
  }

}
