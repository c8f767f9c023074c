/*
 * Holds an integer id, a Drawable icon and two label strings as mutable fields, each read and
 * written through a plain getter and setter without checks.
 */
package com.huawei.anyoffice.sdk.ui;

import android.graphics.drawable.Drawable;

public class ContentObject
{
    private int id;
    
    private Drawable icon;
    
    private String labelCn;
    
    private String labelEn;
    
    /**
     * Returns 0 until setID is called, because the int field keeps its default; the icon and label
     * getters likewise return null until set.
     */
    public int getID()
    {
        return this.id;
    }
    
    public Drawable getIcon()
    {
        return this.icon;
    }
    
    public String getLabelCn()
    {
        return this.labelCn;
    }
    
    public String getLabelEn()
    {
        return this.labelEn;
    }
    
    public void setID(int id)
    {
        this.id = id;
    }
    
    public void setIcon(Drawable icon)
    {
        this.icon = icon;
    }
    
    public void setLabelCn(String labelcn)
    {
        this.labelCn = labelcn;
    }
    
    public void setLabelEn(String labelen)
    {
        this.labelEn = labelen;
    }
}
