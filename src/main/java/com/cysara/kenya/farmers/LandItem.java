/*
 * Holds one land listing. SubcategoryAdapter shows its title, description, image URL, price and
 * date in a list cell.
 */
package com.cysara.kenya.farmers;

public class LandItem {
    private String title;
    private String imageUrl;
    private String description;
    private String price;
    private String username;
    /**
     * lastName, email and phone are stored and returned unchanged.
     */
    private String lastName;
    private String email;
    private String phone;
    /**
     * date is kept as a string and shown unchanged in the date view.
     */
    private String date;
    /**
     * location is kept as a plain string.
     */
    private String location;
    /**
     * views is an int and is 0 until setViews is called.
     */
    private int views;

    public String getTitle() {
        return title;
    }

    public void setViews(int views){this.views = views;}

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getViews() {
        return views;
    }

    public void setLastName(String lastName){this.lastName = lastName;}
    public String getLastName(){return lastName;}

    public void setEmail(String email){this.email = email;}
    public String getEmail(){return email;}

    public void setPhone(String phone){this.phone = phone;}
    public String getPhone(){return phone;}

    public void setDate(String date){this.date = date;}

    public void setLocation(String location){this.location = location;}


    public String getDate(){return date;}
    public String getLocation() {
        return location;
    }


}
