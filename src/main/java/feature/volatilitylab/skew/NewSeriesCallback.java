/*
 * Callback that turns the query results for one date into a single chart series. Each item's key
 * is looked up in the contracts map, and quotes for known contracts are stored in the registry
 * under the date's formatted name. The registry's values for that name are then gathered into a
 * new SkewSeries, coloured by the chart view, appended to the shared series list and reported to
 * the loader with its point count.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.LabUtils;
import feature.volatilitylab.hmdsquery.QueryItem;

import jalrotor.models.Callback;

import java.awt.Color;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Article;

import jutils.ClientCalendar;

class NewSeriesCallback implements
                          Callback<List<QueryItem>>
{
    final CustomDate          date;
    final Map                 contracts;
    final SkewDataCollection registry;
    final List                seriesList;
    final SkewDataLoader      chart;

    NewSeriesCallback( SkewDataLoader chart,
                       CustomDate date,
                       Map contracts,
                       SkewDataCollection registry,
                       List seriesList )
    {
        this.chart = chart;
        this.date = date;
        this.contracts = contracts;
        this.registry = registry;
        this.seriesList = seriesList;
    }

    @Override
    public void execute( List<QueryItem> items )
    {
        // The formatted date is the registry key for both addQuote and collectValues, so the two
        // calls must use this same string.
        String seriesName = ClientCalendar.format( (Calendar) date.getValue() );
        Color color = chart.getController().getChartView().getColor( date );

        SkewSeries series = new SkewSeries( LabUtils.toSeriesKey( seriesName ), color );

        // Values are collected and the series is added only once the iterator is exhausted, so one
        // call adds at most one series to seriesList.
        Iterator i$ = items.iterator();
        while( true )
        {
            if( i$.hasNext() )
            {
                QueryItem item = (QueryItem) i$.next();

                Article contract = (Article) contracts.get( item.getKey() );
                boolean contractEmpty = Article.isNull( contract );
                if( OptionSkewMode.flowFlag != 0 )
                {
                    break;
                }
                // Items whose key has no contract in the map are skipped rather than failing the
                // batch.
                if( !contractEmpty )
                {
                    registry.addQuote( seriesName, contract, item.getValue() );
                }
                continue;
            }

            registry.collectValues( seriesName, series );
            seriesList.add( series );
            break;
        }

        // This runs after the loop even for an empty item list, reporting whatever count
        // collectValues produced.
        chart.onRequestDone( series.getKey(), series.getCount() );
    }
}
