package trader.permticket.flowline;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The row of a flow line's order fields, left to right with a gap between them; a compact editor
 * leaves out the margin around the fields.
 */
public class FlowLineEditor extends JPanel {
	private static final int MARGIN = 2;

	private final FlowLayout layout = new FlowLayout(FlowLayout.LEFT, MARGIN, 0);

	public FlowLineEditor() {
		setLayout(layout);
		setCompact(false);
	}

	public void setCompact(boolean compact) {
		int m = compact ? 0 : MARGIN;
		setBorder(BorderFactory.createEmptyBorder(m, m, m, m));
		revalidate();
	}

	/** The space between two fields, in pixels. */
	public void setGap(int gap) {
		layout.setHgap(gap);
		revalidate();
	}

	/** The first of the fields, which takes the focus when the line is entered; the editor itself while it has none. */
	public Component getFirstField() {
		return getComponentCount() == 0 ? this : getComponent(0);
	}
}
