/*
 * Empty type, passed only as the ignored last argument of IconButtonUI's constructor.
 */
package veldaren.sidecar;

class IconButtonUIAccess {

}
