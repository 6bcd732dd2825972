package trader.common.tag;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A check box that shows the text of a tag, with the text of a second tag as its tool tip.
 */
public class TagToggle extends JPanel {

	private final JCheckBox button;

	public TagToggle(ChainTags text, ChainTags tooltip, boolean checked) {
		super(new BorderLayout());
		button = new JCheckBox(text.getText(), checked);
		button.setToolTipText(tooltip.getText());
		add(button, BorderLayout.CENTER);
	}

	public JCheckBox getButton() {
		return button;
	}

	public boolean isChecked() {
		return button.isSelected();
	}

	public void setChecked(boolean checked) {
		button.setSelected(checked);
	}
}
