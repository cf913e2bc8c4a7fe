/*
 * Plain holder for a video id, which is fixed at construction, and a mutable progress value that
 * starts at 0.
 */
package com.pelbelia.video.bean;

public class VideoBean {
    private final String id;
    private int progress;

    public VideoBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
