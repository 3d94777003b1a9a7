/*
 * File helpers that empty a folder, delete a single file and copy a file. IOExceptions are printed
 * instead of thrown, and nothing is returned for the caller to check.
 */
package com.talvetra.city.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具（不抛受检异常）。
 */
public class MyFile {

    //清空文件夹（文件夹保留，不存在则新建）
    public static void deleteFiles(String dirPath) {
        File dir = new File(dirPath);
        deleteChildren(dir);
        // Runs after the deletion, so the folder exists afterwards even if it was missing at the
        // start.
        dir.mkdirs();
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing path or for a plain file, which ends the recursion.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children are deleted first, so each folder is already empty when delete is
                // called on it.
                deleteChildren(f);
            }
            f.delete();
        }
    }

    //删除文件
    public static void deleteFile(String filePath) {
        new File(filePath).delete();
    }

    //复制文件，目标文件夹不存在则新建
    public static void copyFile(String fromPath, String toPath) {
        File to = new File(toPath);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
