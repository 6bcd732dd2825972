/*
 * Wraps the caller's ChainAction in a new one with the same name. The new action runs the original
 * and then tells the ActionSupport listeners, passing the same event. Its enabled state is read
 * from the original on each call.
 */
package veldaren.plaf.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.font.FontType;

import trader.action.ChainAction;

/**
 * An action button whose listeners hear each time its action was performed.
 */
public class StyledButton extends ActionButton {

    /** The listeners of the button's action, told after the action ran. */
    public static class ActionSupport {

        /**
         * Copy-on-write, so a listener added while fire is looping does not break the loop; it is
         * first told on the next action.
         */
        private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();

        public void addListener(ActionListener listener) {
            listeners.add(listener);
        }

        void fire(ActionEvent e) {
            for (ActionListener listener : listeners) {
                listener.actionPerformed(e);
            }
        }
    }

    private final ActionSupport actionSupport;

    public StyledButton(ChainAction action, FontType fontType) {
        this(action, fontType, new ActionSupport());
    }

    /**
     * The support comes in as a parameter because the wrapper is built inside the super call,
     * where this object's fields cannot yet be read.
     */
    private StyledButton(final ChainAction action, FontType fontType, final ActionSupport support) {
        super(new ChainAction((String) action.getValue(javax.swing.Action.NAME)) {
            public void actionPerformed(ActionEvent e) {
                action.actionPerformed(e);
                // Listeners run only after the wrapped action returns; if that action throws, they
                // are not told.
                support.fire(e);
            }

            @Override
            public boolean isEnabled() {
                return action.isEnabled();
            }
        }, fontType);
        this.actionSupport = support;
    }

    public ActionSupport getActionSupport() {
        return actionSupport;
    }
}
