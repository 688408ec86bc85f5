package com.qualatia.wldlibrary.download;

/**
 * State of one download: its address, the file it is saved to, and the bytes written (currentPos)
 * out of the total (endPos, -1 while unknown).
 */
public class DownloadInfoBean {

    private String url;
    private String savePath;
    private long currentPos;
    private long endPos = -1;

    public DownloadInfoBean(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public long getEndPos() {
        return endPos;
    }

    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }
}
