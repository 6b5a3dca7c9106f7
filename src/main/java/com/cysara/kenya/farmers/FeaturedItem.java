/*
 * Holds one featured listing. HomeFragment.parseFeatured fills it from the JSON keys, and
 * LandForSaleAdapter reads its title, time, description, price and image URL for display.
 */
package com.cysara.kenya.farmers;

public class FeaturedItem {
    private String title;
    private String imageUrl;
    private String description;
    /**
     * The price is kept as the string from the JSON and shown without any parsing or formatting.
     */
    private String price;
    /**
     * The time is filled from the "time" key and shown in the date view unchanged.
     */
    private String time;
    /**
     * The username is filled from the "username" key.
     */
    private String username;
    private String lastName;
    private String email;
    private String phone;
    /**
     * The location is filled from the "location" key.
     */
    private String location;
    /**
     * No setter for rating exists in this class, so it keeps the int default of 0.
     */
    private int rating;

    public String getTitle() {
        return title;
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRating() {
        return rating;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

}
