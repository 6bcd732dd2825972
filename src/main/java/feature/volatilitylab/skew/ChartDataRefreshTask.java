/*
 * Runnable that, when run, fires the listener list of its SkewChartData, passing that same chart
 * data as the event source.
 */
package feature.volatilitylab.skew;

class ChartDataRefreshTask implements
                           Runnable
{
    final SkewChartData chart;

    ChartDataRefreshTask( SkewChartData chart )
    {
        this.chart = chart;
    }

    @Override
    public void run()
    {
        SkewChartData.getListeners( chart ).fire( chart );
    }
}
