package com.evnenex.dol.net;

import java.io.File;

/**
 * Result of a file download.
 */
public interface FileCallback {

    void onSuccess(File file);

    void onFailed(String msg);
}
