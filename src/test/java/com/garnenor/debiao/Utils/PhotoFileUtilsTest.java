package com.garnenor.debiao.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnenor.debiao.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.TimeZone;

/** The file and time helpers the photos of a visit go through. */
public class PhotoFileUtilsTest extends AppTestBase {

    @Test
    public void copyDeleteAndReadBlocks() throws Exception {
        byte[] data = new byte[20000];
        new Random(7).nextBytes(data);
        File photo = new File(FileUtils.DIR_ROOT + "debiao_utils" + System.nanoTime());
        Files.write(photo.toPath(), data);

        assertTrue(FileUtils.copyFile(photo.getPath(), photo.getPath() + ".png"));
        assertArrayEquals(data, Files.readAllBytes(new File(photo.getPath() + ".png").toPath()));
        assertFalse(FileUtils.copyFile(photo.getPath() + ".none", photo.getPath() + ".none.png"));
        assertFalse(new File(photo.getPath() + ".none.png").exists());

        assertArrayEquals(Arrays.copyOfRange(data, 0, 8192), FileUtils.getBlock(0, photo, 8192));
        assertArrayEquals(Arrays.copyOfRange(data, 16384, 20000), FileUtils.getBlock(16384, photo, 8192));
        assertEquals(0, FileUtils.getBlock(20000, photo, 8192).length);

        assertTrue(FileUtils.deleteSingleFile(photo.getPath()));
        assertFalse(photo.exists());
        assertFalse(FileUtils.deleteSingleFile(photo.getPath()));
        assertFalse(FileUtils.deleteSingleFile(FileUtils.DIR_ROOT));
        assertTrue(new File(FileUtils.DIR_ROOT).isDirectory());
    }

    @Test
    public void stampToDateIsTheLocalMinute() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            assertEquals("2023-11-15 06:13", TimeUtils.stampToDate(1700000000000L));
            assertEquals("1970-01-01 08:00", TimeUtils.stampToDate(0L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
