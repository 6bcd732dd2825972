package feature.group;

import javax.swing.JFrame;

import jclient.AppContext;

import trader.common.ColorScheme;
import trader.common.tag.ChainTag;

/**
 * A frame of the application that can take part in a window group.
 */
public abstract class GroupFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	protected GroupFrame(AppContext context, String title, String name, ColorScheme colorScheme) {
		super(title);
		setName(name);
	}

	/** The tooltip of the frame's group button. */
	public abstract ChainTag groupButtonTooltip();
}
