/*
 * Runs a repeating callback on a single-thread scheduled executor, reporting a tick count
 * converted to milliseconds and whether a maximum tick count has been reached. StartTimer replaces
 * any running schedule with a fresh executor and resets the count. StopTimer shuts the executor
 * down and clears it. Both are synchronized on the timer, and the tick task takes the same lock
 * before stopping itself, so a late tick from an old executor cannot shut down a newer one.
 */
package com.velvonex.mytimer;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自定义定时器，支持开启后，每隔固定时间回调
 **/
public class MyTimer{
    private MyTimerCallback callback;
    private ScheduledExecutorService newScheduledThreadPool;
    /**
     * Delay and period default to 1000 ms with the no-argument constructor; the one-argument forms
     * set both to the same value.
     */
    private long initialDelay=1000;
    private long period=1000;
    private int timeCount=0;
    private String timerName;
    /**
     * Zero means no limit; otherwise the tick on which the count reaches this value stops the
     * timer.
     */
    private int timeMaxCount=0;
    private boolean running;
    public MyTimer(){

    }

    /***
     * 初始化定时器
     * @param timeDelay     延迟时长（ms）
     **/
    public MyTimer(long timeDelay){
        initialDelay=timeDelay;
        this.period=timeDelay;
    }


    public MyTimer(long timeDelay,int timeMaxCount){
        initialDelay=timeDelay;
        this.period=timeDelay;
        this.timeMaxCount=timeMaxCount;
    }

    /**
     * 定时器初始化
     * @param timeDelay 定时器启动轮询延时
     * @param timePeriod 定时器定时回调时长
     * @param timeMaxCount 定时器最大执行次数（0为无限次）
     */
    public MyTimer(long timeDelay,long timePeriod,int timeMaxCount){
        initialDelay=timeDelay;
        this.period=timePeriod;
        this.timeMaxCount=timeMaxCount;
    }

    /***
     * 设置时间回调
     * @param callback
     **/
    public void setOnTimeCallback(MyTimerCallback callback){
        this.callback=callback;
    }

    /***
     * 获取定时器名称
     * @return
     **/
    public String getTimerName(){
        return timerName;
    }

    /***
     * 设置定时器名称
     * @param timerName         定时器名称
     **/
    public void setTimerName(String timerName){
        this.timerName=timerName;
    }

    /***
     * 开启定时器，按设定周期执行
     * 该方法在开启定时器后，可以调用StopTimer()方法停止
     */
    public synchronized void StartTimer(){
        if (running){
            StopTimer();
        }
        // StopTimer nulls the executor, so after a stop this branch always builds a new one.
        if (newScheduledThreadPool == null || newScheduledThreadPool.isShutdown()) {
            newScheduledThreadPool = Executors.newScheduledThreadPool(1);
            // Captured so that a tick can check whether its own executor is still the current one
            // before stopping the timer.
            final ScheduledExecutorService pool = newScheduledThreadPool;
            TimerTask timerTask=new TimerTask() {
                @Override
                public void run() {
                    timeCount++;
                    boolean isFinish=false;
                    if (timeMaxCount!=0){
                        if (timeCount>=timeMaxCount){
                            synchronized (MyTimer.this) {
                                if (newScheduledThreadPool == pool) {
                                    StopTimer();
                                }
                            }
                            isFinish=true;
                        }
                    }
                    if (callback!=null){
                        // The elapsed value is the tick count times the period, not measured time.
                        // With period 1000 and maximum 3, the ticks report 1000, 2000 and 3000,
                        // the last with isFinish true, whatever the initial delay.
                        callback.OnTimeTick(timerName,timeCount*period,isFinish);
                    }
                }
            };
            // Reset just before scheduling so the first tick reports one period.
            timeCount=0;
            running=true;
            newScheduledThreadPool.scheduleAtFixedRate(timerTask, initialDelay, period, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 获取定时器回调时长
     * @return
     */
    public long getPeriod(){
        return period;
    }

    /**
     * 获取定时器最大执行次数
     * @return
     */
    public int getTimeMaxCount() {
        return timeMaxCount;
    }

    /**
     * 设置定时器最大执行次数（0为无限次）
     * @param timeMaxCount
     */
    public void setTimeMaxCount(int timeMaxCount) {
        this.timeMaxCount = timeMaxCount;
    }

    /***
     * 开启定时器
     * @param timeDelay 延时时长
     **/
    public void StartTimer(int timeDelay){
        initialDelay=timeDelay;
        this.period=timeDelay;
        StartTimer();
    }


    /**
     * 关闭定时器
     */
    public synchronized void StopTimer(){
        running=false;
        if (newScheduledThreadPool!=null)
            newScheduledThreadPool.shutdown();
        newScheduledThreadPool=null;
    }

    /**
     * 定时器状态
     * @return
     */
    public boolean isRunning(){
        return running;
    }


}
