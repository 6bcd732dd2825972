/*
 * Clears a BalanceModel's loader and resets its progress to NONE; once cleared, ModelLoader.load
 * starts no new checks.
 */
package feature.models.checkbalance;

class ClearStateTask implements Runnable
{
	final BalanceModel owner;
	
	ClearStateTask( BalanceModel owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		BalanceModel.setLoader( owner, (ModelLoader) null);
		BalanceModel.setProgress( owner, LoadingProgress.NONE );
	}
}
