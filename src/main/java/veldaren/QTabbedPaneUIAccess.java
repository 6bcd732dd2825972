package veldaren;

/**
 * Empty type; it only selects the TabCommandAction and TabCommandAltAction constructors that take
 * it.
 */
class QTabbedPaneUIAccess {

}
