/*
 * A portfolio asset row that carries a mark flag and its own cell renderer, which the owning
 * PositionsPortfolioTable creates while the row is being built.
 */
package feature.probabilitylab.positions;

import jalrotor.def.AccountSpec;

import portfolio.asset.AssetRow;
import portfolio.asset.AssetRowType;
import portfolio.PortfolioItemBase;

public class ProbabilityPositionRow extends AssetRow
{
	private boolean marked;
	private StyledPositionColumn cellRenderer;

	public boolean isMarked()
	{
		return marked;
	}

	public StyledPositionColumn getCellRenderer()
	{
		return cellRenderer;
	}

	private PositionsPortfolioTable getPositionsTable()
	{
		return (PositionsPortfolioTable) super.getTable();
	}

	public ProbabilityPositionRow(
		final PositionsPortfolioTable owner,
		final PortfolioItemBase p,
		final AccountSpec account,
		final AssetRowType rowType,
		final String groupKey)
	{
		super(owner, p, account, rowType, groupKey);
		this.cellRenderer = owner.createCellRenderer(this);
	}

	/**
	 * While debugFlag is clear, the table is notified through fireRowChanged only when the mark
	 * really changes, so setting the same value twice causes no row update.
	 */
	public void setMarked(final boolean b)
	{
		if (!ProbabilityPositionsView.debugFlag)
		{
			boolean changed = b != marked;
			this.marked = b;
			if (!changed)
			{
				return;
			}
		}
		this.getPositionsTable().fireRowChanged(this);
	}
}
