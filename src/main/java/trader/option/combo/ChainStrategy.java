package trader.option.combo;

import java.awt.Color;

import javax.swing.JTable;

import pelbetec.selection.SelectionProvider;

/**
 * The table of the legs of a strategy in the spread builder. Its background turns pink while
 * the strategy is in an error state.
 */
public abstract class ChainStrategy extends JTable implements SelectionProvider {
	private static final Color PINK = new Color(255, 220, 220);

	private Color normalBackground;

	protected ChainStrategy(ChainSelection selection) {
		super(selection);
	}

	public void goPink(boolean pink) {
		if (normalBackground == null) normalBackground = getBackground();
		setBackground(pink ? PINK : normalBackground);
	}

	/** Stops listening to the selection. */
	public void destroy() {
		getModel().removeTableModelListener(this);
	}
}
