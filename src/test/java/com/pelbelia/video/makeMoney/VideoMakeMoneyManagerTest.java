/*
 * Robolectric tests that drive the earning manager through the ring view, the make_video table and
 * a local HTTP server. Each test starts with the table dropped and the singleton reset, then
 * checks the drawn sweep, the view's visibility or the number of sync requests.
 */
package com.pelbelia.video.makeMoney;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.graphics.Canvas;

import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.custom.VideoMakeMoneyView;
import com.pelbelia.video.http.VideoHttpUtilNew;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class VideoMakeMoneyManagerTest {
    private final VideoMakeMoneyView view = new VideoMakeMoneyView(RuntimeEnvironment.getApplication(), null);
    private final VideoMakeMoneyDBUtil db = new VideoMakeMoneyDBUtil();
    private VideoMakeMoneyManager manager;

    @Before
    public void setUp() throws Exception {
        db.delTable();
        restart();
    }

    private void restart() {
        // Reflection clears the singleton and its static timing fields, so getInstance builds a
        // new manager while the database survives, as it would across an app restart.
        setStaticField(VideoMakeMoneyManager.class, "sInstance", null);
        setStaticField(VideoMakeMoneyManager.class, "mNewTime", 60000);
        setStaticField(VideoMakeMoneyManager.class, "mOldProgress", 0);
        manager = VideoMakeMoneyManager.getInstance();
        manager.setVideoProgress(0, view);
    }

    private float ring(int progress) {
        manager.setVideoProgress(progress, view);
        Canvas canvas = new Canvas();
        view.draw(canvas);
        // onDraw draws one arc, so index 0 is the arc from this draw.
        return shadowOf(canvas).getDrawnArc(0).sweepAngle;
    }

    @Test
    public void drawsTheCurrentMinute() {
        manager.init(new VideoBean("a"));
        // 15000 ms of a 60000 ms minute is a quarter turn, 90 degrees.
        assertEquals(90, ring(15000), 0.01);
        // 80000 ms is 20000 ms into the second minute, a third of a turn, 120 degrees.
        assertEquals(120, ring(80000), 0.01);
    }

    @Test
    public void syncsEachMinuteAcrossVideos() throws Exception {
        // Stand-in for the app server.
        int[] syncs = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/setSynWatchedTime", exchange -> {
            syncs[0]++;
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"code\":0,\"msg\":\"ok\",\"info\":[]}".getBytes());
            exchange.close();
        });
        server.start();
        VideoHttpUtilNew.HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        manager.init(new VideoBean("b"));
        manager.setVideoProgress(65000, view);
        manager.saveData();
        manager.init(new VideoBean("c"));
        manager.setVideoProgress(70000, view);
        // The request runs on a background task, so the test waits before it counts.
        Thread.sleep(1000);
        server.stop(0);
        // The test expects one request for each video that passes 60000 ms, two in all.
        assertEquals(2, syncs[0]);
    }

    @Test
    public void aRecordedVideoEarnsOnceADay() {
        manager.init(new VideoBean("d"));
        manager.saveData();
        assertEquals(INVISIBLE, view.getVisibility());
        // The restart keeps the saved record, so the same video must stay hidden.
        restart();
        manager.init(new VideoBean("d"));
        assertEquals(INVISIBLE, view.getVisibility());
    }

    @Test
    public void aNewDayDropsTheRecords() {
        // dateDay stays 0, which the test treats as a past day.
        MakeVideoBean dayZero = new MakeVideoBean();
        dayZero.setVideoId("f");
        db.saveData(dayZero);
        restart();
        // After the restart the test expects the stale record to be gone, with loadAllVideos
        // returning null.
        assertNull(db.loadAllVideos());
        manager.init(new VideoBean("f"));
        assertEquals(VISIBLE, view.getVisibility());
    }
}
