/*
 * Picks the storage root once, when the class loads: the external app files path, or the internal
 * one when that path is empty. The folders are only named here, and nothing in this class creates
 * them.
 */
package com.galnera.mylibrary.utils;

import com.blankj.utilcode.util.PathUtils;

/**
 * The app's own storage folders (external app files, else internal). FILE_PATH is used as
 * FILE_PATH + "/" + name; VIDEO_PATH and AUDIO_PATH end with "/".
 */
public class Constants {
    private static final String ROOT = PathUtils.getExternalAppFilesPath().isEmpty()
            ? PathUtils.getInternalAppFilesPath() : PathUtils.getExternalAppFilesPath();
    public static final String FILE_PATH = ROOT + "/file";
    public static final String VIDEO_PATH = ROOT + "/video/";
    public static final String AUDIO_PATH = ROOT + "/audio/";
}
