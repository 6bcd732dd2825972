package trader.common;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import trader.action.ButtonAction;

/**
 * A subclass of JPanel that contains any two JButtons.
 */
public class DualButtonPanel extends JPanel
{
	private JButton button1;
    
    public JButton getButton1()
    {
        return button1;
    }
	
	/**
	 * Constructor for DualButtonPanel
	 * 
	 * @param button1 supplies the first button
	 * @param button2 supplies the second button
	 */
	public DualButtonPanel(ButtonAction button1, ButtonAction button2)
    {
        this.button1 = button1.getButton();
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.LINE_AXIS));
		// Glue on both sides centers the buttons. A gap also follows the second button.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(this.button1);
		buttonPanel.add(ComponentFactory.createGap());
		buttonPanel.add(button2.getButton());
		buttonPanel.add(ComponentFactory.createGap());
		buttonPanel.add(Box.createHorizontalGlue());
		
		setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
		// Gaps above and below pad the button row vertically.
		add(ComponentFactory.createGap());
		add(buttonPanel);
		add(ComponentFactory.createGap());
        
		// The style is applied after all children are added.
		ComponentFactory.applyStyle(this);
    }
}
