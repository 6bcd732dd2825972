package feature.probabilitylab.positions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A choice in the group-by combo is written to the lab's settings and the positions are laid out
 * again.
 */
class GroupBySelectionListener implements ActionListener
{
	final GroupByHeaderPanel header;
	final ProbabilityPositionsView view;

	GroupBySelectionListener(final GroupByHeaderPanel header, final ProbabilityPositionsView view)
	{
		this.header = header;
		this.view = view;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		GroupByHeaderPanel.syncFrom(header);
	}
}
