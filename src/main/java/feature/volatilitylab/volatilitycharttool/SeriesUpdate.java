/*
 * Replaces one series' points with a received batch, then reports the answer to the loader so it
 * counts towards completion.
 */
package feature.volatilitylab.volatilitycharttool;

import java.util.List;

class SeriesUpdate
  implements Runnable
{
  final List points;
  final SeriesCallback callback;
  
  SeriesUpdate(SeriesCallback callback, List points)
  {
    this.callback = callback;
    this.points = points;
  }
  
  @Override
  public void run()
  {
    // Clearing first means the series holds only this batch and none of its earlier points.
    this.callback.series.clear();
    this.callback.series.setPoints(this.points);
    this.callback.owner.onRequestDone(this.callback.series);
  }
}
