package com.soul.sdk.plugin.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the channel SDK's user part: its exit dialog and its more-games and pause pages. */
public class UserProxy {

    private static final UserProxy INSTANCE = new UserProxy();

    public static UserProxy getInstance() {
        return INSTANCE;
    }

    public void exit(Activity activity, Map<String, String> params, final IExitListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(DeviceUtil.getUmengChannel(activity))
                .setMessage("Leave the game?")
                .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(Collections.singletonMap("isExit", "true"));
                    }
                })
                .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(Collections.singletonMap("isExit", "false"));
                    }
                })
                .show();
    }

    public void moreGame(Activity activity) {
        showPage(activity, "more games");
    }

    public void pauseGame(Activity activity) {
        showPage(activity, "pause");
    }

    private void showPage(Activity activity, String page) {
        Toast.makeText(activity, DeviceUtil.getUmengChannel(activity) + " " + page, Toast.LENGTH_SHORT).show();
    }
}
