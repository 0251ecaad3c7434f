/*
 * Plain public holder for one ad's title, description, image URLs, links and package name.
 */
package com.vivo.mobilead.surface;

public class AdInfo
{
    public String title ;
    public String desc ;
    public String iconUrl ;
    public String imageUrl ;
    public int type ;
    public String clickUrl ;
    public String deepLink ;
    public String packageName ;

    public boolean downloadable;

    /**
     * String fields start empty rather than null, type starts at 1, and downloadable keeps its
     * default of false.
     */
    public AdInfo(){
        this.title = "";
        this.desc = "";
        this.iconUrl = "";
        this.imageUrl = "";
        this.type = 1;
        this.clickUrl = "";
        this.deepLink = "";
        this.packageName = "";
    }
}
