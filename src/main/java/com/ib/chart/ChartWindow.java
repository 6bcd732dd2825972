package com.ib.chart;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;

import com.ib.chart.charting.ChartModel;

import jhmds.settings.ChartWindowConfig;

/**
 * A chart window: its frame, its configuration and the chart panel it shows now.
 */
public abstract class ChartWindow {

	/** A chart panel of the window. */
	public interface ChartPanel {
		ChartModel getModel();
	}

	public abstract JFrame getFrame();

	public abstract void setParentFrame(JFrame parent);

	public abstract ChartWindowConfig chartWinConfig();

	public abstract ChartPanel getCurrentPanel();

	/** The names of the templates in the configuration's template folder, sorted. */
	public static List<String> getTemplateShortNames(ChartWindowConfig config) {
		List<String> names = new ArrayList<String>();
		File[] files = new File(config.getTemplateFolder()).listFiles();
		if (files != null) {
			for (File f : files) {
				String name = f.getName();
				if (f.isFile() && name.endsWith(ChartWindowConfig.TEMPLATE_SUFFIX)) {
					names.add(name.substring(0, name.length() - ChartWindowConfig.TEMPLATE_SUFFIX.length()));
				}
			}
		}
		Collections.sort(names);
		return names;
	}
}
