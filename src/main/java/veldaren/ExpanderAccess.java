package veldaren;

/**
 * Empty type; it only selects the ExpanderPanel constructor that takes it.
 */
class ExpanderAccess {

}
