/*
 * Lists five views: NONE, REGULAR and three frozen variants.
 */
package jclient;

public enum TopView {
    DELAYED_FROZEN,
    FROZEN,
    FROZEN_SYNTHETIC_COMBO,
    NONE,
    REGULAR;
}
