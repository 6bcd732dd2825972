package com.ib.indicators.bollinger;

/**
 * Marker parameter of the package-private band series constructors.
 */
class AccessTag {

}
