package com.garnenor.debiao.Utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * The app's folder on external storage and the file operations done in it.
 */
public class FileUtils {
    /**
     * The folder photos and downloads are saved in, ending with a separator. It is created when
     * this class loads.
     */
    public static final String DIR_ROOT =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "debiao" + File.separator;

    static {
        new File(DIR_ROOT).mkdirs();
    }

    /**
     * Deletes the file at path; true if it existed and was deleted.
     */
    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Copies the file at oldPath to newPath; true if the whole file was written.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        if (!oldFile.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(oldFile);
             OutputStream out = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads up to blockSize bytes of file from offset. The array holds exactly the bytes read:
     * shorter at the end of the file, empty when offset is at or past the end.
     */
    public static byte[] getBlock(long offset, File file, int blockSize) throws IOException {
        try (RandomAccessFile accessFile = new RandomAccessFile(file, "r")) {
            long length = accessFile.length();
            if (offset >= length) {
                return new byte[0];
            }
            byte[] block = new byte[(int) Math.min(blockSize, length - offset)];
            accessFile.seek(offset);
            int read = 0;
            while (read < block.length) {
                int n = accessFile.read(block, read, block.length - read);
                if (n == -1) {
                    break;
                }
                read += n;
            }
            return read == block.length ? block : Arrays.copyOf(block, read);
        }
    }
}
