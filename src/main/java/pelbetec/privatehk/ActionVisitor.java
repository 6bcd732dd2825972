package pelbetec.privatehk;

/**
 * Visitor to act on the action.
 */
public interface ActionVisitor {

    /**
     * called on action.
     *
     * @param action the visited action
     */
    void visit(PrivateHotkeyAction action);
}
