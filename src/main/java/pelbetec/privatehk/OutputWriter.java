/*
 * Message sink that appends each written line to the hotkey action panel's output area.
 */
package pelbetec.privatehk;

import obtator.jutils.MessageSink;

/**
 * site where action would log result.
 */
class OutputWriter implements MessageSink {

    @Override
    public void write(final String s) {
        // A newline is added only between lines, so "a" then "b" gives "a\nb" with no leading
        // blank line.
        if (HotkeyActionPanel.getOutputArea(this.panel).getText().length() > 0) {
            HotkeyActionPanel.getOutputArea(this.panel).setText(
                    HotkeyActionPanel.getOutputArea(this.panel).getText()
                            + "\n" + s);
        } else {
            HotkeyActionPanel.getOutputArea(this.panel).setText(s);
        }
    }

    @Override
    public boolean isActive() {
        // Reports itself active in every case, so writers are never told to skip output.
        return true;
    }
    final HotkeyActionPanel panel;

    OutputWriter(final HotkeyActionPanel panel) {
        this.panel = panel;
    }
}
