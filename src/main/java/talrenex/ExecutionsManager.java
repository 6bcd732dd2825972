package talrenex;

public class ExecutionsManager {
}
