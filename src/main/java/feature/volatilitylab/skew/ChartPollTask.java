/*
 * Runnable that triggers the refresh timer of its SkewChartData, so a delayed poll turns into a
 * listener notification.
 */
package feature.volatilitylab.skew;

class ChartPollTask implements
                    Runnable
{
    final SkewChartData chart;

    ChartPollTask( SkewChartData chart )
    {
        this.chart = chart;
    }

    @Override
    public void run()
    {
        SkewChartData.getRefreshTimer( chart ).trigger();
    }
}
