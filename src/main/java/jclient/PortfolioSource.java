/*
 * Empty class: it declares no fields or methods.
 */
package jclient;

public class PortfolioSource {
}
