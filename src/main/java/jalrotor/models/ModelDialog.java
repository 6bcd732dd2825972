package jalrotor.models;

import java.awt.Frame;

import javax.swing.JDialog;

/** A dialog of the model pages, owned by the frame it was opened from. */
public class ModelDialog extends JDialog {

	public ModelDialog(Frame owner) {
		super(owner);
	}
}
