/*
 * Multipart file part whose file name is the current millisecond clock followed by .jpg. The name
 * is recomputed on each getFilename call and ignores the file's own name.
 */
package com.quanorel.ingage.app.activity.cardCase;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

final class TimestampedJpgFileBody extends FileBody {

    @Override
    public String getFilename() {
        return System.currentTimeMillis() + ".jpg";
    }

    TimestampedJpgFileBody(File file, String type) {
        super(file, type);
    }
}
