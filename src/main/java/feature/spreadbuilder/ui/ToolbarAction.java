/*
 * Swing action, named by its constructor, that runs the owning panel's spread builder commands
 * when it fires.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarAction extends AbstractAction {

    final SpreadBuilderPanel owner;

    ToolbarAction(SpreadBuilderPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The event is ignored, so every firing runs the same commands.
        owner.getSpreadBuilder().getCommands().execute();
    }

}
