/*
 * Asynchronous step that runs only while the task is not cancelled. It asks the shared volatility
 * service for the contract's implied volatility and adds the returned request to the task. The
 * value is delivered through the given callback.
 */
package feature.volatilitylab.skew;

import jalrotor.models.Callback;

import jclient.Article;

import jutils.AsyncCancelable;
import jutils.thread.AsyncOperation;

final class ImpliedVolLoadHandler implements
    AsyncOperation<Article, Double>
{
    @Override
    public void execute( Article contract, AsyncCancelable task, Callback<Double> callback )
    {
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( !task.isCanceled() )
            {
                task.add( SkewChartController.getVolatilityService().requestImpliedVol( contract, callback ) );
            }
        }
    }
}
