package trader.common.buttons;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import feature.font.FontType;

import ji18n.Language;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The row of buttons of a window: one for each action its buttons manager keeps, named by the
 * action. It shows while the window wants it; its popup menu hides it. A window's panel says which
 * font the buttons take, whether it is shown and what else follows a change of the buttons.
 */
public abstract class ButtonPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final TraderConfig config;
	private final ButtonsMgr manager;
	private final List<JButton> buttons = new ArrayList<JButton>();

	protected ButtonPanel(TraderConfig config, ButtonsMgr manager) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 2));
		this.config = config;
		this.manager = manager;
		final JPopupMenu menu = new JPopupMenu();
		menu.add(new AbstractAction(Language.get("Hide")) {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				setButtonPanelShown(false);
			}
		});
		setComponentPopupMenu(menu);
	}

	/** The font of the buttons. */
	protected abstract FontType getFontType();

	/** Whether the window shows the panel. */
	protected boolean isEnabledForChart() {
		return true;
	}

	protected void setButtonPanelShown(boolean v) {
		setVisible(v);
	}

	/** Makes the buttons again from the actions of the manager. */
	protected void onButtonsChanged() {
		removeAll();
		buttons.clear();
		if (manager != null) {
			for (Action action : manager.getActions()) {
				JButton button = new JButton(action);
				button.setFont(getFontType().font());
				button.setToolTipText((String) action.getValue(Action.NAME));
				buttons.add(button);
				add(button);
			}
		}
		revalidate();
		repaint();
	}

	protected List<JButton> getButtons() {
		return buttons;
	}

	public TraderConfig getConfig() {
		return config;
	}

	/** Makes the buttons and shows the panel as the window wants it. */
	public void refresh() {
		onButtonsChanged();
		setVisible(isEnabledForChart());
	}
}
