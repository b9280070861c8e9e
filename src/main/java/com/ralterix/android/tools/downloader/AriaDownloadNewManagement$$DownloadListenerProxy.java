package com.ralterix.android.tools.downloader;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * The listener Aria looks up by name for AriaDownloadNewManagement (what Aria's annotation
 * processor makes from its @Download methods): hands each task event to those methods.
 */
public final class AriaDownloadNewManagement$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private AriaDownloadNewManagement obj;

    @Override
    public void setListener(Object obj) {
        this.obj = (AriaDownloadNewManagement) obj;
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task) {
        obj.onTaskFail(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        obj.onTaskFail(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.onTaskRunning(task);
    }
}
