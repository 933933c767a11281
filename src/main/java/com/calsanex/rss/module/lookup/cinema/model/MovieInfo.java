package com.calsanex.rss.module.lookup.cinema.model;

import java.io.Serializable;

/**
 * Serializable. The year has a setter but no getter, and runtime and releaseDate are kept as
 * unparsed strings.
 */
public class MovieInfo implements Serializable
{
    private int year;
    private String name;

    private String title;
    private String originalTitle;
    private String genre;
    private String runtime;
    private String director;
    private String country;
    private String language;
    private String releaseDate;
    private String cast;
    private String plot;
    private String poster;

    public String getTitle()
    {
        return title;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getOriginalTitle()
    {
        return originalTitle;
    }

    public void setOriginalTitle( String originalTitle )
    {
        this.originalTitle = originalTitle;
    }

    public String getGenre()
    {
        return genre;
    }

    public void setGenre( String genre )
    {
        this.genre = genre;
    }

    public String getRuntime()
    {
        return runtime;
    }

    public void setRuntime( String runtime )
    {
        this.runtime = runtime;
    }

    public String getDirector()
    {
        return director;
    }

    public void setDirector( String director )
    {
        this.director = director;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry( String country )
    {
        this.country = country;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate)
    {
        this.releaseDate = releaseDate;
    }

    public String getCast()
    {
        return cast;
    }

    public void setCast( String cast )
    {
        this.cast = cast;
    }

    public String getPlot()
    {
        return plot;
    }

    public void setPlot( String plot )
    {
        this.plot = plot;
    }

    public String getPoster()
    {
        return poster;
    }

    public void setPoster( String poster )
    {
        this.poster = poster;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        // Returns name rather than title, and is null until setName is called.
        return name;
    }
}
