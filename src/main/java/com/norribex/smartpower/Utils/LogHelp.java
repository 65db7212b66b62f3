/*
 * Appends timestamped lines to AppLog.text in a fixed SmartLog folder under /sdcard/Documents, but
 * only while the static logEnable flag is true. One shared instance queues every write on its
 * single worker thread. That thread also owns the date formatter and the lazily resolved file, so
 * lines are written in call order without interleaving. getLogTextFilePath resolves the same file
 * for callers and creates the folder if needed.
 */
package com.norribex.smartpower.Utils;

import android.content.Context;

import com.norribex.smartpower.base.PowerApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogHelp {

    public static final String rootPath="SmartLog";
    private File toFile;

    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ExecutorService singleThreadExecutor;

    private static final LogHelp instance=new LogHelp();

    /**
     * Read on each insertLog call; when it is false, messages are dropped before anything is
     * queued.
     */
    public static boolean logEnable=false;

    private LogHelp(){
        singleThreadExecutor=Executors.newSingleThreadExecutor();
    }

    public static LogHelp getInstance(){
        return instance;
    }
    public void insertLog(String message){
        if(!logEnable){
            return;
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Resolved on the first write only; this creates the folder but not the file,
                // which the append stream creates.
                if(toFile==null){
                    File dirName = getLogFile(PowerApplication.getmContext());
                    toFile = getLogTextFile(dirName);
                }
                FileOutputStream outputStream=null;
                String time=sdf.format(new Date());
                // Each entry ends with CRLF, and getBytes uses the platform default charset.
                String word="时间："+time+"  message："+message+"\r\n";
                try {
                    // Opened in append mode and closed after every entry, so earlier content is
                    // kept and nothing stays open between calls.
                    outputStream=new FileOutputStream(toFile,true);
                    outputStream.write(word.getBytes());
                } catch (FileNotFoundException e) {
                    // Write errors are only printed, so that message is lost, while later calls
                    // try again.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    if (outputStream!=null){
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    private File getLogFile(Context context) {
        File file=new File("/sdcard/Documents/"+rootPath);
        return file;
    }

    private File getLogTextFile(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = file.getPath() + File.separator + "AppLog.text";
        File toFile = new File(filePath);
        return toFile;
    }

    public File getLogTextFilePath(Context context){
        File file = getLogFile(context);
        return getLogTextFile(file);
    }

}
