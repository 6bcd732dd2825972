/*
 * An identity-compared key: each instance is distinct, as no equals is defined.
 */
package jclient;

public class PageKey {
}
