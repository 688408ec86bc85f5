// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.entity;

/** The version information parsed from the update check reply. */
public class UpdateEntity {

    private boolean hasUpdate;
    private boolean isForce;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    /** MD5 of the package (hex); when set, a downloaded file must match it. */
    private String md5;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public boolean isForce() {
        return isForce;
    }

    public UpdateEntity setForce(boolean force) {
        isForce = force;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }


    public String getMd5() {
        return md5;
    }

    public UpdateEntity setMd5(String md5) {
        this.md5 = md5;
        return this;
    }
}
