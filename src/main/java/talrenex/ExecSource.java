package talrenex;

/**
 * Where an execution report comes from.
 */
interface ExecSource {
}
