package feature.wizard;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel of a wizard page: a title above the page's content. The wizard that shows the panel
 * is known to it from then on.
 */
public class WizardPanel extends JPanel {
	private final JLabel titleLabel;
	private final JPanel content = new JPanel(new BorderLayout());
	private Wizard wizard;

	public WizardPanel(String title) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		titleLabel = new JLabel(title);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		titleLabel.setAlignmentX(LEFT_ALIGNMENT);
		content.setAlignmentX(LEFT_ALIGNMENT);
		add(titleLabel);
		add(content);
	}

	public JPanel getContent() {
		return content;
	}

	public Wizard getWizard() {
		return wizard;
	}

	void setWizard(Wizard wizard) {
		this.wizard = wizard;
	}

	/** Fills the page before it is shown. */
	public PageResult prepare(WizardContext context) {
		return PageResult.READY;
	}
}
