package belvalio;

import scanner.ScannerType;

import veldaren.wintab.WintabECContextContent;

/**
 * Stores the configuration of a scanner: which kind of scanner it is.
 */
public abstract class ScannerContent extends WintabECContextContent {

	public abstract ScannerType getScannerType();
}
