package feature.lh;

public class Workspace {
}
