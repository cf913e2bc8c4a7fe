/*
 * xUtils table entity that records one row per video in make_video, together with a progress value
 * and a day number.
 */
package com.pelbelia.video.makeMoney;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "make_video")
public class MakeVideoBean {
    /**
     * The caller supplies the primary key because autoGen is false.
     */
    @Column(name = "videoId", isId = true, autoGen = false)
    private String videoId;
    @Column(name = "progress")
    private int progress;
    @Column(name = "dateDay")
    private int dateDay;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDateDay() {
        return dateDay;
    }

    public void setDateDay(int dateDay) {
        this.dateDay = dateDay;
    }
}
