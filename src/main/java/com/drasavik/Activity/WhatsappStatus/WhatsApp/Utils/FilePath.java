/*
 * Copies one status, given as a URI string, into Download/WhatsSaver on external storage and asks
 * the media scanner to index the copy. The result reports whether the byte copy and the broadcast
 * finished without an IOException.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class FilePath {

    /**
     * The file name is the text after the last "/" of the decoded document id, e.g.
     * "...%2FStatuses%2Fabc.jpg" gives "abc.jpg".
     */
    public static boolean moveFile(Context ctx, String sPath) {
        // getLastPathSegment returns the decoded segment, so an encoded "%2F" has already become
        // "/", and that is what the next line splits on.
        String docId = Uri.parse(sPath).getLastPathSegment();
        String fileName = docId.substring(docId.lastIndexOf("/") + 1);
        InputStream in = null;
        OutputStream out = null;
        // This method does not create the WhatsSaver folder; UtilsClass.checkFolder does that.
        String sDestDirctry = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/WhatsSaver/" + fileName;
        File file = new File(sDestDirctry);

        Uri uri = Uri.fromFile(file);

        try {
            in = ctx.getContentResolver().openInputStream(Uri.parse(sPath));

            out = ctx.getContentResolver().openOutputStream(uri, "w");

            byte[] buf = new byte[1024];
            int reader;
            // read returns -1 at end of stream, which ends the loop; each pass copies up to 1024
            // bytes.
            while ((reader = in.read(buf)) > 0) {
                out.write(buf, 0, reader);
            }

            in.close();

            out.flush();
            out.close();

            // The broadcast lets gallery apps see the new file without a full rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            ctx.sendBroadcast(mediaScanIntent);


        } catch (IOException e) {
            // On failure the streams are closed and false is returned.
            e.printStackTrace();
            // Either stream may still be null if its open call failed; closeQuietly ignores null.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            return false;
        }
        return true;
    }
}
