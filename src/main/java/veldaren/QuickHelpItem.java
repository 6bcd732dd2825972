package veldaren;

/**
 * A line of the quick help dialog, listed by an entry of the dialog (see {@link DialogItemBase}).
 */
class QuickHelpItem {

}
