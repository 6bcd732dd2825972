package veldaren.sidecar;

/**
 * Empty type; it only selects the SidecarRootLayout constructor that takes it.
 */
class SidecarRootPaneAccess {

}
