/*
 * Sends the metadata held by the given MetaDataReportTask to the submitter on the TaskExecutor. It
 * then resets the play report to the current position, with complete set to 0.
 */
package com.vivo.mobilead.surface;

import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.runnable.SafeRunnable;

/**
 * 通知监听者并更新上报信息
 */
class TextureAvailableTask extends SafeRunnable {

    final MetaDataReportTask reportTask;

        TextureAvailableTask(MetaDataReportTask metaDataReportTask) {
            reportTask = metaDataReportTask;
        }

        @Override
        public void safelyRun() {
            if (reportTask.videoView.submitter != null) {
                // Runs on the executor, so what and extra are read from reportTask only when the
                // task executes.
                TaskExecutor.getInstance().execute(new SafeRunnable() {

                    @Override
                    public void safelyRun() {
                        reportTask.videoView.submitter.onMetaData(reportTask.what, reportTask.extra, "");
                    }
                });
            }
            // progress holds the position as text; for example, 12000 becomes "12000".
            reportTask.videoView.reportInfo.progress = "" + reportTask.videoView.playPosition;
            reportTask.videoView.reportInfo.complete = 0;
        }
}
