/*
 * Holds the server URLs as static fields, each set by the constructor from baseUrl plus a fixed
 * path. The fields stay null until an Endpoints is constructed. Every construction reads the
 * endpoints.base property again and overwrites all of them.
 */
package com.cysara.kenya.farmers;

public class Endpoints {
    /**
     * These fields are public, static and not final, so any class can read or reassign them.
     */
    public static String featuredUrl;
    public static String learnUrl;
    public static String newsUrl;
    public static String tabCategoriesUrl;
    public static String subcategoriesUrl;
    public static String subcategoryDataUrl;
    public static String updateUserUrl;
    public static String loginUrl;
    public static String registerUrl;
    public static String categoriesJsonUrl;
    public static String mpesaPaymentUrl;
    public static String uploadPostUrl;
    public static  String mostViewedUrl;
    public  static String viewProductUrl;
    public static String updateViewsUrl;
    public static String feedbackUrl;
    /**
     * Changing this one value moves every endpoint, since each is built by appending a path to it.
     * The system property endpoints.base sets it, e.g. to a local stand-in server.
     */
    private String baseUrl= System.getProperty("endpoints.base", "https://produce.example/service");
    /**
     * concat adds no separator, so baseUrl must not end in a slash; loginUrl, for instance, is
     * baseUrl followed by /user/login.php.
     */
    public Endpoints(){
        featuredUrl= baseUrl.concat("/tabs/featured.php");
        learnUrl=baseUrl.concat("/tabs/learn.php");
        newsUrl=baseUrl.concat("/tabs/news.php");
        // tabCategoriesUrl and categoriesJsonUrl both get the /tabs/categories.json path.
        tabCategoriesUrl=baseUrl.concat("/tabs/categories.json");
        subcategoriesUrl=baseUrl.concat("/market/subcategories.php");
        subcategoryDataUrl=baseUrl.concat("/market/subcategorydata.php");
        mostViewedUrl=baseUrl.concat("/market/mostviewed.php");
        loginUrl=baseUrl.concat("/user/login.php");
        registerUrl=baseUrl.concat("/user/register.php");
        updateUserUrl=baseUrl.concat("/user/updateuser.php");
        mpesaPaymentUrl=baseUrl.concat("/payment/mpesapayment.php");
        uploadPostUrl=baseUrl.concat("/market/uploadpost.php");
        categoriesJsonUrl=baseUrl.concat("/tabs/categories.json");
        viewProductUrl=baseUrl.concat("/market/v.php");
        updateViewsUrl=baseUrl.concat("/market/updateviews.php");
        feedbackUrl=baseUrl.concat("/user/feedback.php");
    }
}
