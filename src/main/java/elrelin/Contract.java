package elrelin;

public class Contract {
}
