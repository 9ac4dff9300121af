/*
 * Maps each FlowType to an ordered list of flow objects that CardFlowManager then walks through
 * one after another. The nested enum names every composite journey and carries a display label and
 * an integer code. createFlows builds new flow instances bound to the given Context on each call,
 * so successive calls never share flow objects. The order of the returned list is the order in
 * which the user moves through the screens, so each case reads top to bottom as the step sequence
 * of that journey.
 */
package com.garvifen.mobile.bank;

import android.content.Context;

import java.util.ArrayList;

public class CardFlowFactory {

    /**
     * Codes run 0 through 25 in declaration order, with TYPE_UNKNOWN at -1; the shown code never
     * looks a constant up by its code or label. Being an enum it is Serializable, which is how
     * FlowManageController receives one through an Intent extra.
     */
    public enum FlowType {
        TYPE_BIND("BIND CARD", 0), // 绑定银行卡流程
        TYPE_WITHDRAW("WITHDRAW", 1), // 取现流程
        TYPE_DEPOSIT("DEPOSIT", 2), // 充值流程
        TYPE_CHANGE("CHANGE CARD", 3), // 换卡流程
        TYPE_SW_INSTANT("SW_INSTANT", 4), // 开启即时取现
        TYPE_STOP_INSTANT_CHANGE("STOP_CHANGE", 5), // 换卡关闭即时取现
        TYPE_OPEN_WITHDRAW("OPEN_WITHDRAW", 6), // 未开启即时取现时取现
        TYPE_CLOSE_CHANGE_WITHDRAW("CLOSE_CHANGE_WITHDRAW", 7),// 关闭即时取现 -> 发起换卡 -> 开启即时取现 -> 取现
        TYPE_CHANGE_DEPOSIT("CHANGE_DEPOSIT", 8), // 未绑定银行卡时充值
        TYPE_INSTANT_DEPOSIT("INSTANT_DEPOSIT", 9),// 未开启即时取现时充值
        TYPE_BIND_DEPOSIT("BIND_DEPOSIT", 10), // 首次充值
        TYPE_BIND_UPAY("BIND_UPAY", 11), //绑定支付账户
        TYPE_BIND_UPAY_DEPOSIT("BIND_UPAY_DEPOSIT", 12), //绑定支付账户->充值
        TYPE_BIND_UPAY_INSTANT_DEPOSIT("BIND_UPAY_INSTANT_DEPOSIT", 13),//绑定支付账户->开启即时取现->充值
        TYPE_BIND_UPAY_CHANGE_DEPOSIT("BIND_UPAY_CHANGE_DEPOSIT", 14),//绑定支付账户->关闭即时取现->发起换卡->开启即时取现->充值
        TYPE_BIND_UPAY_BIND_DEPOSIT("BIND_UPAY_BIND_DEPOSIT", 15),//绑定支付账户->绑定银行卡->充值
        TYPE_BIND_WITHDRAW("BIND_WITHDRAW", 16),// 未绑定银行卡时取现，无即时取现
        TYPE_BIND_UPAY_WITHDRAW("BIND_UPAY_WITHDRAW", 17),//未绑定银行卡取现
        TYPE_BIND_UPAY_SW_INSTANT("BIND_UPAY_SW_INSTANT", 18),//绑定支付账户->开启即时取现
        TYPE_BIND_UPAY_CHANGE_SW_INSTANT("BIND_UPAY_CHANGE_SW_INSTANT", 19),//绑定支付账户->关闭即时取现->发起换卡->开启即时取现
        TYPE_CHANGE_SW_INSTANT("CHANGE_SW_INSTANT", 20),//发起换卡->开启即时取现
        TYPE_BIND_UPAY_BIND("BIND_UPAY_BIND", 21),//绑定支付账户->绑定银行卡
        TYPE_BIND_CARD_FROM_OTHER("BIND_CARD_FROM_OTHER", 22),//从外部跳转至绑卡流程
        TYPE_CHANGE_CARD_FROM_OTHER("CHANGE_CARD_FROM_OTHER", 23),//从外部跳转至换卡流程
        TYPE_SUCCESS("SUCCESS", 24),
        TYPE_BIND_ONLY("BIND CARD ONLY", 25), // 绑定银行卡流程
        TYPE_UNKNOWN("UNKNOWN", -1);

        /**
         * Label and code are fixed at declaration; several labels contain a space, such as "BIND
         * CARD" and "CHANGE CARD", so a label does not always equal the constant's name.
         */
        private FlowType(String label, int code) {
            this.label = label;
            this.code = code;
        }

        /**
         * 获取称
         */
        public String getLabel() {
            return label;
        }

        /**
         * 获取值
         */
        public int getCode() {
            return code;
        }

        private String label;
        private int code;
    }

