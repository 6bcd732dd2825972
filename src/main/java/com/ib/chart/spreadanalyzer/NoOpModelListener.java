package com.ib.chart.spreadanalyzer;

import optionmodel.ComboBox;
import optionmodel.ComboBoxObserver;

// model listener that ignores all updates
final class NoOpModelListener implements ComboBoxObserver {

  /**
   * Nothing is read from the change, so instances hold no state.
   */
  @Override
  public void onChange(ComboBox ec) {
  }

}
