package veldaren;

/**
 * Empty type; it only selects the ModeChangeListener constructor that takes it.
 */
class ModeApplierAccess {

}
