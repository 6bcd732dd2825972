package com.ib.chart.settings.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

import elrelin.SecDef;

import jclient.Article;
import jclient.record.MarketDataUnit;

import jhmds.settings.ChartWindowConfig;

import pelbetec.selection.SelectionEvent;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * The settings dialog of a new chart, as View > Chart opens it: OK shows the chart of the
 * contract with the first period of the window's configuration; without a contract OK is refused.
 */
public class ChartSettingsDialogTest {

	@After
	public void closeWindows() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	@Test
	public void okShowsTheChartOfTheContract() {
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(jfix.SecType.STK);
		TwsGraphSettings graph = new TwsGraphSettings("IBM", MarketDataUnit.VOLUME);
		graph.setContract(new Article(null, def, null));
		TwsChartSettings settings = new TwsChartSettings();
		settings.setMainGraph(graph);
		ChartSettingsDialog dialog = ChartSettingsDialog.createWithFrame(null, settings, new ChartWindowConfig(), SelectionEvent.NONE);
		assertTrue(dialog.onOk());
		assertEquals("1 D", settings.getPeriod());
		assertEquals("5 mins", settings.getBarSize());
		boolean shown = false;
		for (Frame f : Frame.getFrames()) {
			shown |= f.isVisible() && f.getTitle().startsWith("IBM");
		}
		assertTrue(shown);
	}

	@Test
	public void okWithoutAContractIsRefused() {
		TwsChartSettings settings = new TwsChartSettings();
		ChartSettingsDialog dialog = ChartSettingsDialog.createWithFrame(null, settings, new ChartWindowConfig(), SelectionEvent.NONE);
		// the error box that tells the user is closed as soon as it shows
		Timer closer = new Timer(200, e -> {
			for (Window w : Window.getWindows()) {
				if (w != dialog && w instanceof javax.swing.JDialog && w.isVisible()) {
					w.dispose();
				}
			}
		});
		closer.start();
		assertFalse(dialog.onOk());
		closer.stop();
		assertNull(settings.getPeriod());
	}
}
