/*
 * Single-method callback that receives each Message passed to it.
 */
package jfix;

/** Receives messages.
 */
public interface Handler {
    
    void handle(Message message);
    
}
