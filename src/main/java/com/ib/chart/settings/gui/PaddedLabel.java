/*
 * Label showing the translated text after three spaces of indent.
 */
package com.ib.chart.settings.gui;

import javax.swing.JLabel;

import ji18n.Language;

class PaddedLabel extends JLabel {
    PaddedLabel(String text) {
        super("   " + Language.translate(text));
    }
}
