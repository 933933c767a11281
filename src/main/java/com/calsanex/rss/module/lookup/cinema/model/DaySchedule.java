/*
 * Holds one date and its movie list. Both setters ignore null, so movies is never null, and once a
 * date is set it stays non-null.
 */
package com.calsanex.rss.module.lookup.cinema.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DaySchedule
{
    private Date date;
    private List movies = new ArrayList();

    public Date getDate()
    {
        return date;
    }

    public void setDate( Date date )
    {
        if( date != null )
        {
            this.date = date;
        }
    }

    @SuppressWarnings( "rawtypes")
    public void setMovies(List movies)
    {
        if( movies != null )
        {
            this.movies =movies;
        }
    }

    @SuppressWarnings( "rawtypes")
    public List getMovies()
    {
        // Returns the stored list itself, so callers' changes to it show up here.
        return this.movies;
    }
}
