package cn.selrizo.commonlibrary.util;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file or directory at path with everything under it. With keepRoot true a
     * directory at path is kept and only emptied, so files can be created in it again.
     */
    public static void reMoveFile(String path, boolean keepRoot) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                reMoveFile(child.getPath(), false);
            }
        }
        if (!keepRoot || !file.isDirectory()) {
            file.delete();
        }
    }
}
