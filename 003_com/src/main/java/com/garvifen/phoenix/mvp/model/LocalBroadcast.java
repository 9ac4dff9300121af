/*
 * Wraps one BroadcastReceiver on a Context and routes incoming actions to listener callbacks:
 * optional-list refresh, photo taken, signature taken, work-type choice and income choice. A
 * caller sets the listeners it needs, calls register once per action to watch, and calls
 * unregister when done. Each branch calls its listener without a null check, so the matching
 * setter must run before that action can arrive.
 */
package com.garvifen.phoenix.mvp.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LocalBroadcast {

    private Context context;
    private MyBroadcastReceiver receiver;
    public class MyBroadcastReceiver extends BroadcastReceiver {

        public MyBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared ignoring case, so the registered action strings must equal
            // these literals apart from case.
            if (intent.getAction().equalsIgnoreCase("optioanl_aciton")) {
                int type = intent.getIntExtra("type", 0);
                // type 1 triggers update; any other value, including a missing extra (default 0),
                // triggers getRemoteList.
                if (type == 1) {
                    dataListener.update();
                } else {
                    dataListener.getRemoteList();
                }
            } else if (intent.getAction().equalsIgnoreCase("camera_aciton")) {
                String path = intent.getStringExtra("imagePath");
                int type = intent.getIntExtra("type", 0);
                // The path and type are passed through unchanged; a missing type arrives as 0.
                photoListener.takePhoto(path, type);
            } else if (intent.getAction().equalsIgnoreCase("signature_aciton")) {
                String imagePath = intent.getStringExtra("imagePath");
                signatureListener.takeSignature(imagePath);
            } else if (intent.getAction().equalsIgnoreCase("work_select_action")) {
                String content = intent.getStringExtra("content");
                int index = intent.getIntExtra("index", 0);
                workTypeListener.workTypeSelect(content, index);
            } else if (intent.getAction().equalsIgnoreCase("income_select_action")) {
                int type = intent.getIntExtra("eventType", 0);
                String content = intent.getStringExtra("content");
                int index = intent.getIntExtra("index", 0);
                // eventType 2 goes to availableSelect, 1 to incomeSelect, and anything else,
                // including a missing extra, to totalMoney.
                if (type == 2) {
                    incomeListener.availableSelect(content, index);
                } else if (type == 1) {
                    incomeListener.incomeSelect(content, index);
                } else {
                    incomeListener.totalMoney(content, index);
                }
            }
        }
    }

    /**
     * Removes every filter registered on the shared receiver; the receiver object is kept, so a
     * later register reuses it.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public void setPhotoListener(PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    private IncomeSelectListener incomeListener;
    public void setIncomeListener(IncomeSelectListener incomeListener) {
        this.incomeListener = incomeListener;
    }



    private DataListener dataListener;

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    private SignatureListener signatureListener;

    public void setSignatureListener(SignatureListener signatureListener) {
        this.signatureListener = signatureListener;
    }

    private WorkTypeSelectListener workTypeListener;
    public void setWorkTypeListener(WorkTypeSelectListener workTypeListener) {
        this.workTypeListener = workTypeListener;
    }

    private PhotoListener photoListener;
    public interface WorkTypeSelectListener{
        public void workTypeSelect(String content, int index);
    }
    public interface PhotoListener{
        public void takePhoto(String path, int type);
    }
    public interface IncomeSelectListener{
        public void availableSelect(String content, int index);
        public void incomeSelect(String content, int index);
        public void totalMoney(String content, int index);
    }

    public interface DataListener {
        public void update();
        public void getRemoteList();
    }

    public interface SignatureListener{
        public void takeSignature(String path);
    }

    public LocalBroadcast(Context context) {
        super();
        this.context = context;
    }

    /**
     * Registers the shared receiver for a single action. Each call adds another filter to the same
     * receiver, and unregister removes all of them.
     */
    public void register(String action) {
        // One receiver is created on first use and shared by all registered actions, which is why
        // one onReceive dispatches on the action.
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
