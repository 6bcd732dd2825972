/*
 * Keeps one blinker per registered attention button and keeps each blinker in line with the
 * button's current blink volume. Registering replaces any earlier blinker for the same button.
 * Unregistering stops and disposes it. updateAttention starts, adjusts or stops it, and refreshAll
 * applies that to every registered button. Blinkers that start are handed to the application's
 * attention scheduler.
 */
package trader.permticket.embed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;

import talrenex.history.BlinkVolume;

import veldaren.AttentionButton;

public class AttentionManager {

    /**
     * A concurrent map, so iterating the keys in refreshAll does not throw when buttons are
     * registered or unregistered at the same time.
     */
    private final Map<AttentionButton, ButtonBlinker> triggerables = 
            new ConcurrentHashMap<AttentionButton, ButtonBlinker>();

    
    private AppContext getManager() {
        return AppContext.getInstance();
    }

    public void refreshAll() {
        for (AttentionButton b : triggerables.keySet()) {
            updateAttention(b);
        }
    }
    
    /**
     * Null and unregistered buttons are ignored. An active blinker stops when the volume is NONE
     * and otherwise takes the new volume. An inactive blinker starts and is scheduled only when
     * the volume is not NONE.
     */
    public void updateAttention(AttentionButton button) {
        if (button == null) {
            return;
        }
        
        ButtonBlinker buttonTrigger = triggerables.get(button);
        if (buttonTrigger != null) {
            BlinkVolume currentVolume = button.getBlinkVolume();
            
            if (buttonTrigger.isActive()) {
                    if (currentVolume == BlinkVolume.NONE) {
                        buttonTrigger.stop();
                        return;
                    }
                    
                    buttonTrigger.setVolume(currentVolume);
                    buttonTrigger.applyVolume();
                    return;
            }

            if (currentVolume != BlinkVolume.NONE) {
                    buttonTrigger.setVolume(currentVolume);
                    buttonTrigger.applyVolume();
                    buttonTrigger.start();
                    getManager().getAttentionScheduler().add(buttonTrigger);
            }
        }
    }
    
    public void registerButton(AttentionButton button) {
        if (button == null) {
            return;
        }
        
        // remove any existing
        unregisterButton(button);
        
        // The unregister call above has already stopped and disposed any earlier blinker. The new
        // one stays idle until updateAttention sees a volume other than NONE.
        ButtonBlinker buttonTrigger = new ButtonBlinker(button);
        triggerables.put(button, buttonTrigger);
    }
    
    public void unregisterButton(AttentionButton button) {
        if (button == null) {
            return;
        }
        ButtonBlinker buttonTrigger = triggerables.remove(button);
        
        if (buttonTrigger == null) {
            return;
        }
        
        buttonTrigger.stop();
        buttonTrigger.dispose();
    }
    
}
