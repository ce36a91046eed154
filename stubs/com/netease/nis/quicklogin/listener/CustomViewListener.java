// Stand-in for NetEase YiDun quick login (com.netease.nis.quicklogin, an outside carrier sign-in service; not served): a tap on a view added to the sign-in page.
package com.netease.nis.quicklogin.listener;

import android.content.Context;
import android.view.View;

public interface CustomViewListener {
    void onClick(Context context, View view);
}
