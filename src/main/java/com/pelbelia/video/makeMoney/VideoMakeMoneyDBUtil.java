/*
 * Reads, writes and drops the make_video table in make_money.db, opening it through a shared
 * static config.
 */
package com.pelbelia.video.makeMoney;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

public class VideoMakeMoneyDBUtil {
    private static final DbManager.DaoConfig CONFIG = new DbManager.DaoConfig().setDbName("make_money.db");

    public List<MakeVideoBean> loadAllVideos() {
        try {
            // On failure this logs the error and returns null, so callers must check for null.
            return x.getDb(CONFIG).findAll(MakeVideoBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveData(MakeVideoBean bean) {
        try {
            x.getDb(CONFIG).save(bean);
        } catch (DbException e) {
            // Save errors are logged and swallowed, so the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods, this one passes DbException to its caller.
     */
    public void delTable() throws DbException {
        x.getDb(CONFIG).dropTable(MakeVideoBean.class);
    }
}
