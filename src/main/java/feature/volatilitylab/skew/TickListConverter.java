/*
 * Converts a deep-book query result into tick records in event order, keeping only events that are
 * ticks. Each record takes the tick's time offset cast to int, its price value and its event time.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.hmdsquery.ResultSetDeepBook;
import feature.volatilitylab.hmdsquery.TickRecord;

import solleza.xml.Event;
import solleza.xml.Tick;

import java.util.ArrayList;
import java.util.List;

import jutils.pattern.functor.Functor;

final class TickListConverter implements Functor<ResultSetDeepBook, List<TickRecord>>
{
    @Override
    public List<TickRecord> apply(ResultSetDeepBook result)
    {
        // Sized for all events, although non-tick events leave the list shorter.
        final List<TickRecord> ticks =
                new ArrayList<>(result.getEvents().size());

        for (Event event : result.getEvents())
        {
            if (event instanceof Tick)
            {
                Tick tick = (Tick)event;
                int timeFromStart = (int) tick.getTimeOffset();
                double value = tick.getPriceValue();
                long time = tick.getEventTime();
                TickRecord record = new TickRecord(
                        timeFromStart, value, time);
                ticks.add(record);
            }
        }
        return ticks;
    }
}
