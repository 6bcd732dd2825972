/*
 * Empty type, passed only as the ignored last argument of the CloseButtonUI constructor.
 */
package veldaren.sidecar;

class AccessTagA {

}
