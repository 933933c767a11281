/*
 * Pairs an id with a name for one cinema choice. toString gives the name, which stays null until
 * setName is called.
 */
package com.calsanex.rss.module.lookup.cinema.model;

public final class CinemaOption
{
    private int id;
    private String name;

    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    @Override
    public String toString()
    {
        return name;
    }
}
