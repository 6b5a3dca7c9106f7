/*
 * Holds one listing's title, description, price, date, views, rating, username and phone through
 * simple accessors.
 */
package com.cysara.kenya.farmers;

public class ListingItem {
    /**
     * views is an int and is 0 until setViews is called.
     */
    private int views;

    public int getViews() {
        return views;
    }

    private String title;
    private String description;
    private String price;
    /**
     * date is stored as a string with no parsing or format check.
     */
    private String date;
    /**
     * rating can be set here, but this class has no getter for it.
     */
    private int rating;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(int views){this.views = views;}

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getDescription() {
        return description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    private String username;

    public void setUsername(String username){this.username = username;}
    public String getUsername(){return username;}

    private String phone;
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }


}
