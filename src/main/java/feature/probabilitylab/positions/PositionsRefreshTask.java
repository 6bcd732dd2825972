/*
 * Queued by GroupByHeaderPanel's constructor to run on the event thread. It sets the combo to the
 * presenter's stored group-by and then syncs, so the stored setting and the rebuilt sidecar panel
 * agree with the combo.
 */
package feature.probabilitylab.positions;

class PositionsRefreshTask implements Runnable
{
	final ProbabilityPositionsView view;
	final GroupByHeaderPanel header;

	PositionsRefreshTask(final GroupByHeaderPanel header, final ProbabilityPositionsView view)
	{
		this.header = header;
		this.view = view;
	}

	@Override
	public void run()
	{
		GroupByHeaderPanel.groupByComboOf(header).setSelectedValue(ProbabilityPositionsView.modelOf(header.view).getSettings().getGroupBy());
		GroupByHeaderPanel.syncFrom(header);
	}
}
