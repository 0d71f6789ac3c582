/*
 * One purchasable VIP duration: display label, price and buy type code, which VipPriceAsy numbers
 * 1 to 6 from one day to one year.
 */
package com.milalix.youxt.tvbox.bean;

public class VIPPeriod {
	
	public String length;
	public double price; 
	public int buyType;
	public VIPPeriod(String length, double price, int buyType){
		this.length = length;
		this.price = price;
		this.buyType = buyType;
	}
}
