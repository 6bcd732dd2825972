package veldaren;

/**
 * Empty type; it only selects the BlankValueRenderer constructor that takes it.
 */
class SectionsRendererAccess {

}
