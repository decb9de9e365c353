/*
 * Writes objects with Java serialization and bitmaps by compressing them into a file, and reads
 * serialized objects back. Each method opens its stream with try-with-resources, so the file is
 * closed on success and on failure, and reports a failure as null or false instead of throwing.
 */
package com.daltedex.smartinput.utilities;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/** Reads and writes files: serialized objects and bitmaps. */
public class FileUtils {
    /** The object serialized in the file, null when it can't be read. */
    public static Object readObject(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A missing file, a corrupt stream or a class that can't be found all end here, so the
            // caller can't tell them apart from a stored null.
            return null;
        }
    }

    public static boolean writeObject(File file, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(file)) {
            // 100 is the highest quality; lossless formats such as PNG ignore it.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
