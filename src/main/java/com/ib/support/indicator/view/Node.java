package com.ib.support.indicator.view;

/**
 * An element of a plot layout: an output index or a group of further nodes.
 */
public interface Node {
}
