/*
 * Stand-in for the self-update library's download request (not served): the apk url, its version (the file name
 * the file creators use) and whether it is a direct update (downloaded without asking first).
 */
package unnamed;

public class DownloadInfo extends UpdateInfo {
    private String url;
    private String versionCode;
    private boolean directUpdate;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setDirectUpdate(boolean directUpdate) {
        this.directUpdate = directUpdate;
    }

    public boolean isDirectUpdate() {
        return directUpdate;
    }

    @Override
    public String getFileName() {
        return versionCode;
    }
}
