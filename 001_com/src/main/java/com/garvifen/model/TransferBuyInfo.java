package com.garvifen.model;

import java.io.Serializable;

/**
 * 计算债券转让成功后，对应投标人可用金额.
 */
public class TransferBuyInfo extends ApiResult implements Serializable {
}
