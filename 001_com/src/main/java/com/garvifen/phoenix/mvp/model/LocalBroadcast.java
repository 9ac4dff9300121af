/*
 * Wraps one Android BroadcastReceiver for a Context and routes each received intent, by its action
 * string, to the listener set for that action. A caller sets the listeners it needs, calls
 * register with one of the action constants, and later calls unregister. onReceive reads the
 * extras for the matched action and calls the listener with no null check. The listener for an
 * action must therefore be set before a broadcast with that action can arrive.
 */
package com.garvifen.phoenix.mvp.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 广播类
 */
public class LocalBroadcast {
    private Context context;
    /**
     * Created on the first register call and reused by later ones. unregister acts on this same
     * instance.
     */
    private MyBroadcastReceiver receiver;
    private BroadcastListener broadcastListener;

    private PhotoListener photoListener;

    private SignatureListener signatureListener;

    private WorkTypeListener workTypeListener;

    private IncomeSelectListener incomeListener;


    public LocalBroadcast(Context context) {
        this.context = context;
    }

    public static final String OPTIONAL_ACTION = "optioanl_aciton";

    public static final String CAMERA_ACTION = "camera_aciton";

    public static final String SIGNATURE_ACTION = "signature_aciton";

    public static final String WORK_SELECT_ACTION = "work_select_action";
    public static final String INCOME_SELECT_ACTION = "income_select_action";


    /**
     * Each call registers the shared receiver with a new filter that holds only the given action.
     * The action is not checked against the constants, so a broadcast with an unlisted action
     * reaches onReceive but calls no listener.
     */
    public void register(String action) {
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        // Skips the call when register has never run. The field is not cleared, so a later
        // register reuses the same receiver.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }


    public void setBroadcastListener(BroadcastListener broadcastListener) {
        this.broadcastListener = broadcastListener;
    }

    public void setPhotoListener(PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setSignatureListener(SignatureListener signatureListener) {
        this.signatureListener = signatureListener;
    }

    public void setWorkTypeListener(WorkTypeListener workTypeListener) {
        this.workTypeListener = workTypeListener;
    }

    public void setIncomeListener(IncomeSelectListener incomeListener) {
        this.incomeListener = incomeListener;
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Actions are compared ignoring case, in the order listed, and only the first match
            // runs.
            if (intent.getAction().equalsIgnoreCase(OPTIONAL_ACTION)) {

                // A missing type extra reads as 0. For example, type 1 calls update, while 0 or
                // any other value calls getRemoteList.
                int type = intent.getIntExtra("type", 0);
                if (type == 1) {
                    broadcastListener.update();
                } else {
                    broadcastListener.getRemoteList();
                }

            } else if (intent.getAction().equalsIgnoreCase(CAMERA_ACTION)) {

                String imagePath = intent.getStringExtra("imagePath");
                // The type extra defaults to 0 when absent, and imagePath is null if the sender
                // left it out.
                photoListener.takePhoto(imagePath, intent.getIntExtra("type", 0));

            } else if (intent.getAction().equalsIgnoreCase(SIGNATURE_ACTION)) {

                String imagePath = intent.getStringExtra("imagePath");
                signatureListener.takeSignature(imagePath);
            } else if (intent.getAction().equalsIgnoreCase(WORK_SELECT_ACTION)) {
                String workType = intent.getStringExtra("content");
                int id = intent.getIntExtra("index", 0);
                workTypeListener.workTypeSelect(workType, id);
            } else if (intent.getAction().equalsIgnoreCase(INCOME_SELECT_ACTION)) {
                int eventType = intent.getIntExtra("eventType", 0);
                String incomeRange = intent.getStringExtra("content");
                int incomeId = intent.getIntExtra("index", 0);
                // eventType picks the callback: 2 goes to availableSelect and 1 to incomeSelect.
                // Any other value, including a missing extra read as 0, goes to totalMoney.
                if (eventType == 2) {
                    incomeListener.availableSelect(incomeRange, incomeId);
                } else if (eventType == 1) {
                    incomeListener.incomeSelect(incomeRange, incomeId);
                } else {
                    incomeListener.totalMoney(incomeRange, incomeId);
                }
            }
        }
    }

    public interface BroadcastListener {
        //刷新列表
        public void getRemoteList();

        public void update();
    }

    public interface PhotoListener {
        public void takePhoto(String img, int type);
    }

    public interface SignatureListener {
        public void takeSignature(String img);
    }

    public interface WorkTypeListener {
        public void workTypeSelect(String content, int index);
    }

    public interface IncomeSelectListener {
        public void incomeSelect(String content, int index);

        public void availableSelect(String content, int index);

        public void totalMoney(String content, int index);
    }


}
