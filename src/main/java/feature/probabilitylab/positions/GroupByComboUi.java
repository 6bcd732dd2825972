/*
 * A group-by combo box whose base colour is a darker shade of dark gray, the same shade as its
 * header strip.
 */
package feature.probabilitylab.positions;

import java.awt.Color;

import veldaren.SmartComboBox;

class GroupByComboUi extends SmartComboBox<GroupBy>
{
	final GroupByHeaderPanel header;

	GroupByComboUi(final GroupByHeaderPanel header)
	{
		this.header = header;
	}

	@Override
	public Color getBaseColor()
	{
		return Color.DARK_GRAY.darker();
	}
}
