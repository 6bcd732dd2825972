package feature.font.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Action listener for the checkbox of the font size panel.
 * Stores the checkbox state in the settings when it changes.
 */
class CheckBoxActionListener
	implements ActionListener
{

	final FontSizePanel panel;
	final JCheckBox checkBox;


	CheckBoxActionListener(FontSizePanel fontSizePanel, JCheckBox optionCheckBox)
	{
		panel = fontSizePanel;
		checkBox = optionCheckBox;
	}
	
    /**
     * {@inheritDoc}
     * Writes the checkbox state to the application settings.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The checkbox state is written on every action without comparing it to the stored value.
        // The setting is application-wide and not tied to this panel.
        FontSizePanel.getSharedSettings().settings().displaySettings().setFontOption(checkBox.isSelected());
    }
}
