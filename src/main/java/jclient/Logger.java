/*
 * Declares no methods; implementing it only gives a class this type.
 */
package jclient;

public interface Logger {
}
