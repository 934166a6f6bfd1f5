package unnamed;

public interface NoNetworkListener {
}
