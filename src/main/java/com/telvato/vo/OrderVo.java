/*
 * Holds an order's id and amount; only the id can be read back.
 */
package com.telvato.vo;

/**
 * 订单信息载体
 */
public class OrderVo {
	private String orderId;
	private int orderAmount;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}
}
