/*
 * Tracks how much of each video the user watches today and draws progress within 60-second windows
 * on a VideoMakeMoneyView, sending a sync request each time the running total passes a window end.
 * init picks the current video, setVideoProgress feeds playback progress and only counts after
 * init has accepted a video, and saveData stores the video's record and adds its progress to the
 * running total. Records from another day of month are wiped when the singleton is built, and a
 * video already saved today is hidden and ignored.
 */
package com.pelbelia.video.makeMoney;

import android.util.Log;
import android.view.View;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.custom.VideoMakeMoneyView;
import com.pelbelia.video.http.VideoHttpUtilNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.ex.DbException;

public class VideoMakeMoneyManager {
    private static final String TAG = "VideoMakeMoneyManager--";
    private static VideoMakeMoneyManager sInstance;
    private int mProgress;
    private VideoMakeMoneyView mMakeMoneyView;


    int mOldNewTime = 0;
    private static int mTime = 60 * 1000;
    private static int mNewTime = mTime;
    private static int mOldProgress = 0;
    /**
     * Scale from progress to view value: 360 / 60000 = 0.006 per unit, so 30000 into a window
     * shows as 180.
     */
    float maxP = 360f / mTime;


    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private final VideoMakeMoneyDBUtil dbUtil;
    private List<MakeVideoBean> beanList;
    private VideoMakeMoneyManager() {
        dbUtil = new VideoMakeMoneyDBUtil();
        beanList = dbUtil.loadAllVideos();

        if(beanList != null && !beanList.isEmpty()) {
            // Only the first record's day of month is compared; if dropping the table fails, the
            // old list is kept.
            if(today != beanList.get(0).getDateDay()){//跨天
                try {
                    dbUtil.delTable();
                    beanList = null;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static VideoMakeMoneyManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoMakeMoneyManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoMakeMoneyManager();
                }
            }
        }
        return sInstance;
    }

    private VideoBean videoData;
    public void init(VideoBean videoBean) {
        // Cleared first so a null or already saved video leaves setVideoProgress doing nothing.
        videoData = null;
        if (videoBean == null)return;

        if(checkData(videoBean.getId())){
            if (mMakeMoneyView != null){
                mMakeMoneyView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        if (mMakeMoneyView != null){
            mMakeMoneyView.setVisibility(View.VISIBLE);
        }

        videoData = videoBean;
    }

    public void setVideoProgress(int progress,VideoMakeMoneyView makeMoneyView) {
        mMakeMoneyView =makeMoneyView;
        if(videoData ==null)return;
        synWatchedTime(progress);
        videoData.setProgress(progress);
    }
    private void synWatchedTime(int progress){
        mProgress = progress;
        // mOldProgress holds the progress of videos already saved, so the windows run over the
        // total watched across videos.
        int newProgress = mOldProgress + mProgress;
        if (mOldNewTime > newProgress){
            mNewTime -= mTime;
            mOldNewTime = mNewTime;
        }
        // Example: window end 60000 and total 61000 make the start 60000 and the end 120000, send
        // one sync, and give the view 1000 * 0.006 = 6.
        if (newProgress > mNewTime){
            mOldNewTime = mNewTime;
            mNewTime += mTime;
            sendSynWatchedTime();
        }
        newProgress -= mOldNewTime;
        if (mMakeMoneyView != null) {
            mMakeMoneyView.setProgress(newProgress * maxP);
        }
    }

    private void sendSynWatchedTime(){
        // The server reply is not used.
        VideoHttpUtilNew.setSynWatchedTime(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

            }
        });

    }

    public void saveData() {
        if(dbUtil ==null || videoData ==null)return;
        MakeVideoBean vBean = new MakeVideoBean();
        vBean.setVideoId(videoData.getId());
        vBean.setProgress(videoData.getProgress());
        vBean.setDateDay(today);
        Log.d(TAG, "saveData:a "+mOldProgress);
        // Adds this video's progress to the running total so the next video continues from it.
        mOldProgress+=mProgress;
        mProgress = 0;
        Log.d(TAG, "saveData:b "+mOldProgress);

        dbUtil.saveData(vBean);
        if(beanList ==null)beanList = new ArrayList<>();
        beanList.add(vBean);
        // Calling init again finds the new record, hides the view and clears videoData, so later
        // progress for this video is ignored.
        init(videoData);

    }

    private boolean checkData(String videoId){
        // A null list or a null id counts as not saved.
        if(beanList !=null && videoId !=null)
        for (MakeVideoBean bean :beanList) {
            if(bean.getVideoId().equals(videoId)){
                return true;
            }
        }
        return false;
    }

}
