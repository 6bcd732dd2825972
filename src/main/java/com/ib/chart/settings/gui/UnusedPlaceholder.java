/*
 * Declares an empty package-private class with no members.
 */
package com.ib.chart.settings.gui;

class UnusedPlaceholder {
}
