/*
 * Wraps an Expiry for the expiry combo, showing a date label formatted once at construction and
 * treating two items as equal when their expiries fall on the same day.
 */
package feature.performance.scenario.ui;

import com.ib.chart.spreadanalyzer.gui.SpreadChartPanel;
import com.ib.jolt.ref.time.Expiry;

class ExpiryItem {

  private Expiry expiry;

  private String label;

  public Expiry getExpiry() {

    return expiry;
  }

  ExpiryItem(Expiry expiry) {

    this.expiry = expiry;
    label = SpreadChartPanel.getDateFormat(this.expiry.cal(), false).format(this.expiry.cal().getTime());
  }

  @Override
  public boolean equals(final Object obj) {

    return obj instanceof ExpiryItem && ((ExpiryItem)obj).getExpiry().sameDay(getExpiry());
  }

  @Override
  public String toString() {

    return label;
  }
}
