package com.calsanex.rss.module.lookup.cinema.model;

import java.io.Serializable;

/**
 * Serializable, so it can be put in a Bundle. The id can be set but has no getter here.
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
        // Returns the name, which is null until setName is called.
        return name;
    }

}
