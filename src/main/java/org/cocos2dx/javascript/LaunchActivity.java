/*
 * Launch activity for the game that forwards its lifecycle, result, new-intent and key events to
 * PriviVex. It also feeds resume and pause to the SGAgent and Umeng analytics SDKs.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.utils.SGDebug;
import com.umeng.analytics.MobclickAgent;

/**
 * Every callback hands the event to PriviVex before calling super; keep that order when adding
 * callbacks.
 */
public class LaunchActivity extends AppActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the other callbacks, super runs first here, so the base activity is set up before
        // PriviVex.init and SGAgent.initSdk receive it.
        super.onCreate(savedInstanceState);

        PriviVex.init(this, false);
        //顶点SDK初始化
        SGAgent.initSdk(this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PriviVex.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        PriviVex.onRestart();
        super.onRestart();
    }

    @Override
    protected void onStart() {
        PriviVex.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        // Resume reaches three SDKs in a fixed order (PriviVex, SGAgent, then Umeng), all before
        // super; onPause keeps the same order.
        PriviVex.onResume();
        //顶点SDK
        SGAgent.onResume(this);
        // Umeng统计
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        PriviVex.onPause();
        //顶点SDK
        SGAgent.onPause(this);
        //Umeng统计
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        PriviVex.onStop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        SGDebug.print_d(this, "onBackPressed");
        PriviVex.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back goes to PriviVex.exit, and the method returns false so the key is not reported as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PriviVex.exit(this);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Shutdown order is SGAgent first, then PriviVex, then super.
     */
    protected void onDestroy() {
        SGDebug.print_w(this, "onDestroy");
        //顶点SDK
        SGAgent.exitSdk();
        PriviVex.onDestroy();
        // After super.onDestroy, System.exit(0) ends the whole process, so nothing placed after it
        // in this method runs, and any other activity in the process goes down with it.
        super.onDestroy();
        //当游戏activity被杀掉后，进程需要马上停止
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PriviVex.onNewIntent(intent);
        super.onNewIntent(intent);
    }
}