    /**
     * Every FlowType constant has a case here, so every non-null argument returns a list. flowType
     * must not be null, because a switch on a null enum throws NullPointerException. Each flow
     * constructor gets the same Context, which the flows later use to start activities.
     */
    public ArrayList<CardFlowBase> createFlows(Context context, FlowType flowType) {
        // A new list is made on each call, so the caller owns it; CardFlowManager replaces its own
        // list with it.
        ArrayList<CardFlowBase> flows = new ArrayList<CardFlowBase>();
        switch (flowType) {
            case TYPE_BIND:
                flows.add(new FlowBindCard(context));
                break;
            case TYPE_BIND_ONLY:
                flows.add(new FlowBindCardOnly(context));
                break;
            case TYPE_WITHDRAW:
                flows.add(new FlowWithdraw(context));
                break;
            case TYPE_DEPOSIT:
                flows.add(new FlowDeposit(context));
                break;
            // Three flows run in order: change card, then the instant withdrawal switch, then the
            // success screen. This is the only multi-flow chain that ends with FlowSuccess.
            case TYPE_CHANGE:
                flows.add(new FlowChangeCard(context));
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowSuccess(context));
                break;
            case TYPE_SW_INSTANT:
                flows.add(new FlowSwitchInstant(context));
                break;
            // The list stays empty, so a manager started with this type has nothing to proceed
            // through.
            case TYPE_UNKNOWN:
                break;
            case TYPE_STOP_INSTANT_CHANGE:
                flows.add(new FlowInstantChangeCardWeb(context));
                break;
            case TYPE_OPEN_WITHDRAW:
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowWithdraw(context));
                break;
            // This case builds four flows, and FlowSwitchInstant appears twice as separate
            // instances, once before and once after the card change.
            case TYPE_CLOSE_CHANGE_WITHDRAW:
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowChangeCard(context));
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowWithdraw(context));
                break;
            // Unlike TYPE_CHANGE, the chains that change card before a deposit use
            // FlowChangeCardFromOther rather than FlowChangeCard. None of them appends
            // FlowSuccess.
            case TYPE_CHANGE_DEPOSIT:
                flows.add(new FlowChangeCardFromOther(context));
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowDeposit(context));
                break;
            case TYPE_INSTANT_DEPOSIT:
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowDeposit(context));
                break;
            case TYPE_BIND_DEPOSIT:
                flows.add(new FlowBindCard(context));
                flows.add(new FlowDeposit(context));
                break;
            case TYPE_BIND_UPAY:
                flows.add(new FlowBindUpay(context));
                break;
            case TYPE_BIND_UPAY_DEPOSIT:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowDeposit(context));
                break;
            case TYPE_BIND_UPAY_INSTANT_DEPOSIT:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowDeposit(context));
                break;
            case TYPE_BIND_UPAY_CHANGE_DEPOSIT:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowChangeCardFromOther(context));
                flows.add(new FlowSwitchInstant(context));
                flows.add(new FlowDeposit(context));
                break;
            case TYPE_BIND_UPAY_BIND_DEPOSIT:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowBindCard(context));
                flows.add(new FlowDeposit(context));
                break;
            case TYPE_BIND_WITHDRAW:
                flows.add(new FlowBindCard(context));
                flows.add(new FlowWithdraw(context));
                break;
            // Three flows run in order: the payment account, then card binding, then withdrawal.
            case TYPE_BIND_UPAY_WITHDRAW:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowBindCard(context));
                flows.add(new FlowWithdraw(context));
                break;
            case TYPE_BIND_UPAY_SW_INSTANT:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowSwitchInstant(context));
                break;
            case TYPE_BIND_UPAY_CHANGE_SW_INSTANT:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowChangeCardFromOther(context));
                flows.add(new FlowSwitchInstant(context));
                break;
            case TYPE_CHANGE_SW_INSTANT:
                flows.add(new FlowChangeCard(context));
                flows.add(new FlowSwitchInstant(context));
                break;
            // The payment-account flow is paired with FlowBindCardOnly, the same flow
            // TYPE_BIND_ONLY uses, instead of FlowBindCard.
            case TYPE_BIND_UPAY_BIND:
                flows.add(new FlowBindUpay(context));
                flows.add(new FlowBindCardOnly(context));
                break;
            case TYPE_BIND_CARD_FROM_OTHER:
                flows.add(new FlowBindCardFromOther(context));
                break;
            case TYPE_CHANGE_CARD_FROM_OTHER:
                flows.add(new FlowChangeCardFromOther(context));
                break;
            case TYPE_SUCCESS:
                flows.add(new FlowSuccess(context));
                break;
        }
        // The list is returned with nothing launched yet; running the first step is left to the
        // caller.
        return flows;
    }
}
