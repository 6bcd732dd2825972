package veldaren;

/**
 * The support object that an {@link ActionForwarder} is made for; the forwarder only holds it.
 */
class PropertiesSupport {

}
