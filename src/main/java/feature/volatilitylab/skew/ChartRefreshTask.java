/*
 * Runnable that hands the SkewDataLoader it was built with to the static SkewDataLoader.refresh.
 */
package feature.volatilitylab.skew;

class ChartRefreshTask implements Runnable
{
    final SkewDataLoader skewChart;

    ChartRefreshTask( SkewDataLoader skewChart )
    {
        this.skewChart = skewChart;
    }

    @Override
    public void run()
    {
        SkewDataLoader.refresh( skewChart );
    }
}
