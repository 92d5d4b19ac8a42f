/*
 * Carries the chosen day and price labels with their range strings.
 */
package com.gardadex.milv.follow;

public class SearchConditionEvent {
  public String day;
  public String price;
  public String dayValue;
  public String priceValue;
}
