package com.ralterix.android.tools.downloader;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * The listener Aria looks up by name for AriaDownloadNewManagement (what Aria's annotation
 * processor makes from its @Download methods): hands each task event to those methods.
 */
public final class AriaDownloadNewManagement$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private AriaDownloadNewManagement target;

    @Override
    public void setListener(Object listener) {
        this.target = (AriaDownloadNewManagement) listener;
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        target.onTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task) {
        target.onTaskFail(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        target.onTaskFail(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        target.onTaskRunning(task);
    }
}
