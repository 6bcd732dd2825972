/*
 * Builds the strip holding the group-by title and combo box, and keeps the combo's choice in step
 * with the lab presenter's group-by setting. GroupBySelectionListener receives the combo's
 * actions. syncGroupBy writes the chosen value into the presenter's settings and rebuilds the
 * active sidecar panel. At construction, if the combo disagrees with the stored setting, a
 * PositionsRefreshTask is queued on the event thread; it copies the stored value into the combo
 * and then syncs.
 */
package feature.probabilitylab.positions;

import feature.font.FontType;
import feature.probabilitylab.ProbabilityLabChartTabable;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import veldaren.SmartComboBox;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.common.tag.TagLabel;

import obtator.jutils.DebugFlags;

class GroupByHeaderPanel extends JPanel
{
	private final SmartComboBox<GroupBy> groupByCombo;
	final ProbabilityPositionsView view;

	/**
	 * While debugFlag is clear, a hidden strip reports Ungrouped whatever the combo holds, so
	 * grouping applies only while the strip is shown.
	 */
	public GroupBy getGroupBy()
	{
		Object selected = this;
		if (!ProbabilityPositionsView.debugFlag)
		{
			if (!isVisible())
			{
				return GroupBy.Ungrouped;
			}
			selected = groupByCombo.getSelectedValue();
		}
		return (GroupBy) selected;
	}

	public GroupByHeaderPanel(final ProbabilityPositionsView view)
	{
		this.groupByCombo = new GroupByComboUi(this);
		this.view = view;
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setBackground(Color.DARK_GRAY.darker());

		// the title tag
		TagLabel title = ChainTags.GROUP_BY_TITLE.createLabel();
		this.add(title);
		title.setForeground(Color.GRAY);
		title.setFont(FontType.PROBABILITY_LAB.smallerFont(2));

		this.add(ComponentFactory.createGap());

		// the main UI
		this.add(groupByCombo);
		groupByCombo.setUI(new ProbabilityLabChartTabable.SmartBladeComboUI());
		groupByCombo.setBackground(Color.DARK_GRAY.darker());

		this.add(Box.createHorizontalGlue());
		this.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 2));
		groupByCombo.addActionListener(new GroupBySelectionListener(this, view));

		Object current = ProbabilityPositionsView.modelOf(view);
		if (ProbabilityPositionsView.debugFlag || current != null)
		{
			if (!ProbabilityPositionsView.debugFlag)
			{
				current = groupByCombo.getSelectedValue();
			}
			// Values are compared by identity. A mismatch is handled later through invokeLater, so
			// the refresh runs after this constructor has returned and the strip is fully built.
			if (current != ProbabilityPositionsView.modelOf(view).getSettings().getGroupBy())
			{
				SwingUtilities.invokeLater(new PositionsRefreshTask(this, view));
			}
		}
		if (DebugFlags.active)
		{
			ProbabilityPositionsView.debugFlag = !ProbabilityPositionsView.debugFlag;
		}
	}

	private void syncGroupBy()
	{
		// The setting is written only when it differs, and a missing presenter skips the write.
		// The rebuild is a separate step that runs whenever a sidecar panel is bound to the view.
		if (!ProbabilityPositionsView.debugFlag && (ProbabilityPositionsView.modelOf(view) != null))
		{
			if (ProbabilityPositionsView.modelOf(view).getSettings().getGroupBy() != getGroupBy())
			{
				ProbabilityPositionsView.modelOf(view).getSettings().setGroupBy(getGroupBy());
			}
		}
		if (ProbabilityPositionsView.debugFlag || (ProbabilityPositionsView.viewOf(view)) != null)
		{
			ProbabilityPositionsView.viewOf(view).rebuild();
		}
	}

	public void setGroupByOptions(final GroupBy[] options)
	{
		this.groupByCombo.setValues(options);
	}

	public void refreshComboUi()
	{
		((ProbabilityLabChartTabable.SmartBladeComboUI) groupByCombo.getUI()).refresh();
	}

	/**
	 * Gives PositionsRefreshTask access to the private syncGroupBy.
	 */
	final static void syncFrom(final GroupByHeaderPanel parent)
	{
		parent.syncGroupBy();
	}

	static SmartComboBox groupByComboOf(final GroupByHeaderPanel panel)
	{
		return panel.groupByCombo;
	}
}
