package veldaren.filechooser;

/**
 * What a file chooser remembers between uses: the directory it opens in.
 */
public class FileChooserSettings {

	private String m_directory;

	public void setDirectory(String directory) {
		m_directory = directory;
	}
}
