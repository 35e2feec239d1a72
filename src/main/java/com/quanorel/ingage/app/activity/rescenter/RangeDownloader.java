/*
 * Downloads one byte range of a URL into a shared local file on its own thread, and exposes
 * progress and completion through getters that DownloadThread polls. It requests the range with a
 * Range header, writes each chunk at the matching file offset, and counts only the bytes that fall
 * inside the range.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.quanorel.ingage.core.ipc.http.HttpSetup;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class RangeDownloader extends Thread {
    private URL url;// 下载路径
    private File file;// 保存文件的路径和名称
    public static final int BUFFER_SIZE = 1024;// 缓冲区大小
    private long startOffset;// 开始下载点
    private long endOffset;// 结束下载点
    private long currentOffset;// 当前下载点
    private boolean finished = false;
    private boolean failed = false;// a read broke off before its end
    private int downloaded = 0;// 已经下载了多少个字节

    public RangeDownloader(URL url, File file, long startPos, long endPos) {
        this.url = url;
        this.file = file;
        this.startOffset = startPos;
        this.currentOffset = startPos;
        this.endOffset = endPos;
    }

    public void run() {
        BufferedInputStream bis = null;
        RandomAccessFile fos = null;
        byte[] buf = new byte[BUFFER_SIZE];
        URLConnection con = null;
        try {
            HttpSetup.prepare();
            con = NBSInstrumentation.openConnection(url.openConnection());
            // An end of Long.MAX_VALUE asks for everything from startOffset to the end of the
            // resource.
            con.setRequestProperty("Range", "bytes=" + startOffset + "-" + endOffset);
            con.setAllowUserInteraction(true);
            fos = new RandomAccessFile(file, "rw");
            // Seeking to the range start lets several workers share one file without overwriting
            // each other's bytes.
            fos.seek(startOffset);
            bis = new BufferedInputStream(con.getInputStream());

            // Stops once the range end is passed or the stream ends; a reply shorter than the
            // range ends at -1 with downloaded below the range length.
            while (currentOffset <= endOffset) {
                int len = bis.read(buf, 0, BUFFER_SIZE);
                if (len == -1) {
                    break;
                }
                fos.write(buf, 0, len);
                currentOffset = currentOffset + len;
                // Counts only bytes up to endOffset. For the range 0 to 999, a final 1024-byte
                // read moves currentOffset to 1024 and adds 1024 - 25 + 1 = 1000.
                if (currentOffset > endOffset) {
                    downloaded += len - (currentOffset - endOffset) + 1;
                } else {
                    downloaded += len;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            // Tells a broken read from the end of the reply, which a download of unknown size needs.
            failed = true;
        } finally {
            // Set in finally, so the poller sees an end whether the read completed or threw.
            finished = true;
            try {

                if (bis != null) {
                    bis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean getFailed() {
        return failed;
    }

    public int getDownloaded() {
        return downloaded;
    }

}
