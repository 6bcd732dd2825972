package app;

import jutils.ChartUtils;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XmlErrorHandler is a utility class used to throw and log xml parsing errors.
 *
 *
 */
class XmlErrorHandler extends DefaultHandler {

    /**
     * Ctor.
     * 
     */
    private XmlErrorHandler() {
        super();
    }
    
    /**
     * @see org.xml.sax.helpers.DefaultHandler#error(org.xml.sax.SAXParseException)
     */
    @Override
    public void error(SAXParseException exception) throws SAXParseException {
        // Rethrowing turns recoverable parse errors into failures. Warnings are only logged, and
        // fatal errors keep the DefaultHandler behaviour, which throws.
        throw exception;
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#warning(org.xml.sax.SAXParseException)
     */
    @Override
    public void warning(SAXParseException exception) throws SAXParseException {
        ChartUtils.log("** Warning, line " + exception.getLineNumber() + ", uri " + exception.getSystemId());
        ChartUtils.log("   " + exception.getMessage());
    }
}
