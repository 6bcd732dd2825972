package veldaren;

import java.util.List;

/**
 * base class for the entries of the quick help dialog
 */
abstract class DialogItemBase {
    final QuickHelpDialog owner;

    abstract boolean isActive();

    /**
     * Subclasses go through the access constructor, which ignores its token.
     */
    private DialogItemBase(QuickHelpDialog dialog2) {
        owner = dialog2;
    }

    abstract String getLabel();

    abstract String getTooltip();

    abstract List<QuickHelpItem> getItems();

    abstract String getTitle();

    DialogItemBase(QuickHelpDialog dialog2, QuickHelpDialogAccess access) {
        this(dialog2);
    }
}
