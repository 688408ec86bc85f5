package com.melrirex.medisana.weight.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file at path if it is a file; true when it was deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
