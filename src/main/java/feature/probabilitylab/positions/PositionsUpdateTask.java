/*
 * Switches the bound sidecar panel between its empty state and its positions list based on the
 * table's row count. While debugFlag is clear, it does nothing when no sidecar panel is bound.
 */
package feature.probabilitylab.positions;

class PositionsUpdateTask implements Runnable
{
	final PositionsPortfolioTable target;

	PositionsUpdateTask(final PositionsPortfolioTable target)
	{
		this.target = target;
	}

	@Override
	public void run()
	{
		if (!ProbabilityPositionsView.debugFlag)
		{
			if (ProbabilityPositionsView.viewOf(target.positionsView) == null)
			{
				return;
			}
			if (target.getRows().size() == 0)
			{
				ProbabilityPositionsView.viewOf(target.positionsView).showEmptyState();
				return;
			}
		}
		ProbabilityPositionsView.viewOf(target.positionsView).showPositions();
	}
}
