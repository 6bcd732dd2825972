package jcolumn.style;

import java.util.List;

import javax.swing.JComponent;

import jfix.TextFormatter;

import jutils.ChartUtils;

/**
 * Defines a text string with an associated style and optional formatters,
 * and the means to render them. This is the base unit of text which styled
 * text renderers work with.
 */
public class StyledText {
    /**
     * Separator put between texts when widths and HTML are built.
     */
    public static final StyledText SPACE = new SpaceText(" ", DecorationStyle.TEXT_ONLY);
    public static final StyledText EMPTY = new StyledText(ChartUtils.EMPTY, DecorationStyle.TEXT_ONLY);

    private final DecorationStyle style;
	private String text;
	private final List<TextFormatter> formatters;

	public String getText() {
		return text;
	}
    
    public String getDisplayText() {
    	return text; 
    }

    public DecorationStyle getStyle() {
		return style;
	}

    public StyledText(String text, DecorationStyle style) {
    	this(text, style, null);
    }
    
    public StyledText(String text, DecorationStyle style, List<TextFormatter> transforms) {
    	// The text is trimmed, so edge whitespace is never measured, and null text throws.
    	// trimText is overridable so a subclass can keep whitespace.
    	this.text = trimText(text);
        this.style = style;
        this.formatters = transforms != null ? transforms : TextFormatter.NONE;
    }
    
    /**
     * Returns this when the style already matches; a copy shares the same formatter list.
     */
    public StyledText withStyle( DecorationStyle otherStyle ) {
    	StyledText result = this;
    	if (StyleDecoratedRenderer.renderCount == 0) {
			result = result.style == otherStyle
					? this
					: new StyledText(text, otherStyle, formatters);
    	}
    	return result;
    }
	
	protected String trimText(String txt) { return txt.trim(); }
	    
	/**
	 * Only the first formatter whose result is a different String object is applied, then it
	 * returns true. The check compares references, so an equal but new string counts as a change.
	 */
	public boolean applyFormatters() {  	
	    String curString = getText();
    
	    for (TextFormatter transform : formatters) {
	        String newString = transform.format(curString);
	        if (newString != curString) {
	        	setText(newString);
	        	return true;
	        }
	    }
	
	    return false;
	}
    
    private void setText( String text ) {
		this.text = text;
	}

	/**
     * Return pixel size of the text.
     * 
     * @return Width in pixels required to display the text, or 0 if there
     *         is no text
     */
    public int textWidth( JComponent c ) {
        // The width comes from the style's metrics; null text gives 0.
        return text != null
            ? style.stringWidth( c, text )
            : 0;
    }
    
    /**
     * Return pixel size of the text.
     * 
     * @return Width in pixels required to display the text, or 0 if there
     *         is no text
     */
    public int textWidth(JComponent c, String text ) {
        return text != null
             ? style.stringWidth( c, text )
             : 0;
     }
    
    /**
     * Return pixel size of the text.
     * 
     * @return Width in pixels required to display the text, or 0 if there
     *         is no text
     */
    public int textWidth(JComponent c, char[] text, int length) {
    	return text != null
    		? style.charsWidth( c, text, length)
    		: 0;
    }
    
    /**
     * Null display text gives null, not empty markup.
     */
    public String htmlNotation(JComponent c) {
    	return getDisplayText()!=null ?
                style.htmlNotation(c, getDisplayText()) : null;
	}
	
	public String htmlNotation(JComponent c, String textToRender) {
		return textToRender!=null ? style.htmlNotation(c, textToRender) : null;
	}    
}
