package veldaren;

/**
 * Empty type; it only selects the LayoutRow constructors that take it.
 */
class QHFlowLayoutAccess {

}
