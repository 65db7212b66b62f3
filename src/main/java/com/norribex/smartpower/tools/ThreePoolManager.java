/*
 * Eagerly built singleton holding two executors: one single thread that runs database tasks one at
 * a time in submission order, and a fixed pool of eight threads for HTTP work.
 */
package com.norribex.smartpower.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理器
 */

public class ThreePoolManager {

    private ExecutorService dbThreadExecutor;
    private ExecutorService httpExecutor;

    private static final ThreePoolManager instance = new ThreePoolManager();

    private ThreePoolManager() {
        dbThreadExecutor = Executors.newSingleThreadExecutor();
        httpExecutor = Executors.newFixedThreadPool(8);
    }

    public static ThreePoolManager getInstance() {
        return instance;
    }

    public ExecutorService getDbThreadExecutor() {
        return dbThreadExecutor;
    }


    public ExecutorService getHttpThreadExecutor() {
        return httpExecutor;
    }


}
