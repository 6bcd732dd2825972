/*
 * Captures standard output while three version mains run, then compares the first three printed
 * lines with fixed text.
 */
package com.ib.jolt;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.ib.nia.NiaVersion;

import jalvatra.JalvaTraVersion;

import org.junit.Test;

/** Each version main prints its one line. */
public class VersionLinesTest {
	@Test
	public void versionMainsPrintTheirLines() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		// The finally block restores the saved stream even if a main throws, so later output is
		// not lost into the buffer.
		System.setOut(new PrintStream(out, true));
		try {
			JoltVersion.main(new String[0]);
			NiaVersion.main(new String[0]);
			JalvaTraVersion.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		// Splitting on an optional carriage return before each newline makes the check work with
		// either line ending.
		String[] lines = out.toString().split("\\r?\\n");
		assertEquals("Jolt version = 1.2.22; build time = Jun 30, 2014 12:08:18 PM", lines[0]);
		assertEquals("Nia version = 1.11.15; build time = Jul 23, 2014 01:23:41 PM", lines[1]);
		assertEquals("JalvaTra version = 2.0.14; build time = Jul 24, 2014 07:36:20 AM", lines[2]);
	}
}
