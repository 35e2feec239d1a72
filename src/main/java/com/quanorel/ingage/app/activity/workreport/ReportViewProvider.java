/*
 * createView always returns null; this provider builds no view.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

public class ReportViewProvider {
    public View createView() {
        return null;
    }
}
