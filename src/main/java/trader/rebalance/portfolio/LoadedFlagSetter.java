/*
 * Runnable task that, when run, marks the given rebalance model as loaded by setting its loaded
 * flag to true.
 */
package trader.rebalance.portfolio;

class LoadedFlagSetter implements Runnable
{
    final RebalanceModel model;

    LoadedFlagSetter(RebalanceModel model)
    {
        this.model = model;
    }

    @Override
    public void run()
    {
        RebalanceModel.getLoadedFlag(model).set(true);
    }
}
