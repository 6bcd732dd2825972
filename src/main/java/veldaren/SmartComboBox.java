package veldaren;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box of typed values: its choices are set as an array and its selection read as a value
 * of that type. Its base color is the background that its UI paints.
 */
public class SmartComboBox<T> extends JComboBox<T>
{
	public void setValues(final T[] values)
	{
		T selected = getSelectedValue();
		setModel(new DefaultComboBoxModel<T>(values));
		if (selected != null)
		{
			setSelectedItem(selected);
		}
	}

	@SuppressWarnings("unchecked")
	public T getSelectedValue()
	{
		return (T) getSelectedItem();
	}

	public void setSelectedValue(final T value)
	{
		setSelectedItem(value);
	}

	public Color getBaseColor()
	{
		return getBackground();
	}
}
