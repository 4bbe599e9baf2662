/*
 * Static helpers for the app's private log file. readFile joins the file's lines, appendToFile
 * rewrites the file as the old content, a comma and the new entry, and deleteFile removes the file
 * from the files directory. Reading and appending run only while external storage reports mounted
 * or read-only, though the file lives in internal app storage. Read and write errors are logged or
 * printed instead of thrown, so callers get an empty string or false.
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.quarotro.onebox.common.MeLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RWFile {
    public static String readFile(String fileName, Context context) {
        String ret = "";
        try {
            if (isExternalStorageReadable()) {
                InputStream inputStream = context.openFileInput(fileName);

                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();

                    // readLine drops line breaks, so "a\nb" reads back as "ab".
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString);
                    }
                    inputStream.close();
                    ret = stringBuilder.toString();
                }
            }
        } catch (FileNotFoundException exception) {
            Log.e("TAG", "File not found: " + exception.toString());
        } catch (IOException exception) {
            Log.e("TAG", "Can not read file: " + exception.toString());
        }
        return ret;
    }

    public static void appendToFile(String content, Context context, String fileName) {
        try {
            if (isExternalStorageReadable()) {
                String oldContent = readFile(fileName, context);
                // An empty or blank file takes the entry alone. Otherwise "{x}" followed by "{y}"
                // yields "{x},{y}", the shape LogReaderService wraps in brackets.
                if (oldContent != null && !oldContent.trim().equals("")) {
                    content = oldContent + "," + content;
                }

                // MODE_PRIVATE overwrites the file, so only the read above keeps the earlier
                // entries.
                FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                outputStream.write(content.getBytes());
                outputStream.flush();
                outputStream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static boolean isExternalStorageReadable() {
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state) ||
                    Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                try {
                    Log.i("isSdReadable", "External storage card is readable.");
                } catch (Exception e) {
                }
                return true;
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    public static boolean deleteFile(Context context, String fileName) {
        boolean deleted = false;

        // getFilesDir is the same directory that openFileInput and openFileOutput use, so this
        // targets the file read and written above.
        File file = new File(context.getFilesDir() + "/" + fileName);
        if (file.exists()) {
            deleted = file.delete();
        } else {
            // A missing file leaves the result false.
            MeLog.logVerbose();
        }

        return deleted;
    }
}
