/*
 * A plain data holder for one cinema, filled through setters and read through getters. toString
 * returns the name, so any view that renders items with toString shows the cinema name. Several
 * getters expose fields under other names: getLocation returns mapUrl and getImageKey returns
 * uuid.
 */
package com.calsanex.rss.module.lookup.cinema.model;

import java.io.Serializable;

/**
 * Serializable, so it can be put in a Bundle. getId gives the server value that the requests
 * name the cinema by; the numeric id can be set but has no getter here.
 */
public class CinemaInfo implements Serializable
{
    private int id;
    private String code;
    private String name;
    private String address;
    private String phone;
    private String website;
    private String region;
    private String district;
    /**
     * The city id has a setter but is not read by any method in this class.
     */
    private int cityId;
    private String imageUrl;
    private String mapUrl;
    /**
     * Backs getId, which is the only way the server value is read.
     */
    private String serverValue;
    private String uuid;

    public String getId()
    {
        return serverValue;
    }

    public void setServerValue(String serverValue)
    {
        this.serverValue = serverValue;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    /**
     * The address of the cinema's map page.
     */
    public String getLocation()
    {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl)
    {
        this.mapUrl = mapUrl;
    }

    /**
     * Returns the value set through setUuid, so the image key and the uuid are the same string.
     */
    public String getImageKey()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getCode()
    {
        return code;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public void setCode( String code )
    {
        this.code = code;
    }
    public String getAddress()
    {

        return address;
    }

    public void setAddress(String address)
    {

        this.address = address;
    }

    public String getPhone()
    {

        return phone;
    }

    public void setPhone(String phone)
    {

        this.phone = phone;
    }

    public String getWebsite()
    {

        return website;
    }

    public void setWebsite(String website)
    {

        this.website = website;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getRegion()
    {
        return region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public String getDistrict()
    {
        return district;
    }

    public void setDistrict(String district)
    {
        this.district = district;
    }

    @Override
    public String toString()
    {
        // Returns null while no name has been set.
        return name;
    }

}
