package scanner.sidecar;

/**
 * The layout of a sidecar panel: its headers, sections and gaps stacked from top to bottom,
 * each as wide as the panel.
 */
public class SidecarLayout extends PanelLayout {
}
