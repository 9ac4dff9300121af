package com.garvifen.mobile.crowdfunding.utils;

import com.garvifen.framework.lib.util.AppContext;

import java.io.File;

/**
 * Where the crowdfunding screens keep downloaded files (reward contracts): a folder of the app's files.
 */
public class GarvifenFileUtil {

    /** The download folder's path, ending in "/"; made when missing. */
    public static String getGarvifenDownloadFileDir() {
        File dir = new File(FileConfig.getFileFolder(AppContext.getInstance().getContext()), "download");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
