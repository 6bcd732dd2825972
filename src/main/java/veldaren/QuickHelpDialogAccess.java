package veldaren;

/**
 * Empty type; it only selects the DialogItemBase constructor that takes it.
 */
class QuickHelpDialogAccess {

}
