package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * One pledge of the user: the project, the reward, and the order with its delivery details.
 */
public class FundingInvestExt implements Serializable {
    public FundingProject project;
    public FundingReward reward;
    public InvestInfo invest;

    /** The order of a pledge: who receives the reward, where, and the payment (invest). */
    public static class InvestInfo implements Serializable {
        public String id;
        public String realName;
        public String contact;
        public String email;
        public String shippingAddress;
        public String description;
        public Invest invest;
    }

    /** The payment of a pledge; rewardConfirmState 2 = to confirm, 3 = confirmed, 4 = overdue. */
    public static class Invest implements Serializable {
        public String id;
        public String orderId;
        public double amount;
        public String deliveryDetail;
        public long submitTime;
        public int rewardConfirmState;
        public boolean contractReadable;

        public int getRecowardConfirmState() {
            return rewardConfirmState;
        }

        public boolean hasContractCanRead() {
            return contractReadable;
        }
    }
}
