/*
 * One goods item from a list reply, filled by Gson from fields of the same names and read-only
 * afterwards.
 */
package com.ixbetra.shoppingguide.model;

/**
 * 商品
 */
public class GoodsBean {

    private String id;
    private String title;
    private String pic;
    private double price;
    private double coupon;
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    /**
     * The server sends invalid as an int; only 1 marks the item invalid, and any other value
     * counts as valid.
     */
    public boolean isInvalid() {
        return invalid == 1;
    }
}
