/*
 * Drives the flash that SidecarAttentionPopup shows before it closes: an ExpandableAnimation over
 * the owner window, built with the arguments 6 and 25, that sets the popup's highlight color on
 * start and on each step. When it finishes it calls closeWithOk, so the popup's closing waits for
 * the flashing to end. currentColor holds the last color applied and is the only field that
 * changes between steps.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Window;

import jutils.thread.ExpandableAnimation;

class AttentionFlashAnimation extends ExpandableAnimation<Window> {
	private final Color startColor;
    private final Color endColor;

    private Color currentColor;

    final SidecarAttentionPopup owner;

    private AttentionFlashAnimation(SidecarAttentionPopup owner0, Window owner, Color startColor, Color endColor){
    	super(owner, 6, 25);
    	this.owner = owner0;
        
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Package-visible entry point; the tag is ignored and the other arguments go to the private
     * constructor.
     */
    AttentionFlashAnimation(SidecarAttentionPopup owner0, Window owner, Color startColor, Color endColor, AccessTag tag) {
    	this(owner0, owner, startColor, endColor);
    }
    
    @Override
    protected void step(double fraction) {
        applyCurrentColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyCurrentColor();
    }

    // 在两种颜色之间交替，形成闪烁效果
    private void applyCurrentColor() {
    	// With swapped false each call flips the color: the first call finds currentColor null,
    	// which is not startColor, so it applies startColor, the next applies endColor, then
    	// startColor again. With swapped true every call applies startColor.
    	boolean b = SidecarDialog.swapped;
    	
    	Color v = startColor;
    	
    	if(!b) {
    		if(currentColor == startColor) {
    			v = endColor;
    		}else {
    			v = startColor;
    		}
    	}
    	
        currentColor = v;
        owner.setHighlightColor(currentColor);
    }

    /**
     * The popup closes from here, so its OK callback runs only after the last flash step.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        owner.closeWithOk();
    }
}
