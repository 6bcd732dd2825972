/*
 * Declares no members, so an instance carries no state of its own.
 */
package scanner.sidecar;

public class SidecarContext {
}
