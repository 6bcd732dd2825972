/*
 * Observer that schedules the handler's refresh task with invokeLater, but only when the
 * notification argument is the very same object as the handler's current order.
 */
package feature.spreadbuilder.ui;

import java.util.Observable;
import java.util.Observer;

import jutils.ChartUtils;

class SpreadObserver implements Observer
{
    final OrderModelHandler handler;
    SpreadObserver(OrderModelHandler orderModelHandler)
    {
        handler = orderModelHandler;
    }

    public void update(Observable observable, Object obj)
    {
        if(obj == OrderModelHandler.getCurrentOrder(handler))
            ChartUtils.invokeLater(OrderModelHandler.getRefreshTask(handler));
    }
}
