/*
 * Empty package-private type with no fields or methods.
 */
package veldaren.sidecar;

class AccessTagB {
	
}
