/*
 * Builds access-scheduling statistics and sends them as string-keyed parameter maps. When a
 * scheduling run finishes, onAccessSchedulerFinished copies the SchedulerResult into a ReportData.
 * It then hands that object to a ReportThread, which waits ten seconds, converts it with
 * ReportParams.toParams and passes it to ReportSender under "B_ACSDK_SDK_Result".
 * onAppReportAccessResult fills the same ReportData from its arguments, SchedulerContext and
 * NetworkInfo, and sends on the calling thread without delay. The two static methods add extension
 * keys to the map and send under their own event names.
 */
package com.tencent.beacon.scheduler.report;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.beacon.scheduler.AccessIP;
import com.tencent.beacon.scheduler.core.ReportParams;
import com.tencent.beacon.scheduler.core.SchedulerContext;
import com.tencent.beacon.scheduler.result.SchedulerResult;
import com.tencent.beacon.scheduler.util.Logger;
import com.tencent.beacon.scheduler.util.NetworkInfo;

import java.util.HashMap;
import java.util.List;

public final class AccessStatisticsReporter implements AccessResultListener {
    private static AccessStatisticsReporter instance = null;

    /**
     * Synchronized on the class, so concurrent first calls still create exactly one instance.
     */
    public static synchronized AccessStatisticsReporter getInstance() {
        if (null == instance) {
            instance = new AccessStatisticsReporter();
        }
        return instance;
    }

    // 数据上报
    @Override
    public final void onAccessSchedulerFinished(SchedulerResult result) {
        Logger.debug("AccessSchedulerStatistics",
                "AccessSchedulerStatistics...onAccessSchedulerFinished, do sdk report...");

        ReportData reportData = new ReportData();

        result.startStep();
        result.startDns();
        result.startConnect();
        reportData.sdkVersion = result.getSdkVersion();
        result.endStep();

        reportData.apnType = result.getApnType();
        // networkType is filled only when apnType is 1; for any other value the field stays null.
        if (1 == reportData.apnType) {
            reportData.networkType = NetworkInfo.getNetworkType();
        } else {
            NetworkInfo.getNetworkType();
        }
        result.finish();

        List<String> ips = result.getIpList();
        if (ips != null && ips.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String ip : ips) {
                builder.append(ip);
                builder.append("|");
            }
            // Drops the separator appended after the last IP; the size check above guarantees the
            // builder is not empty here.
            builder.deleteCharAt(builder.length() - 1);
            reportData.ipList = builder.toString();
        } else {
            reportData.ipList = "";
        }

        // Concatenating with "" turns a null IP into the text "null" instead of throwing.
        reportData.ip = result.getIp() + "";
        reportData.connected = result.isConnected() ? 1 : 0;
        reportData.resultCode = result.getResultCode();
        reportData.domain = result.getDomain();
        // Log.getStackTraceString returns an empty string when there is no exception, so
        // successful runs report "" here.
        reportData.stackTrace = Log.getStackTraceString(result.getException());
        reportData.costTime = result.getCostTime();
        reportData.dnsType = result.getDnsType();
        reportData.retryCount = result.getRetryCount();
        reportData.errorCode = result.getErrorCode();

        if (0 != reportData.resultCode) {
            if (reportData.resultCode >= 10000) {
            }
        }

