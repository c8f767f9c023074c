// Stand-in for fileutils.ImageFolderSortBeans of the image-folder helper library (not served):
// only the file-name lookup that the attachment list calls.
package fileutils;

import java.io.File;

/**
 * Names of the files in an image folder.
 */
public final class ImageFolderSortBeans {
    private ImageFolderSortBeans() {
    }

    /** The name of the file, without its folder. */
    public static String getName(File file) {
        return file.getName();
    }
}
