/*
 * Keeps the creation paths in one shared static list and fills it by scanning a folder for image
 * files.
 */
package com.di.lovelocket.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved creations: the folder under external storage that the editor writes to, and the
 * paths found in it.
 */
public class CreationStore {
    public static final String FOLDER_NAME = "Love Locket/";
    /**
     * Shared by every screen; entries are absolute path Strings.
     */
    public static ArrayList creations = new ArrayList();

    /**
     * Adds the path of each image file in the folder, in name order; a missing folder adds none.
     */
    public static void scanDirectory(File directory) {
        File[] files = directory.listFiles();
        // listFiles returns null when the folder is missing or is not a directory.
        if (files == null) {
            return;
        }
        // File sorts by path, so the list comes out in name order.
        Arrays.sort(files);
        for (File file : files) {
            // The extension check ignores case, so ".PNG" and ".Jpg" are accepted too.
            String name = file.getName().toLowerCase();
            // isFile keeps out subfolders whose names happen to end in an image extension.
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                creations.add(file.getAbsolutePath());
            }
        }
    }
}
