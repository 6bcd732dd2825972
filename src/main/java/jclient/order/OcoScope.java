/*
 * Scope of OCO grouping; ALL_OCO_GROUPED is its only value.
 */
package jclient.order;

public enum OcoScope {
    ALL_OCO_GROUPED;
}