        // Sending runs on its own thread so this callback returns at once; the ten-second wait
        // happens there.
        Thread thread = new ReportThread(reportData);
        thread.start();
    }

    // ReportThread延时上报
    final class ReportThread extends Thread {
        /**
         * Filled once by the constructor and only read by run().
         */
        private ReportData reportData = null;

        ReportThread(ReportData reportData) {
            this.reportData = reportData;
        }

        @Override
        public final void run() {
            try {
                // Waits 10000 ms before sending; if interrupted, the trace is printed and the
                // report is sent immediately.
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            HashMap<String, String> params = ReportParams
                    .toParams(reportData);
            ReportSender.send("B_ACSDK_SDK_Result", params);
        }
    }

    // 上报数据类
    public static class ReportData {
        public String sdkVersion;
        public String networkType;
        /**
         * Value 1 is the only one for which the reporters in this class also record networkType.
         */
        public int apnType;
        public String ipList;
        public String ip;
        public int connected;
        public int resultCode;
        public String domain;
        public String stackTrace;
        public int costTime;
        public int retryCount;
        public int dnsType;
        public int errorCode;
        /**
         * The ext* fields are mapped to keys B63 and B65 to B67 (and B64 for extMessage) only by
         * reportSdkExtResult.
         */
        public long extTime;
        public int extCount;
        public String extName;
        public String extMessage;
        public int extStatus;
    }

    /**
     * Starts from the standard map built by ReportParams.toParams and adds the extension keys; the
     * send happens synchronously on the caller's thread.
     */
    public static void reportSdkExtResult(ReportData reportData) {
        HashMap<String, String> params;
        params = ReportParams.toParams(reportData);
        // A null extName is sent as the text "null" because of the string concatenation.
        params.put("B63",
                reportData.extName + "");

        // The message is included only for result codes of 400 or more with non-empty text; for
        // example, 404 with "timeout" adds B64, while 200 with the same text does not.
        if ((reportData.resultCode >= 400) && !TextUtils.isEmpty(reportData.extMessage)) {
            params.put("B64", reportData.extMessage);
        }

        params.put("B65",
                reportData.extTime + "");
        params.put("B66",
                reportData.extCount + "");
        params.put("B67",
                reportData.extStatus + "");

        ReportSender.send("B_ACSDK_SDKExt_Result", params);
    }

    /**
     * Builds its map from scratch, so none of the ReportData keys are sent; a null name or message
     * becomes the text "null".
     */
    public static void reportAppExtResult(String name,
                                          int code,
                                          String message,
                                          int status) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("B63", name + "");
        params.put("B80", code + "");
        params.put("B82", message + "");
        params.put("B81", status + "");

        ReportSender.send("B_ACSDK_APPExt_Result", params);
    }

    //App上报，再上报结果
    @Override
    public final void onAppReportAccessResult(boolean firstScheduleSuc, String ipList, AccessIP ip, int resultCode,
                                              String domain, Exception e, int costTime, int retryCount,
                                              int errorCode) {
        Logger.debug("AccessSchedulerStatistics",
                "AccessSchedulerStatistics...onAppReportAccessResult, do app report...");
        ReportData reportData = new ReportData();
        // These SchedulerContext collection calls run before the SDK version is read from it.
        SchedulerContext.collectSdkInfo();
        SchedulerContext.collectNetworkInfo();
        SchedulerContext.collectAccessInfo();
        reportData.sdkVersion = SchedulerContext.getSdkVersion();
        SchedulerContext.collectAppInfo();
        reportData.apnType = NetworkInfo.getApnType();
        if (1 == reportData.apnType) {
            reportData.networkType = NetworkInfo.getNetworkType();
        } else {
            NetworkInfo.getNetworkType();
        }

        // Refreshed before isConnected is read below, so connected reflects the device's network
        // state at report time.
        NetworkInfo.refresh();
        reportData.ipList = ipList;
        reportData.ip = ip + "";
        reportData.connected = !NetworkInfo.isConnected() ? 0 : 1;
        reportData.resultCode = resultCode;
        reportData.domain = domain;
        reportData.stackTrace = Log.getStackTraceString(e);
        reportData.costTime = costTime;
        reportData.retryCount = retryCount;
        reportData.errorCode = errorCode;

        // Unlike onAccessSchedulerFinished, this is sent immediately on the calling thread, with
        // no worker thread and no delay.
        HashMap<String, String> params = ReportParams
                .toParams(reportData);
        ReportSender.send("B_ACSDK_APP_Result", params);
    }
}
