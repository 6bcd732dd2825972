package trader.extendedentry;

import java.util.EventObject;

import veldaren.wintab.WintabFlags;

/**
 * An action taken in an extended order entry line, as the windows around it hear it. A submit
 * counts as a full change, a cancel as none, an edit of the line as compact.
 */
public class ExtendedEntryEvent extends EventObject implements WintabFlags {

    /** What was done in the entry line. */
    public enum Action { SUBMIT, CANCEL, EDIT }

    private final Action action;

    public ExtendedEntryEvent(Object source, Action action) {
        super(source);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public boolean isCompact() {
        return action == Action.EDIT;
    }

    @Override
    public boolean isNone() {
        return action == Action.CANCEL;
    }

    @Override
    public boolean isFull() {
        return action == Action.SUBMIT;
    }
}
