/*
 * Holds the details of one item (title, description, price, date, views, image, username and
 * phone) through simple accessors.
 */
package com.cysara.kenya.farmers;

public class ItemDetails {
    private String title;
    private String description;
    private String price;
    /**
     * date is a string, kept as given, with no parsing.
     */
    private String date;
    /**
     * views is an int and stays 0 until setViews is called.
     */
    private int views;
    /**
     * image is a plain string that is stored and returned unchanged.
     */
    private String image;
    private String username;
    private String phone;

    public String getTitle() {
        return title;
    }

    public void setViews(int views){this.views = views;}



    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getViews() {
        return views;
    }

    public void setImage(String image){
        this.image = image;
    }

    public String getImage(){
        return image;
    }

    public void setPhone(String phone){this.phone = phone;}
    public String getPhone(){return phone;}

    public void setUsername(String username){this.username = username;}
    public String getUsername(){return username;}

}
