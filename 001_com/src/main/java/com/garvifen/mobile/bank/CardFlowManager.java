/*
 * Holds one process-wide sequence of flows and the current position in it. start asks
 * CardFlowFactory for a new chain and resets the position. Each proceed call then either advances
 * inside the current flow or moves to the next flow, and sends a broadcast at each flow boundary
 * and at the end. goBack steps back only within the current flow. start must come before proceed
 * for each new journey.
 */
package com.garvifen.mobile.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class CardFlowManager {

    /**
     * Created lazily on the first getInstance call; the Context from that first call is the one
     * kept for every later flow.
     */
    private static CardFlowManager instance;

    private CardFlowFactory.FlowType currentType = CardFlowFactory.FlowType.TYPE_UNKNOWN;

    public static CardFlowManager getInstance(Context context) {
        if (instance == null) {
            instance = new CardFlowManager(context);
        }
        return instance;
    }

    private CardFlowManager(Context context) {
        this.context = context;
    }

    private Context context;

    ArrayList<CardFlowBase> flows = new ArrayList<CardFlowBase>();

    private int index = 0;

    public CardFlowManager start(CardFlowFactory.FlowType flowType) {
        // 清除上一流程
        CardFlowFactory factory = new CardFlowFactory();
        if (flows != null) {
            // The old flows' steps are cleared before the list is replaced, because after
            // reassignment the old flows can no longer be reached from here.
            releaseAll();
        }
        flows = factory.createFlows(context, flowType);
        index = 0;
        currentType = flowType;
        return instance;
    }

    public void releaseAll() {
        for (CardFlowBase flow : flows) {
            flow.clearSteps();
        }
        flows.clear();
    }

    /**
     * Example: if flow 0 reports current index 1 and step count 2, then 1 + 1 < 2 fails, so index
     * moves to 1 and flow 1 is launched with the same data. Once the last flow is at its last
     * step, index stays where it is and each further call only rebroadcasts.
     */
    public void proceed(Bundle data) {
        if (index < flows.size()) {
            if (flows.get(index).getCurrentIndex() + 1 < flows.get(index).getStepCount()) {
                // 流框内前进
                flows.get(index).launch(data);
            } else {
                if (index + 1 < flows.size()) {
                    // 前进到下个流框
                    index++;
                    flows.get(index).launch(data);
                    sendFinishBroadcast();
                } else if (index + 1 == flows.size()) {
                    // 流框全部结束
                    sendFinishBroadcast();
                }
            }
        }
    }

    private void sendFinishBroadcast() {
        Intent broadcast = new Intent();
        // The action is the application's package name, and the intent carries no extras.
        broadcast.setAction(context.getApplicationContext().getPackageName());
        context.sendBroadcast(broadcast);
    }

    /**
     * This never moves to an earlier flow: at a flow's first step nothing happens and index is
     * unchanged.
     */
    public void goBack() {
        if (flows == null || flows.size() <= 0) {
            return;
        }
        if (index < 0 || index >= flows.size()) {
            return;
        }
        if (flows.get(index).getCurrentIndex() > 0) {
            flows.get(index).goBack();
        } else if (flows.get(index).getCurrentIndex() == 0) {
        }
    }

    /**
     * Adds up getStepCount() for every flow in the chain, counting one step at a time.
     */
    public int totalStepCount() {
        int result = 0;
        for (int i = 0, m = flows.size(); i < m; ++i) {
            for (int j = 0; j < flows.get(i).getStepCount(); ++j) {
                ++result;
            }
        }
        return result;
    }

    public CardFlowFactory.FlowType getType() {
        return currentType;
    }

    public int getIndex() {
        return index;
    }
}
