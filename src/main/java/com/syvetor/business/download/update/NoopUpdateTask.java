/*
 * Update task whose prepare step does nothing and which always reports that no update is
 * available.
 */
package com.syvetor.business.download.update;

import unnamed.UpdateTask;

/**
 * 不做任何事的升级任务
 */
public class NoopUpdateTask extends UpdateTask {

    @Override
    protected void prepare() throws Exception {
    }

    @Override
    protected boolean isAvailable() throws Exception {
        return false;
    }

}
