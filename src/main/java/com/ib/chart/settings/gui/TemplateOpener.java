package com.ib.chart.settings.gui;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.ib.chart.ChartWindow;

import jclient.AppContext;

import jhmds.settings.ChartWindowConfig;

import ji18n.Language;

/**
 * Opens a chart template on a chart window. A window that already shows data asks first, since the
 * template replaces what it shows; a template whose file is gone is reported.
 */
public class TemplateOpener {
	private final ChartWindow window;
	private final JFrame frame;

	public TemplateOpener(AppContext app, ChartWindow window, JFrame frame) {
		this.window = window;
		this.frame = frame;
	}

	/** @param noData whether the window shows no data yet, so nothing is lost */
	public void open(String fileName, boolean noData) {
		File file = new File(fileName);
		String name = file.getName().replace(ChartWindowConfig.TEMPLATE_SUFFIX, "");
		if (!file.isFile()) {
			JOptionPane.showMessageDialog(frame, Language.get("No_template", name));
			return;
		}
		if (!noData && JOptionPane.showConfirmDialog(frame, Language.get("Open_template", name),
				Language.get("Chart_template"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		window.openTemplate(fileName);
	}
}
