/*
 * Holds a name and URL pair, each set and read through plain accessors.
 */
package com.cysara.kenya.farmers;

public class CategoryItem {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
