/*
 * Stand-in for the AppUpdate library 3.x (com.azhon.appupdate), which no reachable registry
 * serves. Receives, on the main thread, the course of the APK download DownloadManager runs.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** max is the APK's size in bytes (-1 when the server names none), progress the bytes so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
