package feature.ui;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jtable.row.JtsTableLayout;

/**
 * A view's panel: a bar on top with its tags (filter, selectors) and its optional components,
 * and the table below, whose columns come from the layout source that the subclass gives for the
 * view's layout.
 */
public abstract class BasePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final LayoutSpec layout;

	protected BasePanel(JComponent tags, LayoutSpec layout, JComponent[] optionals) {
		super(new BorderLayout());
		this.layout = layout;
		JPanel bar = new JPanel();
		bar.setLayout(new BoxLayout(bar, BoxLayout.LINE_AXIS));
		bar.add(tags);
		for (JComponent optional : optionals) {
			bar.add(optional);
		}
		add(bar, BorderLayout.NORTH);
	}

	protected abstract LayoutSource getLayoutSource(LayoutSpec layout);

	/** The columns of the view's table, made by the layout source. */
	public JtsTableLayout createTableLayout() {
		return getLayoutSource(layout).createLayout();
	}

	/** Puts the view's table (in its scroll pane) below the bar. */
	public void setTable(JComponent table) {
		add(table, BorderLayout.CENTER);
	}
}
