package feature.configure.panels.custom.monitored_panels;

/** The listener of the first port field of a port range panel. */
class MinFieldListener extends FieldListener {
	MinFieldListener(RangeFieldsPanel panel) {
		super(panel);
	}
}
