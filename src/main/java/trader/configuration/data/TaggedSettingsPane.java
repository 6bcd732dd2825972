/*
 * Builds one check box per key of the settings map, labelled by the key's tag text and starting
 * from its value. Each click writes the box's state into that same map at once. The boxes are also
 * kept by key so the defaults button can walk them, set each from the defaults map and write it
 * back.
 */
package trader.configuration.data;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.ChainTag;

/**
 * Edits a window's on/off settings that are kept under tag keys: one check box per setting, with
 * the tag's text. The defaults button puts the default settings back.
 */
public class TaggedSettingsPane extends JPanel {

	private final Map<String, Boolean> settings;
	private final Map<String, Boolean> defaults;
	private final Map<String, JCheckBox> boxes = new LinkedHashMap<String, JCheckBox>();

	public TaggedSettingsPane(Map<String, Boolean> settings, Map<String, Boolean> defaults, ChainTag title) {
		super(new BorderLayout());
		this.settings = settings;
		this.defaults = defaults;
		setOpaque(false);
		setBorder(BorderFactory.createTitledBorder(title.getTitle()));
		JPanel list = new JPanel(new GridLayout(0, 1));
		list.setOpaque(false);
		for (final String key : settings.keySet()) {
			// Each key must map to a non-null Boolean, because booleanValue() on a null value
			// throws while the pane is built.
			final JCheckBox box = new JCheckBox(new ChainTag(key).getText(), settings.get(key).booleanValue());
			box.setOpaque(false);
			box.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TaggedSettingsPane.this.settings.put(key, Boolean.valueOf(box.isSelected()));
				}
			});
			boxes.put(key, box);
			list.add(box);
		}
		JButton reset = new JButton("Defaults");
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (Map.Entry<String, JCheckBox> entry : boxes.entrySet()) {
					Boolean value = TaggedSettingsPane.this.defaults.get(entry.getKey());
					// A key that is missing from the defaults, or mapped to null, turns its box
					// off.
					entry.getValue().setSelected(value != null && value.booleanValue());
					// setSelected fires no action event, so the map is written here directly.
					TaggedSettingsPane.this.settings.put(entry.getKey(), Boolean.valueOf(entry.getValue().isSelected()));
				}
			}
		});
		add(list, BorderLayout.CENTER);
		add(reset, BorderLayout.EAST);
	}
}
