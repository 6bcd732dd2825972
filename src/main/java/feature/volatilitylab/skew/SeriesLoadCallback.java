/*
 * Callback that builds one series per expiry from a batch of query results, in three passes.
 * First, each item's contract is looked up by key, and its quote is stored in the registry under
 * that contract's expiry. Second, every series key in the registry becomes a SkewSeries, coloured
 * by the expiry list model and filled from the registry. Finally, the loader is told each series'
 * key and point count.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.LabUtils;
import feature.volatilitylab.hmdsquery.QueryItem;

import jalrotor.models.Callback;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Article;

class SeriesLoadCallback implements
                          Callback<List<QueryItem>>
{
    final Map                  seriesByContract;
    final SkewDataCollection registry;
    final List                 seriesList;
    final SkewDataLoader       chart;

    SeriesLoadCallback( SkewDataLoader chart,
                        Map seriesByContract,
                        SkewDataCollection registry,
                        List seriesList )
    {
        this.chart = chart;
        this.seriesByContract = seriesByContract;
        this.registry = registry;
        this.seriesList = seriesList;
    }

    @Override
    public void execute( List<QueryItem> items )
    {
        // flowFlag is read once, so all three loops see the same value during this call.
        int flowFlag = OptionSkewMode.flowFlag;

        for( Iterator i$ = items.iterator(); i$.hasNext(); )
        {
            QueryItem item = (QueryItem) i$.next();

            Article contract = (Article) seriesByContract.get( item.getKey() );
            boolean contractEmpty = Article.isNull( contract );
            if( flowFlag != 0 )
            {
                break;
            }
            // Unknown keys are skipped. Known contracts are grouped by expiry, so two contracts
            // with the same expiry feed one registry entry.
            if( !contractEmpty )
            {
                registry.addQuote( contract.getExpiry(), contract, item.getValue() );
            }
        }

        // Series names come from the registry's own key set rather than from the items, so the
        // name passed to collectValues is the one the registry stored.
        for( Iterator i$ = registry.seriesKeys().iterator(); i$.hasNext(); )
        {
            String seriesName = ( (SeriesKey) i$.next() ).getName();

            // The colour is looked up in the expiry list model by series name.
            SkewSeries series = new SkewSeries( LabUtils.toSeriesKey( seriesName ), chart.getController().getExpiryListModel().getColor( seriesName ) );
            registry.collectValues( seriesName, series );
            seriesList.add( series );

            if( flowFlag != 0 )
            {
                break;
            }
        }

        // seriesList is the shared list passed in. This loop reports every series it holds,
        // including any added before this call.
        for( Iterator i$ = seriesList.iterator(); i$.hasNext(); )
        {
            SkewSeries series = (SkewSeries) i$.next();
            chart.onRequestDone( series.getKey(), series.getCount() );
            if( flowFlag != 0 )
            {
                break;
            }
        }
    }
}
