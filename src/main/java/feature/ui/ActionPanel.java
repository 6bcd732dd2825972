package feature.ui;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A strip of buttons, one for each action that its factory makes for the target components,
 * shown beside its owner.
 */
public class ActionPanel extends JPanel {

    /** Buttons that show their names. */
    public static final int DEFAULT = 0;
    /** Buttons that show their icons only. */
    public static final int ICONS = 1;

    private final JComponent owner;

    public ActionPanel(JComponent owner, int style, JComponent[] targets, ActionFactory factory) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.owner = owner;
        setOpaque(false);
        for (Action action : factory.createActions(targets)) {
            JButton button = new JButton(action);
            if (style == ICONS && action.getValue(Action.SMALL_ICON) != null) {
                button.setText(null);
            }
            button.setFocusable(false);
            add(button);
        }
    }

    public JComponent getOwner() {
        return owner;
    }
}
