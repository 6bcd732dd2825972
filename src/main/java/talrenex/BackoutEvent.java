package talrenex;

public class BackoutEvent {
}
