/*
 * Writes the regular files found directly in one folder into a single zip with flat entry names.
 * Subfolders are skipped, not walked.
 */
package com.talvetra.city.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把一个文件夹里的文件打成zip（条目名为文件名）。
 */
public class MyZip {

    public MyZip() {
    }

    //压缩文件夹srcDirPath下的所有文件到zipFilePath；文件夹不存在时不生成zip
    public void doZip(String srcDirPath, String zipFilePath) {
        File[] files = new File(srcDirPath).listFiles();
        // If the folder is missing or cannot be listed, the method returns before the zip or its
        // parent folders are made.
        if (files == null) {
            return;
        }
        File zipFile = new File(zipFilePath);
        if (zipFile.getParentFile() != null) {
            zipFile.getParentFile().mkdirs();
        }
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            byte[] buffer = new byte[8192];
            for (File f : files) {
                if (!f.isFile()) {
                    continue;
                }
                zos.putNextEntry(new ZipEntry(f.getName()));
                InputStream in = new FileInputStream(f);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                } finally {
                    // Each input is closed in finally even when copying fails, before the
                    // IOException reaches the outer catch.
                    in.close();
                }
                zos.closeEntry();
            }
        } catch (IOException e) {
            // An IOException stops the loop. The zip is still closed and holds the entries written
            // so far.
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
