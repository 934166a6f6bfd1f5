/*
 * Stand-in for the self-update library's download options (not served): the pieces a download goes through.
 */
package unnamed;

public class DownloadOptions {
    FileCreator fileCreator;
    ListenerFactory listenerFactory;
    BaseInstallCreator installCreator;
    BaseUpdateCreator updateCreator;
    UpdateTask updateTask;

    public static DownloadOptions create() {
        return new DownloadOptions();
    }

    public DownloadOptions add(FileCreator creator) {
        fileCreator = creator;
        return this;
    }

    public DownloadOptions add(ListenerFactory factory) {
        listenerFactory = factory;
        return this;
    }

    public DownloadOptions add(BaseInstallCreator creator) {
        installCreator = creator;
        return this;
    }

    public DownloadOptions add(BaseUpdateCreator creator) {
        updateCreator = creator;
        return this;
    }

    public DownloadOptions add(UpdateTask task) {
        updateTask = task;
        return this;
    }
}
