package obtator.veldaren;

import javax.swing.JFileChooser;

/**
 * A file chooser that opens in the folder it is given.
 */
public class FileChooser extends JFileChooser {
	public FileChooser(String path) {
		super(path);
	}
}
